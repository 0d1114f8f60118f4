/*
 * Shows a list of work orders in a RecyclerView, one inflated row per order, and reports row taps
 * to a listener. setWorkOrders replaces the adapter's own list and redraws everything.
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which delegate to
 * createItemHolder and bindWorkOrder. bindWorkOrder fills the row's views from the order at that
 * position and attaches a click handler that hands the order to the listener, if one is set.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.DateUtil;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkOrderAdapter extends RecyclerView.Adapter
{
    /**
     * Created in the constructor and only refilled afterwards; the caller's list is copied in, not
     * kept.
     */
    private List<WorkOrderVo> workOrders = null;
    private Context           context;
    private TaskWorkOrderOnItemListener listener;

    public HomeWorkOrderAdapter(Context context)
    {
        this.workOrders = new ArrayList<>(0);
        this.context = context;
    }

    /**
     * A null argument makes addAll throw after the old contents have already been cleared.
     */
    public void setWorkOrders(List<WorkOrderVo> workOrders)
    {
        this.workOrders.clear();
        this.workOrders.addAll(workOrders);
        // The whole data set is reported as changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemListener(TaskWorkOrderOnItemListener listener)
    {
        this.listener = listener;
    }

    @NonNull
    public MyViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_home_task_order, parent, false);
        return new MyViewHolder(view);
    }

    public void bindWorkOrder(@NonNull final MyViewHolder holder, int position)
    {
        final WorkOrderVo workOrder = workOrders.get(position);
        // workOrderTypeId supplies both this text and the icon, and level supplies the process
        // image. These are dereferenced without a null check, while source, createDate and
        // carplate fall back to a fixed no-data label.
        holder.tvWorkOrderNo.setText(workOrder.workOrderTypeId.getValue());
        holder.ivWorkOrderIcon.setImageResource(workOrder.workOrderTypeId.getResId());
        holder.tvWorkOrderRemark.setText(workOrder.source == null ? "工单来源: 无数据" : "工单来源: " + workOrder.source.getValue());
        holder.tvWorkOrderCreateTime.setText(workOrder.createDate == null ? "生成时间: 无数据" : "生成时间: " + DateUtil.formatDate(workOrder.createDate, 5));
        holder.ivOrderProcess.setImageResource(workOrder.level.getResId());
        // ObjectUtils.isEmpty treats both null and an empty string as empty, so either one shows
        // the no-data label.
        holder.tvWorkOrderPlate.setText(ObjectUtils.isEmpty(workOrder.carplate) ? "车牌号: 无数据" : "车牌号: " + workOrder.carplate);

        // The listener is read when the tap happens, so a listener set after binding still
        // receives clicks.
        holder.llyWorkOrderRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (HomeWorkOrderAdapter.this.listener != null)
                {
                    HomeWorkOrderAdapter.this.listener.onWorkOrderClick(workOrder);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return this.workOrders == null ? 0 : this.workOrders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindWorkOrder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position becomes its own view type, so a holder is only reused at the position it
        // was created for; ten orders give ten view types.
        return position;
    }

    /**
     * The fields are assigned by the generated binding through ButterKnife.bind, and they are
     * package-private so that class can write them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R2.id.iv_work_order_icon)ImageView ivWorkOrderIcon;
        @BindView(R2.id.tv_work_order_no)TextView tvWorkOrderNo;
        @BindView(R2.id.tv_car_plate_no)TextView tvCarPlateNo;
        @BindView(R2.id.tv_work_order_type)TextView tvWorkOrderType;
        @BindView(R2.id.tv_work_order_remark)TextView tvWorkOrderRemark;
        @BindView(R2.id.tv_work_order_create_time)TextView tvWorkOrderCreateTime;
        @BindView(R2.id.tv_work_order_complete_time)TextView tvWorkOrderCompleteTime;
        @BindView(R2.id.tv_work_order_plate)TextView tvWorkOrderPlate;
        @BindView(R2.id.iv_order_process)ImageView ivOrderProcess;
        @BindView(R2.id.tv_work_order_process)TextView tvWorkOrderProcess;
        @BindView(R2.id.lly_work_order_root)LinearLayout llyWorkOrderRoot;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the order that the tapped row was bound with.
     */
    public interface TaskWorkOrderOnItemListener
    {
        void onWorkOrderClick(WorkOrderVo workOrder);
    }
}
