/*
 * Lists charging stations in a RecyclerView, each row with a name, a brand and the straight-line
 * distance from a center point. setCenterAndStations stores the center and copies the stations.
 * setStations copies only the stations and keeps the previous center. Both setters refresh every
 * row. bindItem computes each distance at bind time. Taps on the row and on the right icon go to
 * separate listener methods, and fast repeat taps are dropped.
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

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricVo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class StationElectricAdapter extends RecyclerView.Adapter {

    private Context context;
    private onItemListener itemListener;
    /**
     * The adapter owns this list: both setters replace its contents, so later changes to the
     * caller's list do not reach the rows.
     */
    private List<StationElectricVo> stations = new ArrayList<>();
    /**
     * Stays null until setCenterAndStations is called, and while it is null every row shows "--"
     * for the distance.
     */
    private LatLng center;

    public StationElectricAdapter(Context context) {
        stations = new ArrayList<>(0);
        this.context = context;
    }

    public void setCenterAndStations(LatLng center, List<StationElectricVo> stations) {
        this.center = center;
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    /**
     * Keeps the current center, so distances are still measured from the last point given.
     */
    public void setStations(List<StationElectricVo> stations) {
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_station, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        if (stations != null && stations.size() > 0) {
            StationElectricVo stationElectricVo = stations.get(position);
            // A null or empty station or operator name falls back to a fixed missing-value label.
            String name = TextUtils.isEmpty(stationElectricVo.stationName) ? "充电桩名称缺失" : stationElectricVo.stationName;
            holder.tv_station_name.setText(name);
            String brandName = TextUtils.isEmpty(stationElectricVo.operatorName) ? "品牌缺失" : stationElectricVo.operatorName;
            holder.tv_brand_name.setText(brandName);
            if (center == null) {
                holder.tv_distance.setText("--");
            } else {
                // The distance is computed again on every bind, from center to the station's
                // latitude and longitude. calculateLineDistance returns meters, and formatDistance
                // turns them into display text.
                float distance = AMapUtils.calculateLineDistance(center, new LatLng(stationElectricVo.stationLat, stationElectricVo.stationLng, true));
                String l = MapToolUtils.formatDistance(distance);
                holder.tv_distance.setText(l);
            }
            // The whole row reports onItemClick and the right icon reports onIconClick, each with
            // the bound station. The listener field is read at click time.
            holder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils counts as too fast are ignored.
                    if (ClickUtils.isFastClick()) return;
                    if (itemListener != null) {
                        itemListener.onItemClick(stationElectricVo);
                    }
                }
            });
            holder.iv_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    if (itemListener != null) {
                        itemListener.onIconClick(stationElectricVo);
                    }
                }
            });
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
        // One row per station; with no stations the list is empty and bindItem is never reached.
        return stations == null ? 0 : stations.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_station_name)
        TextView tv_station_name;
        @BindView(R2.id.tv_brand_name)
        TextView tv_brand_name;
        @BindView(R2.id.tv_divide_line)
        TextView tv_divide_line;
        @BindView(R2.id.tv_distance)
        TextView tv_distance;
        @BindView(R2.id.iv_right_icon)
        ImageView iv_right_icon;
        @BindView(R2.id.layout_item)
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onItemListener {
        void onItemClick(StationElectricVo stationElectricVo);

        void onIconClick(StationElectricVo stationElectricVo);
    }
}
