/*
 * Lists wash stations with name, opening hours and distance, and passes taps on a row or its right
 * icon to a listener. The adapter keeps its own list: setLocationAndStations and setStations both
 * clear it, copy in the given stations and redraw all rows. The stored location acts only as a
 * switch. While it is null every row shows "--" for distance; otherwise the row shows the
 * station's own distance, formatted by MapToolUtils.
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

import com.amap.api.maps.model.LatLng;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class StationWashAdapter extends RecyclerView.Adapter<StationWashAdapter.MyViewHolder> {
    /**
     * Owned by the adapter and refilled in place, so callers' lists are copied; a null argument to
     * either setter fails inside addAll.
     */
    private List<StationWashVo> stations = new ArrayList<>();
    private Context context;
    /**
     * Only compared with null in onBindViewHolder; its coordinates are not read here.
     */
    private LatLng location;
    private onItemListener listener;

    public StationWashAdapter(Context context) {
        stations = new ArrayList<>(0);
        this.context = context;
    }

    public void setLocationAndStations(LatLng location, List<StationWashVo> stations) {
        this.location = location;
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    /**
     * Replaces the stations but keeps the earlier location, so the distance column shows "--"
     * until setLocationAndStations has supplied a non-null location.
     */
    public void setStations(List<StationWashVo> stations) {
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_wash_station, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        if (stations != null && stations.size() > 0) {
            StationWashVo station = stations.get(i);
            // A null or empty name falls back to a fixed placeholder label.
            viewHolder.tv_station_name.setText(TextUtils.isEmpty(station.carWashName) ? "洗衣店名称缺失" : station.carWashName);
            // Shows "open-close", so an open time of "08:00" and a close time of "20:00" give
            // "08:00-20:00"; if either is empty, a fixed placeholder replaces the whole range.
            viewHolder.tv_business_hour.setText((TextUtils.isEmpty(station.openTime) ||
                    TextUtils.isEmpty(station.closeTime)) ? "营业时间缺失" : station.openTime + "-" + station.closeTime);
            if (location == null) {
                viewHolder.tv_distance.setText("--");
            } else {
                String distance = MapToolUtils.formatDistance(station.distance);
                viewHolder.tv_distance.setText(distance);
            }
            viewHolder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A true result from ClickUtils.isFastClick() drops the click, guarding both the row and
                    // the right icon against repeated taps.
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(station);
                    }
                }
            });
            // Reports the same station as the row click, but through onRightIconClick instead of
            // onItemClick, which gives one row two separate actions.
            viewHolder.iv_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    if (listener != null) {
                        listener.onRightIconClick(station);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return stations == null ? 0 : stations.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_station_name)
        TextView tv_station_name;
        @BindView(R.id.tv_business_hour)
        TextView tv_business_hour;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.iv_right_icon)
        ImageView iv_right_icon;
        @BindView(R.id.layout_item)
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callers implement both methods, and each receives the station bound to the tapped row.
     */
    public interface onItemListener {
        void onItemClick(StationWashVo station);

        void onRightIconClick(StationWashVo station);
    }
}
