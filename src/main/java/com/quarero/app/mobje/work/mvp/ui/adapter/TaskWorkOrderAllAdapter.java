/*
 * Lists work orders with type icon, number, plate, creation and end times, handler and status, and
 * reports the order tapped. setWorkOrders stores the given list and redraws. The list starts null,
 * which getItemCount turns into zero rows, so onBindViewHolder runs only once a list exists and
 * reads rows from it without further checks. Each position reports its own view type.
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

/*
 * 工单列表Adapter
 */
public class TaskWorkOrderAllAdapter extends RecyclerView.Adapter<TaskWorkOrderAllAdapter.MyViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, and stays null until setWorkOrders runs.
     */
    private List<WorkOrderVo> workOrders = null;
    private TaskWorkOrderOnItemListener listener;
    public TaskWorkOrderAllAdapter(Context context){
        this.context = context;
    }

    public void setWorkOrders(List<WorkOrderVo> workOrders){
        this.workOrders = workOrders;
        notifyDataSetChanged();
    }

    public void setOnItemListener(TaskWorkOrderOnItemListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public TaskWorkOrderAllAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_task_order_all,viewGroup,false);
        return new TaskWorkOrderAllAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskWorkOrderAllAdapter.MyViewHolder viewHolder, int i) {
        // No empty check is needed here because binding happens only for positions below
        // getItemCount.
        final WorkOrderVo workOrder = workOrders.get(i);
        viewHolder.tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());

        // The order type supplies both the label text and the icon resource.
        viewHolder.ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
        viewHolder.tvWorkOrderNo.setText(TextUtils.isEmpty(workOrder.no)?"--":workOrder.no);
        viewHolder.tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        viewHolder.tvCarPlateNo.setText(TextUtils.isEmpty(workOrder.carplate)?"--":workOrder.carplate);
        // A null date shows "--"; any other date goes through DateUtil.formatDate with format code
        // 5, the same code used for the end time below.
        viewHolder.tvCreateTime.setText(workOrder.createDate==null?"--": DateUtil.formatDate(workOrder.createDate,5));
        viewHolder.tvHandleEndTime.setText(workOrder.endTime==null?"--":DateUtil.formatDate(workOrder.endTime,5));
        viewHolder.tvHandler.setText(TextUtils.isEmpty(workOrder.dutyName)?"--":workOrder.dutyName);
        viewHolder.tvWorkOrderState.setText(workOrder.dutyStatus.getValue());
        // Every status except HAS_HANDLED marks the state label as selected, so a handled order is
        // the only case drawn unselected.
        viewHolder.tvWorkOrderState.setSelected(WorkOrderVo.DutyStatue.HAS_HANDLED!=workOrder.dutyStatus);

        // Each tap reaches the listener directly with this row's order.
        viewHolder.llyWorkOrderRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(workOrder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return workOrders==null?0:workOrders.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position; onCreateViewHolder ignores the type and inflates the same layout
     * each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_work_order_icon)
        ImageView ivWorkOrderIcon;
        @BindView(R.id.tv_work_order_no)
        TextView tvWorkOrderNo;
        @BindView(R.id.tv_work_order_type)
        TextView tvWorkOrderType;
        @BindView(R.id.tv_car_plate_no)
        TextView tvCarPlateNo;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_handle_end_time)
        TextView tvHandleEndTime;
        @BindView(R.id.tv_handler)
        TextView tvHandler;
        @BindView(R.id.tv_work_order_state)
        TextView tvWorkOrderState;
        @BindView(R.id.lly_work_order_root)
        LinearLayout llyWorkOrderRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick takes an Object, so a listener receives a WorkOrderVo and must cast it before
     * reading its fields.
     */
    public interface TaskWorkOrderOnItemListener {
        /**
         * 点击条目
         * @param workOrder
         */
       void onItemClick(Object workOrder);
    }
}
