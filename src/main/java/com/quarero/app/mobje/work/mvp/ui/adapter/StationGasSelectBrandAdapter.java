/*
 * Shows gas brands as selectable rows, highlights one of them, and reports row taps to a listener.
 * It inflates the same row layout as StationElectricSelectBrandAdapter. setBrands sets the list
 * and the highlighted index, setSelectedPosition later moves only the highlight, and both redraw
 * every row. A tap does not change the highlight by itself; it only calls onBrandSelected with the
 * row's position and brand.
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
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class StationGasSelectBrandAdapter extends RecyclerView.Adapter {

    private Context context;
    private onItemListener listener;

    /**
     * Index of the highlighted row, 0 by default. Out-of-range values are not checked and
     * highlight no row.
     */
    private int selectedPosition = 0;
    /**
     * Empty from the constructor. setBrands may set it to null, which getItemCount reports as zero
     * rows.
     */
    private List<StationGasVo.Brand> brands = null;

    public StationGasSelectBrandAdapter(Context context) {
        this.brands = new ArrayList<>(0);
        this.context = context;
    }

    /**
     * Stores the caller's list itself rather than a copy, so the caller's later edits show up at
     * the next redraw.
     */
    public void setBrands(int selectedPosition, List<StationGasVo.Brand> brands) {
        this.selectedPosition = selectedPosition;
        this.brands = brands;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemListener(StationGasSelectBrandAdapter.onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is not attached to parent here, because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_select_gas_station, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe cast, since createItemViewHolder only builds MyViewHolder.
        bindItemView((MyViewHolder) holder, position);
    }

    public void bindItemView(@NonNull final MyViewHolder holder, final int position) {
        if (brands != null && brands.size() > 0) {
            final StationGasVo.Brand brand = brands.get(position);
            // The row text is the brand's getValue() result.
            holder.tv_select_name.setText(brand.getValue());
            // Example: after setSelectedPosition(1), the redraw sets row 1 selected and every
            // other row unselected, including recycled holders that were selected before.
            holder.tv_select_name.setSelected(position == selectedPosition);

            holder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickUtils.isFastClick() returning true drops the click before the listener is
                    // consulted.
                    if (ClickUtils.isFastClick()) return;
                    if (listener != null) {
                        listener.onBrandSelected(position, brand);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    /**
     * Without a listener, taps are dropped after the fast-click check.
     */
    public interface onItemListener {
        void onBrandSelected(int position, StationGasVo.Brand brand);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The annotations use R2 ids because they must be constant, while the binding class finds
         * the views through R.id.
         */
        @BindView(R2.id.tv_select_name)
        TextView tv_select_name;

        @BindView(R2.id.layout_item)
        LinearLayout layout_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
