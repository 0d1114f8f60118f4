/*
 * Shows patrol check items as rows with a name, a status text and a pair of normal and abnormal
 * radio buttons, and writes the user's choice back into each item. setPatrolItems copies the items
 * into the adapter's own list. bindViewHolder draws each row from the item's itemValue and
 * installs listeners that call setItemValue on the item at that position. As a result,
 * getPatrolItems later returns the edited items. Items whose isDetail() is true are shown
 * read-only: the radio group is hidden and the status text comes from the value itself.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.ArrayList;
import java.util.List;

public class VehicleCheckingAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WorkOrderVo.PatrolItem> patrolItems = null;

    public interface onItemListener {
        void onItemSelected(WorkOrderVo.PatrolItem item);
    }

    private onItemListener listener;

    public VehicleCheckingAdapter(Context context) {
        this.context = context;
        this.patrolItems = new ArrayList<>(0);
    }

    public void setPatrolItems(List<WorkOrderVo.PatrolItem> patrolItems) {
        // A null argument throws from addAll after the old items have already been cleared.
        this.patrolItems.clear();
        this.patrolItems.addAll(patrolItems);
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list is returned, so callers read the values the radio listeners wrote
     * into these same items.
     */
    public List<WorkOrderVo.PatrolItem> getPatrolItems() {
        return patrolItems;
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    // Every row gets its own view type, so a holder is never reused for another row.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_car_checking_general, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull MyViewHolder holder, final int position) {
        WorkOrderVo.PatrolItem patrolItem = this.patrolItems.get(position);
        holder.itemName.setText(patrolItem.itemName);
        // UNKNOWN shows 未检查 (not checked) in mobje_work_ee1111. Any other value shows 已检查
        // (checked) in mobje_work_333A48.
        holder.itemState.setText(WorkOrderVo.PatrolType.UNKNOWN == patrolItem.itemValue ? "未检查" : "已检查");
        holder.itemState.setTextColor(WorkOrderVo.PatrolType.UNKNOWN == patrolItem.itemValue ? ContextCompat.getColor(context, R.color.mobje_work_ee1111) : ContextCompat.getColor(context, R.color.mobje_work_333A48));
        // The listeners are removed before setChecked, so restoring the stored state does not fire
        // the listeners left from an earlier bind and rewrite the item.
        holder.rbNormal.setOnCheckedChangeListener(null);
        holder.rbAbnormal.setOnCheckedChangeListener(null);
        // When itemValue is UNKNOWN, neither setChecked call passes true, so both buttons end
        // unchecked.
        holder.rbNormal.setChecked(WorkOrderVo.PatrolType.NORMAL == patrolItem.itemValue);
        holder.rbAbnormal.setChecked(WorkOrderVo.PatrolType.ERROR == patrolItem.itemValue);
        // Detail rows override the text and color set above. The label comes from
        // itemValue.getValue(), and only ERROR is drawn in mobje_work_ee1111.
        if (patrolItem.isDetail()) {
            // INVISIBLE hides the group but keeps its space, so detail rows keep the same height
            // as editable rows.
            holder.rgNav.setVisibility(View.INVISIBLE);
            holder.itemState.setText(patrolItem.itemValue.getValue());
            holder.itemState.setTextColor(WorkOrderVo.PatrolType.ERROR == patrolItem.itemValue ? ContextCompat.getColor(context, R.color.mobje_work_ee1111) : ContextCompat.getColor(context, R.color.mobje_work_333A48));
        }

        // Checking this button writes NORMAL and unchecking it writes ERROR, so the item follows
        // whichever button changed last.
        holder.rbNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    patrolItems.get(position).setItemValue(WorkOrderVo.PatrolType.NORMAL);
                } else {
                    patrolItems.get(position).setItemValue(WorkOrderVo.PatrolType.ERROR);
                }
                // Any change, whether a check or an uncheck, marks the row as checked in
                // mobje_work_333A48 at once, without a rebind.
                holder.itemState.setText("已检查");
                holder.itemState.setTextColor(ContextCompat.getColor(context, R.color.mobje_work_333A48));
            }
        });
        // This listener mirrors the one above: checking writes ERROR and unchecking writes NORMAL.
        holder.rbAbnormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    patrolItems.get(position).setItemValue(WorkOrderVo.PatrolType.ERROR);
                } else {
                    patrolItems.get(position).setItemValue(WorkOrderVo.PatrolType.NORMAL);
                }
                holder.itemState.setText("已检查");
                holder.itemState.setTextColor(ContextCompat.getColor(context, R.color.mobje_work_333A48));
            }
        });
    }

    @Override
    public int getItemCount() {
        return patrolItems == null ? 0 : patrolItems.size();
    }

    /**
     * The holder's five fields are filled by ButterKnife.bind from the row view when the holder is
     * constructed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_name)
        TextView itemName;
        @BindView(R2.id.item_state)
        TextView itemState;
        @BindView(R2.id.rb_normal)
        RadioButton rbNormal;
        @BindView(R2.id.rb_abnormal)
        RadioButton rbAbnormal;
        @BindView(R2.id.rg_nav)
        RadioGroup rgNav;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
