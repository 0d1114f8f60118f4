package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.CommonItem;

import java.util.List;

/**
 * Fault items of one side of the car, each a toggle shown selected when the item has a fault. The
 * adapter shows the caller's list itself, so the caller's changes show after notifyDataSetChanged.
 */
public class VehicleFaultAdapter extends RecyclerView.Adapter<VehicleFaultAdapter.MyViewHolder> {
    private Context context;
    private List<CommonItem> items;

    public interface onItemListener {
        void onItemClick(CommonItem commonItem, int position);
    }

    private onItemListener listener;

    public VehicleFaultAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CommonItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context, null, 0, R.style.mobje_work_toggle);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final CommonItem item = items.get(position);
        holder.tvName.setText(item.getName());
        holder.tvName.setSelected(item.isSelect());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        MyViewHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
