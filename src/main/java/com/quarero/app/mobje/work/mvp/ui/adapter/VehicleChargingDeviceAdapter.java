/*
 * Shows ChargingItem entries as rows of a name and a value from the car charging device layout,
 * and puts a string resource in place of an empty value. setItems copies the given items into the
 * adapter's own list and redraws every row. getItems returns that same list for reading or
 * editing. Binding flows from onBindViewHolder into bindViewHolder, which reads the item at the
 * row's position.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.ChargingItem;

import java.util.ArrayList;
import java.util.List;

public class VehicleChargingDeviceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This field is set to an empty list in the constructor, so it is non-null once the adapter
     * exists.
     */
    private List<ChargingItem> items = null;

    public interface onItemListener {
        void onItemSelected(ChargingItem item);
    }

    private onItemListener listener;

    public VehicleChargingDeviceAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>(0);
    }

    public void setItems(List<ChargingItem> items) {
        // Clearing comes first, so passing null leaves the adapter empty before addAll throws.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The live internal list is returned; edits through it show only after a notify call.
     */
    public List<ChargingItem> getItems() {
        return items;
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    // Every row gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from parent and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_car_charging_device, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ChargingItem chargingItem = this.items.get(position);
        holder.itemName.setText(chargingItem.getItemName());
        // A null or zero-length value, by ObjectUtils.isEmpty, shows
        // public_tima_unknown_center_short instead of blank text.
        holder.itemState.setText(ObjectUtils.isEmpty(chargingItem.getItemValue()) ? context.getString(R.string.public_tima_unknown_center_short) : chargingItem.getItemValue());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_name)
        TextView itemName;
        @BindView(R2.id.item_state)
        TextView itemState;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
