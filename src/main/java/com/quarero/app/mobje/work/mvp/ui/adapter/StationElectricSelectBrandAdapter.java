/*
 * Shows electric operators as selectable rows, highlights one of them, and reports row taps to a
 * listener. The caller passes the list and the highlighted index through setOperators, and can
 * later move the highlight with setSelectedPosition. Both setters redraw every row through
 * notifyDataSetChanged. Each row's click handler is rebuilt on every bind, so it always carries
 * that row's current position and operator.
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
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricOperatorVo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class StationElectricSelectBrandAdapter extends RecyclerView.Adapter {

    private Context context;
    private StationElectricSelectBrandAdapter.onItemListener listener;

    /**
     * Index of the highlighted row. The default of 0 highlights the first row. No range check is
     * made, so a negative or too-large value highlights no row.
     */
    private int selectedPosition = 0;
    /**
     * Starts as an empty list from the constructor. setOperators may replace it with null, which
     * getItemCount turns into zero rows.
     */
    private List<StationElectricOperatorVo> operators = null;

    public StationElectricSelectBrandAdapter(Context context) {
        this.operators = new ArrayList<>(0);
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list appear at the
     * next redraw.
     */
    public void setOperators(int selectedPosition, List<StationElectricOperatorVo> operators) {
        this.selectedPosition = selectedPosition;
        this.operators = operators;
        notifyDataSetChanged();
    }

    /**
     * Changes only the highlight. A tap does not move it by itself, because onClick only notifies
     * the listener; the listener must call this method.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemListener(StationElectricSelectBrandAdapter.onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params but the view is not attached, because
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_select_gas_station, parent, false);
        return new StationElectricSelectBrandAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        bindItemView((MyViewHolder) holder, position);
    }

    public void bindItemView(@NonNull final MyViewHolder holder, final int position) {
        // position comes from getItemCount, so it is in range whenever the list is non-empty.
        if (operators != null && operators.size() > 0) {
            final StationElectricOperatorVo operator = operators.get(position);
            holder.tv_select_name.setText(operator.operatorName);
            // Example: with selectedPosition 2, only row 2's text is in the selected state. All
            // other rows are bound with false, which clears any earlier selection on a recycled
            // holder.
            holder.tv_select_name.setSelected(position == selectedPosition);

            holder.layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickUtils.isFastClick() returning true drops the click; the position and operator
                    // captured at bind time are what the listener receives.
                    if (ClickUtils.isFastClick()) return;
                    if (listener != null) {
                        listener.onItemSelected(position, operator);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return operators == null ? 0 : operators.size();
    }

    /**
     * With no listener set, taps are dropped.
     */
    public interface onItemListener {
        void onItemSelected(int position, StationElectricOperatorVo operator);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The annotations use R2 ids because they need constant values, while the binding class
         * looks the views up through R.id at run time.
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
