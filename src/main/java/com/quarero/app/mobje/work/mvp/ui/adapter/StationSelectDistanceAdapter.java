/*
 * Shows a list of search radii as selectable rows and reports the one tapped. Callers pass in the
 * distances and the selected index through updateDistances or setSelectedPosition, and each call
 * redraws every row. onBindViewHolder marks the row whose index equals selectedPosition as
 * selected. It also wires that row's click to the listener with the row's index and value. A tap
 * does not change selectedPosition here, so the caller decides which row ends up selected.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarero.app.mobje.work.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 选择加油站半径
 */
public class StationSelectDistanceAdapter extends RecyclerView.Adapter<StationSelectDistanceAdapter.MyViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up on the
     * next redraw; a null list yields zero rows.
     */
    private List<Double> distances = null;
    private Context context;
    /**
     * Index of the highlighted row; it has no range check, so a value outside the list highlights
     * nothing.
     */
    private int selectedPosition = 0;
    private onItemListener listener;

    public StationSelectDistanceAdapter(Context context) {
        this.distances = new ArrayList<>(0);
        this.context = context;
    }

    public void updateDistances(int selectedPosition, List<Double> distances) {
        this.selectedPosition = selectedPosition;
        this.distances = distances;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public StationSelectDistanceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_select_gas_station, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StationSelectDistanceAdapter.MyViewHolder viewHolder, int i) {
        if (distances != null && distances.size() > 0) {
            Double distance = distances.get(i);
            // Values under 10 print as the number plus "km", so 3.0 becomes "3.0km"; a value of 10
            // or more shows the fixed default-distance label instead.
            viewHolder.tv_select_name.setText(distance < 10 ? distance + "km" : "默认距离");
            viewHolder.tv_select_name.setSelected(i == selectedPosition);
            // The listener keeps this row's index and value from bind time; every update call
            // rebinds the rows, so these stay current.
            viewHolder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A true result from ClickUtils.isFastClick() drops the click, so rapid repeated taps do
                    // not fire the listener twice.
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    if (listener != null) {
                        listener.onDistanceSelected(i, distance);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return distances == null ? 0 : distances.size();
    }

    public interface onItemListener {
        void onDistanceSelected(int position, Double distance);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_select_name)
        TextView tv_select_name;
        @BindView(R.id.layout_item)
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
