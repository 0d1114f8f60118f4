/*
 * Lists gas stations with their name, brand and distance, and sends taps on a row and on its
 * right-hand icon to a listener. The caller supplies a location and the stations together through
 * setLocationAndStations, or only the stations through setStations, which keeps the last location.
 * Both setters copy the entries into the adapter's own list and redraw every row. Distance is
 * worked out at bind time as the straight-line distance between the stored location and each
 * station's coordinates.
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
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class StationGasAdapter extends RecyclerView.Adapter {

    private Context context;
    private StationGasAdapter.onItemListener listener;

    /**
     * Null until setLocationAndStations gives a location. While it is null, every row shows "--"
     * for the distance.
     */
    private LatLng location;
    /**
     * Owned by the adapter. The setters clear and refill this list but never replace it, so it is
     * never null after construction.
     */
    private List<StationGasVo> stations = new ArrayList<>();

    public StationGasAdapter(Context context) {
        this.stations = new ArrayList<>(0);
        this.context = context;
    }

    /**
     * The argument must not be null, because ArrayList.addAll throws on null. An empty list clears
     * all rows. Because the entries are copied, later changes to the caller's list do not reach
     * the adapter until the next call.
     */
    public void setLocationAndStations(LatLng location, List<StationGasVo> stations) {
        this.location = location;
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    /**
     * Leaves location unchanged, so distances are still measured from the last location given, or
     * shown as "--" if none was given.
     */
    public void setStations(List<StationGasVo> stations) {
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    public void setOnItemListener(StationGasAdapter.onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_station, parent, false);
        return new StationGasAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((MyViewHolder) holder, position);
    }

    public void bindItemView(@NonNull final MyViewHolder holder, final int position) {
        if (stations != null && stations.size() > 0) {
            final StationGasVo station = stations.get(position);

            // A null or empty name or brand falls back to a fixed placeholder text, so neither
            // field is left blank.
            holder.tv_station_name.setText(TextUtils.isEmpty(station.stationName) ? "加油站名称缺失" : station.stationName);
            holder.tv_brand_name.setText(TextUtils.isEmpty(station.brand) ? "加油站品牌缺失" : station.brand);
            if (location == null) {
                holder.tv_distance.setText("--");
            } else {
                // Example: with a location set, the station's latitude and longitude become a
                // LatLng. AMapUtils.calculateLineDistance measures from location to that point,
                // and MapToolUtils.formatDistance turns the float into the text that is shown.
                LatLng latLng = new LatLng(station.latitude, station.longitude, true);
                float lineDistance = AMapUtils.calculateLineDistance(location, latLng);
                String showDistance = MapToolUtils.formatDistance(lineDistance);
                holder.tv_distance.setText(showDistance);
            }

            holder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickUtils.isFastClick() returning true suppresses the click.
                    if (ClickUtils.isFastClick()) return;
                    if (listener != null) {
                        listener.onStationClick(station);
                    }
                }
            });

            // Both handlers receive the station captured at this bind. Every setter redraws all
            // rows, so the captured station matches the row's current data.
            holder.iv_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick()) return;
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

    /**
     * With no listener set, taps on rows and icons do nothing.
     */
    public interface onItemListener {
        void onStationClick(StationGasVo station);

        void onRightIconClick(StationGasVo station);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The annotations use R2 ids because they need constant values, while the binding class
         * finds the views through R.id.
         */
        @BindView(R2.id.layout_item)
        LinearLayout layout_item;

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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
