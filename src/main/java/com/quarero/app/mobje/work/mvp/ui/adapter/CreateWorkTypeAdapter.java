package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建工单的工单类型: single choice among the types; tapping the chosen one again clears the
 * choice, and the listener then gets position -1.
 */
public class CreateWorkTypeAdapter extends RecyclerView.Adapter<CreateWorkTypeAdapter.MyViewHolder> {
    private Context context;
    private List<WorkOrderTip> items = new ArrayList<>(0);
    private int selectedPosition = -1;
    private onItemListener listener;

    public CreateWorkTypeAdapter(Context context) {
        this.context = context;
    }

    public void setListener(onItemListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the items into the adapter's own list and clears the choice.
     */
    public void setItems(List<WorkOrderTip> items) {
        this.items.clear();
        this.items.addAll(items);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The chosen position, or -1 when nothing is chosen.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_map_work_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        WorkOrderTip item = items.get(position);
        holder.cbWorkType.setText(item.getName());
        holder.cbWorkType.setChecked(position == selectedPosition);
        holder.cbWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = position == selectedPosition ? -1 : position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemChecked(selectedPosition, items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbWorkType;

        MyViewHolder(View itemView) {
            super(itemView);
            cbWorkType = itemView.findViewById(R.id.cb_work_type_state);
        }
    }

    public interface onItemListener {
        void onItemChecked(int position, WorkOrderTip tip);
    }
}
