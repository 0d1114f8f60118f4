/*
 * Shows one checkbox row per work order type tip, labelled with the tip's name and checked from
 * its stored state. onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and
 * bindItem. A user's toggle writes straight back into the WorkOrderTip in the shared list, so the
 * caller reads the selection from the list it passed to setTips.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;

import java.util.List;

public class MapWorkTypeAdapter extends RecyclerView.Adapter {

    private List<WorkOrderTip> tips = null;
    private onItemListener itemListener;
    private Context context;

    /**
     * 绑定工单类型item数据
     */
    public void bindItem(@NonNull MyViewHolder holder, final int position) {
        // Guards against get on a missing list; getItemCount already returns 0 in that case.
        if (tips == null || tips.size() <= 0) {
            return;
        }
        WorkOrderTip tip = tips.get(position);
        holder.cbWorkTypeState.setText(tip.getName());
        holder.cbWorkTypeState.setChecked(tip.isChecked());
        // setChecked above runs before this listener is replaced, and the isPressed check ignores
        // changes not made by a press, so restoring state on bind never writes back into tips.
        holder.cbWorkTypeState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!compoundButton.isPressed()) {
                    return;
                }
                tips.get(position).setChecked(isChecked);
            }
        });
    }


    /**
     * 创建工单类型item的viewholder
     */
    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_map_work_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void setItemListener(onItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return tips == null ? 0 : tips.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // created for.
        return position;
    }

    public MapWorkTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference changes; the RecyclerView redraws only after a notify call.
     */
    public void setTips(List<WorkOrderTip> tips) {
        this.tips = tips;
    }

    public interface onItemListener {
        /**
         * 返回选择的地址信息
         */
        void onTipSelected(Tip tip);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_work_type_state)
        CheckBox cbWorkTypeState;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
