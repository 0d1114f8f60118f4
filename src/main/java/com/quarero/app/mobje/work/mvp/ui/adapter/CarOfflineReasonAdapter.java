package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarero.app.mobje.work.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the offline reasons used before; tapping one hands its text to the listener.
 */
public class CarOfflineReasonAdapter extends RecyclerView.Adapter<CarOfflineReasonAdapter.MyViewHolder> {
    private Context context;
    private List<String> reasons = new ArrayList<>(0);

    public interface onItemListener {
        void onReasonSelected(String reason);
    }

    private onItemListener listener;

    public CarOfflineReasonAdapter(Context context) {
        this.context = context;
    }

    public void setReasons(List<String> reasons) {
        this.reasons.clear();
        this.reasons.addAll(reasons);
        notifyDataSetChanged();
    }

    public void setListener(onItemListener listener) {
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
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final String reason = reasons.get(position);
        holder.tvReason.setText(reason);
        holder.tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReasonSelected(reason);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvReason;

        MyViewHolder(TextView itemView) {
            super(itemView);
            tvReason = itemView;
        }
    }
}
