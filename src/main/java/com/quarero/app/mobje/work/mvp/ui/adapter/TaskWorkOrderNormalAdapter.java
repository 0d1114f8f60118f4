/*
 * RecyclerView adapter that lists work orders read-only, with no selection. setWorkOrders supplies
 * the list and redraws every row. onCreateViewHolder inflates the normal item layout, and
 * ButterKnife fills the holder's fields. onBindViewHolder copies type, number, plate, remark, date
 * and level icon into the row. A row tap goes to the optional listener.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.List;

public class TaskWorkOrderNormalAdapter extends RecyclerView.Adapter<TaskWorkOrderNormalAdapter.MyViewHolder> {

    private Context context;

    /**
     * While null, getItemCount returns zero, so onBindViewHolder is never reached with no list.
     */
    private List<WorkOrderVo> workOrders = null;

    private TaskWorkOrderOnItemListener listener;

    public TaskWorkOrderNormalAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference, not a copy, and redraws every row.
     */
    public void setWorkOrders(List<WorkOrderVo> workOrders) {
        this.workOrders = workOrders;
        notifyDataSetChanged();
    }

    public void setOnItemListener(TaskWorkOrderOnItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_task_order_normal, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The order's workOrderTypeId and level are read without null checks, so both are required
        // on each item.
        final WorkOrderVo workOrder = workOrders.get(position);
        holder.tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        holder.ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
        // Null or empty number, plate and remark fall back to "无" ("none").
        holder.tvWorkOrderNo.setText(TextUtils.isEmpty(workOrder.no) ? "无" : workOrder.no);
        holder.tvCarPlateNo.setText(TextUtils.isEmpty(workOrder.carplate) ? "无" : workOrder.carplate);
        holder.tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        holder.tvWorkOrderRemark.setText(TextUtils.isEmpty(workOrder.rmk) ? "无" : workOrder.rmk);
        // "无数据" ("no data") stands in for a null creation date; any other date goes through
        // DateUtil style 5.
        holder.tvWorkOrderCreateTime.setText(null == workOrder.createDate ? "无数据" : DateUtil.formatDate(workOrder.createDate, 5));
        holder.ivOrderProcess.setImageResource(workOrders.get(position).level.getResId());

        // The whole row is the only click target, and the tap is ignored until setOnItemListener
        // has been called.
        holder.llyWorkOrderRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(workOrder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == workOrders ? 0 : workOrders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the type keeps the recycler from sharing a holder between
        // different positions.
        return position;
    }

    /**
     * Each annotated id must exist in the normal item layout, or binding throws when the holder is
     * built.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_work_order_icon)
        ImageView ivWorkOrderIcon;
        @BindView(R.id.tv_work_order_no)
        TextView tvWorkOrderNo;
        @BindView(R.id.tv_car_plate_no)
        TextView tvCarPlateNo;
        @BindView(R.id.tv_work_order_type)
        TextView tvWorkOrderType;
        @BindView(R.id.tv_work_order_remark)
        TextView tvWorkOrderRemark;
        @BindView(R.id.tv_work_order_create_time)
        TextView tvWorkOrderCreateTime;
        @BindView(R.id.iv_order_process)
        ImageView ivOrderProcess;
        @BindView(R.id.lly_work_order_root)
        LinearLayout llyWorkOrderRoot;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gets the tapped WorkOrderVo as Object, so the receiver must cast it.
     */
    public interface TaskWorkOrderOnItemListener {
        void onItemClick(Object target);
    }
}
