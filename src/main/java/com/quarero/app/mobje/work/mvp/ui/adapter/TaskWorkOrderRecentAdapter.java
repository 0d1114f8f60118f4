/*
 * RecyclerView adapter for recently handled work orders. Besides type, number and plate, each row
 * shows phone, end time, handler and duty status. setWorkOrders provides the list and redraws it.
 * onBindViewHolder fills the views, marks the status label selected unless the order is
 * HAS_HANDLED, and adds two taps: a row tap goes to the optional listener, and a phone tap dials
 * the number through CommonUtils with the stored context. The context is also what inflates the
 * rows.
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

import com.blankj.utilcode.util.ToastUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.utils.CommonUtils;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.List;

public class TaskWorkOrderRecentAdapter extends RecyclerView.Adapter<TaskWorkOrderRecentAdapter.MyViewHolder> {

    private Context context;

    /**
     * Null until setWorkOrders runs, and getItemCount treats that as an empty list.
     */
    private List<WorkOrderVo> workOrders = null;

    private TaskWorkOrderOnItemListener listener;

    public TaskWorkOrderRecentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list reference is kept as given, so edits made to it afterwards only appear after a
     * notify call.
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
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_task_order_recent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // workOrderTypeId and dutyStatus are dereferenced directly, so each order needs both to be
        // non-null.
        final WorkOrderVo workOrder = workOrders.get(position);
        holder.tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        holder.ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
        holder.tvWorkOrderNo.setText(TextUtils.isEmpty(workOrder.no) ? "无" : workOrder.no);
        holder.tvWorkOrderType.setText(workOrder.workOrderTypeId.getValue());
        holder.tvCarPlateNo.setText(TextUtils.isEmpty(workOrder.carplate) ? "无" : workOrder.carplate);
        // Only a null phone shows "--"; an empty string is shown as empty text, yet tapping it
        // still hits the missing-number branch below.
        holder.tvPhone.setText(null == workOrder.phone ? "--" : workOrder.phone);
        // A null end time shows "--"; otherwise it is formatted with DateUtil style 5.
        holder.tvHandleEndTime.setText(null == workOrder.endTime ? "--" : DateUtil.formatDate(workOrder.endTime, 5));
        holder.tvHandler.setText(TextUtils.isEmpty(workOrder.dutyName) ? "--" : workOrder.dutyName);
        holder.tvWorkOrderState.setText(workOrder.dutyStatus.getValue());
        // The label is selected for every status except HAS_HANDLED. For example, an order that is
        // still pending is selected, and a handled one is not.
        holder.tvWorkOrderState.setSelected(WorkOrderVo.DutyStatue.HAS_HANDLED == workOrder.dutyStatus ? false : true);

        // Row taps reach the listener only if one was set. The order is captured at bind time.
        holder.llyWorkOrderRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(workOrder);
                }
            }
        });

        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty number does not dial; it calls ToastUtils.a with "号码缺失" ("number
                // missing") and stops there.
                if (TextUtils.isEmpty(workOrder.phone)) {
                    ToastUtils.a("号码缺失");
                    return;
                }
                // Dials with the adapter's stored context, so that context has to be able to start
                // the call.
                CommonUtils.callPhone(context, workOrder.phone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == workOrders ? 0 : workOrders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own type, so holders are reused only for the
        // same position.
        return position;
    }

    /**
     * Each id must exist in the recent item layout, since binding throws when the holder is
     * created.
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
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_handle_end_time)
        TextView tvHandleEndTime;
        @BindView(R.id.tv_handler)
        TextView tvHandler;
        @BindView(R.id.tv_work_order_state)
        TextView tvWorkOrderState;
        @BindView(R.id.lly_work_order_root)
        LinearLayout llyWorkOrderRoot;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The tapped WorkOrderVo arrives as Object and needs a cast.
     */
    public interface TaskWorkOrderOnItemListener {
        void onItemClick(Object target);
    }
}
