/*
 * Shows a list of work-order type codes as rows, each with a label and an icon, and reports the
 * code of a tapped row to a listener. Callers fill the adapter with setOrderTypes, which copies
 * the codes into the adapter's own list and redraws every row. onCreateViewHolder and
 * onBindViewHolder hand off to inflateViewHolder and bindViewHolder. bindViewHolder matches each
 * code string against a WorkOrderVo.OrderType to choose the label and icon.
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
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.ArrayList;
import java.util.List;

public class UserOrderTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This list starts empty and is never reassigned, so it is not null in the shown code.
     * setOrderTypes replaces its contents, not the list itself, so later edits to the caller's
     * list do not reach the adapter.
     */
    private List<String> orderTypes = new ArrayList<>(0);
    private String selectedType;

    public interface onItemListener {
        void onItemSelected(String orderType);
    }

    private onItemListener listener;

    public void setOrderTypes(List<String> orderTypes) {
        // The old codes are cleared first, so a null argument makes addAll throw only after the
        // list is already empty.
        this.orderTypes.clear();
        this.orderTypes.addAll(orderTypes);
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    public UserOrderTypeAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    // Every row gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the row position because of getItemViewType, but every row inflates the
        // same layout whatever its value.
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.mobje_work_item_user_order_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // With an empty list, getItemCount is 0 and no row is bound, so this return only matters
        // if the method is called directly.
        if (orderTypes == null || orderTypes.size() <= 0) return;
        String typeString = orderTypes.get(position);
        String type = "";
        // -1 is a placeholder; every branch below, the else included, overwrites both type and
        // iconRes.
        int iconRes = -1;
        // Codes are matched against the decimal text of each OrderType ordinal, so they follow the
        // enum's declaration order: a constant at index 3 is matched by the string "3".
        // ObjectUtils.equals accepts null. A null code, or any text that matches none of OTHER
        // through CLEAN, falls through to the NULL branch.
        if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.OTHER.ordinal())) {
            type = WorkOrderVo.OrderType.OTHER.getValue();
            iconRes = WorkOrderVo.OrderType.OTHER.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.ROUTE.ordinal())) {
            type = WorkOrderVo.OrderType.ROUTE.getValue();
            iconRes = WorkOrderVo.OrderType.ROUTE.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.FIX.ordinal())) {
            type = WorkOrderVo.OrderType.FIX.getValue();
            iconRes = WorkOrderVo.OrderType.FIX.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.MAINTAIN.ordinal())) {
            type = WorkOrderVo.OrderType.MAINTAIN.getValue();
            iconRes = WorkOrderVo.OrderType.MAINTAIN.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.CHARGE.ordinal())) {
            type = WorkOrderVo.OrderType.CHARGE.getValue();
            iconRes = WorkOrderVo.OrderType.CHARGE.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.REFUEL.ordinal())) {
            type = WorkOrderVo.OrderType.REFUEL.getValue();
            iconRes = WorkOrderVo.OrderType.REFUEL.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.MOVE_CAR.ordinal())) {
            type = WorkOrderVo.OrderType.MOVE_CAR.getValue();
            iconRes = WorkOrderVo.OrderType.MOVE_CAR.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.RESCUE.ordinal())) {
            type = WorkOrderVo.OrderType.RESCUE.getValue();
            iconRes = WorkOrderVo.OrderType.RESCUE.getResId();
        } else if (ObjectUtils.equals(typeString, "" + WorkOrderVo.OrderType.CLEAN.ordinal())) {
            type = WorkOrderVo.OrderType.CLEAN.getValue();
            iconRes = WorkOrderVo.OrderType.CLEAN.getResId();
        } else {
            type = WorkOrderVo.OrderType.NULL.getValue();
            iconRes = WorkOrderVo.OrderType.NULL.getResId();
        }
        holder.tvWorkType.setText(type);
        holder.ivWorkType.setImageResource(iconRes);
        // The listener field is read when the click happens, so a listener set after binding still
        // gets the event. The callback receives the raw code at the captured position, not the
        // label that was shown.
        holder.llyRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemSelected(orderTypes.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check covers the declared type only; the field is initialised to an empty list
        // and never set to null here.
        return orderTypes == null ? 0 : orderTypes.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_work_type)
        TextView tvWorkType;
        @BindView(R2.id.iv_work_type)
        ImageView ivWorkType;
        @BindView(R2.id.lly_item)
        LinearLayout llyRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
