package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单类型筛选: one checkbox per work order type; a tap stores the check state in its tip.
 */
public class WorkListSelectTypeAdapter extends RecyclerView.Adapter<WorkListSelectTypeAdapter.MyViewHolder> {
    private Context context;
    private List<WorkOrderTip> tips = new ArrayList<>(0);

    public WorkListSelectTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the tips into the adapter's own list and sets each one's check state to checked.
     */
    public void setTips(List<WorkOrderTip> tips, boolean checked) {
        this.tips.clear();
        this.tips.addAll(tips);
        for (WorkOrderTip tip : this.tips) {
            tip.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    public List<WorkOrderTip> getCheckedTips() {
        List<WorkOrderTip> checkedTips = new ArrayList<>();
        for (WorkOrderTip tip : tips) {
            if (tip.isChecked()) {
                checkedTips.add(tip);
            }
        }
        return checkedTips;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_map_work_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final WorkOrderTip tip = tips.get(position);
        // The old listener is removed first, so setting the bound state is not taken for a tap.
        holder.cbWorkTypeState.setOnCheckedChangeListener(null);
        holder.cbWorkTypeState.setText(tip.getName());
        holder.cbWorkTypeState.setChecked(tip.isChecked());
        holder.cbWorkTypeState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tip.setChecked(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbWorkTypeState;

        MyViewHolder(View itemView) {
            super(itemView);
            cbWorkTypeState = itemView.findViewById(R.id.cb_work_type_state);
        }
    }
}
