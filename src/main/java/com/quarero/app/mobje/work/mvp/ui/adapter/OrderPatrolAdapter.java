/*
 * Shows a work order's patrol items in a RecyclerView, each row holding a name and a value.
 * setItems copies the given list into the adapter's own list and refreshes every row.
 * onCreateViewHolder and onBindViewHolder only delegate to inflateViewHolder and bindItem. When
 * the list is empty the adapter still reports one row, and bindItem fills that row with
 * placeholder text.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检项Adapter
 */

public class OrderPatrolAdapter extends RecyclerView.Adapter {

    private Context context;
    private onItemListener itemListener;
    /**
     * The adapter owns this list: setItems replaces its contents, not the reference, so later
     * changes to the caller's list do not reach the rows.
     */
    private List<WorkOrderVo.PatrolItem> items = new ArrayList<>();

    public OrderPatrolAdapter(Context context) {
        items = new ArrayList<>(0);
        this.context = context;
    }

    public void setItems(List<WorkOrderVo.PatrolItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_route_result, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        // An empty list means this is the single placeholder row from getItemCount, so position is
        // 0 and nothing is read from the list.
        if (items != null && items.size() > 0) {
            WorkOrderVo.PatrolItem itemVo = items.get(position);
            StringBuilder sb = new StringBuilder();
            // A null or empty item name falls back to a fixed missing-name label.
            String name = TextUtils.isEmpty(itemVo.itemName) ? "巡检名称缺失" : itemVo.itemName;
            holder.tv_route_key.setText(sb.append(name).toString());
            holder.tv_route_value.setText(itemVo.itemValue.getValue());
        } else {
            holder.tv_route_key.setText("巡检项数据缺失　　　");
            holder.tv_route_value.setText("--");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // For example, 0 items give 1 row (the placeholder), and 3 items give 3 rows.
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row at
        // the same position.
        return position;
    }

    /**
     * The constructor calls ButterKnife.bind, which fills both TextViews through the matching
     * ViewBinding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_route_key)
        TextView tv_route_key;
        @BindView(R2.id.tv_route_value)
        TextView tv_route_value;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemListener {
        void onItemClick(WorkOrderVo.PatrolItem item);
    }
}
