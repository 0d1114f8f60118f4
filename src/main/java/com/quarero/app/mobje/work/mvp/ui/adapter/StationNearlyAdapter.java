/*
 * Lists nearby places with their name, address and distance, and sends taps on a row and on its
 * right-hand icon to a listener. setLocationAndStations stores a location and copies the places
 * into the adapter's own list. setStations copies only the places and keeps the last location.
 * Both setters redraw every row. Unlike StationGasAdapter, the shown distance comes from each
 * entry's own distance field. The location serves only to decide whether a distance is shown at
 * all.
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
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.utils.MapToolUtils;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class StationNearlyAdapter extends RecyclerView.Adapter {

    private Context context;
    private StationNearlyAdapter.onItemListener listener;

    /**
     * Null until setLocationAndStations provides one. While it is null, every row shows "--" for
     * the distance.
     */
    private LatLng location;
    /**
     * Owned by the adapter and only cleared and refilled, never replaced, so it is never null
     * after construction.
     */
    private List<StationNearly> stations = new ArrayList<>();

    public StationNearlyAdapter(Context context) {
        this.stations = new ArrayList<>(0);
        this.context = context;
    }

    /**
     * The argument must not be null, because ArrayList.addAll throws on null. The entries are
     * copied, so later changes to the caller's list are not seen until the next call.
     */
    public void setLocationAndStations(LatLng location, List<StationNearly> stations) {
        this.location = location;
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    /**
     * Keeps the stored location, so distance display stays on or off as it was.
     */
    public void setStations(List<StationNearly> stations) {
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    public void setOnItemListener(StationNearlyAdapter.onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_poi, parent, false);
        return new StationNearlyAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((MyViewHolder) holder, position);
    }

    public void bindItemView(@NonNull final MyViewHolder holder, final int position) {
        if (stations != null && stations.size() > 0) {
            final StationNearly station = stations.get(position);

            // A null or empty name or address falls back to a fixed placeholder text instead of a
            // blank row.
            holder.tv_poi_name.setText(TextUtils.isEmpty(station.getName()) ? "名称缺失" : station.getName());
            holder.tv_poi_address.setText(TextUtils.isEmpty(station.getAddress()) ? "地址缺失" : station.getAddress());
            // A distance is shown only when both a location is known and the entry has a position.
            // For example, an entry with a null position shows "--" even after a location is set.
            if (location == null || station.getPosition() == null) {
                holder.tv_distance.setText("--");
            } else {
                // The value formatted is the entry's distance field as provided. Nothing is
                // computed from location here.
                String showDistance = MapToolUtils.formatDistance(station.distance);
                holder.tv_distance.setText(showDistance);
            }

            holder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick()) return;
                    if (listener != null) {
                        listener.onPoiClick(station);
                    }
                }
            });

            // Both handlers get the entry captured at this bind. Each setter redraws all rows, so
            // the captured entry matches the row's current data.
            holder.iv_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick()) return;
                    if (listener != null) {
                        listener.onInfoClick(station);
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
        void onPoiClick(StationNearly station);

        void onInfoClick(StationNearly station);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The annotations use R2 ids because they need constant values, while the binding class
         * finds the views through R.id.
         */
        @BindView(R2.id.layout_item)
        LinearLayout layout_item;

        @BindView(R2.id.tv_poi_name)
        TextView tv_poi_name;

        @BindView(R2.id.tv_poi_address)
        TextView tv_poi_address;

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
