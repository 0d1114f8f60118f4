/*
 * Feeds a RecyclerView in a map bottom sheet with one row per vehicle, or with a single
 * empty-state row when the list is empty. setVehicles swaps the list and redraws it. getItemCount
 * and getItemViewType then decide how many rows there are and which of the two holder types
 * onCreateViewHolder inflates. onBindViewHolder fills a vehicle row from its VehicleVo and wires
 * eight text views to work order or car detail actions, while the empty row's button forwards to
 * the empty-click listener. The listeners and the activity, used for images, resources and
 * starting screens, are shared by all rows.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.utils.MoneyUtils;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.activity.CarDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderIsHandlingDetailActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkOrderWaitHandleListActivity;
import com.quarero.app.mobje.work.mvp.ui.view.MarqueTextView;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

public class MapCarBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据
    private List<VehicleVo> vehicles;

    //显示空布局
    private int emptyViewType = 0;
    //显示正常的布局
    private int itemViewType = 1;

    private int selectedPosition = -1;

    /**
     * Receives the vehicle when a work-order-type text is clicked; while it is null, those clicks
     * do nothing.
     */
    private BottomSheetAdapterItemClick itemClickListener = null;
    private NotifyItemChangedLinsenter notifyItemChangedListener = null;
    /**
     * Called from the empty row's button; while it is null, that button does nothing.
     */
    private MapCarBottomSheetAdapter.BottomSheetAdapterEmptyClick emptyClickListener = null;
    private Activity activity;
    private ImageLoader imageLoader;
    private LinearLayout layout;

    /**
     * The image loader is fetched once here and reused for every row's picture.
     */
    public MapCarBottomSheetAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = ArmsUtils.d(activity).e();
    }

    /**
     * Replacing the list redraws every row, so a new list can switch between vehicle rows and the
     * empty row; only the reference is stored.
     */
    public void setVehicles(List<VehicleVo> vehicles) {
        selectedPosition = -1;
        this.vehicles = vehicles;
        notifyDataSetChanged();
    }

    //定义 Item 点击的方法接口
    public interface BottomSheetAdapterItemClick {
        /**
         * Within this adapter, selectedSize is always passed as 0.
         */
        void onItemClick(VehicleVo rentalCarVo, int selectedSize);
    }

    public interface BottomSheetAdapterEmptyClick {
        void onEmptyClick();
    }

    public interface NotifyItemChangedLinsenter {
        void onNotifyItemChanged(int selectedPosition);
    }

    public void setItemClickListener(BottomSheetAdapterItemClick listener) {
        this.itemClickListener = listener;
    }

    public void setEmptyClickListener(MapCarBottomSheetAdapter.BottomSheetAdapterEmptyClick listener) {
        this.emptyClickListener = listener;
    }

    public void setNotifyItemChangedListener(NotifyItemChangedLinsenter listener) {
        this.notifyItemChangedListener = listener;
    }


    /**
     * The int argument is the view type from getItemViewType: 0 inflates the empty layout, and any
     * other value inflates the vehicle row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == emptyViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mobje_work_map_car_sheet_dialog_item_list_empty, viewGroup, false);
            return new EmpytyHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mobje_work_item_map_car_sheet_dialog, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // Returning before get avoids a NullPointerException when no list has been set.
            if (vehicles == null) {
                return;
            }
            VehicleVo vehicle = vehicles.get(i);
            // Holders are recycled, so all four button groups are hidden first and one is shown
            // again below; without this, a row could keep the group of the vehicle it showed
            // before.
            holder.llyClickAllRoot.setVisibility(View.GONE);
            holder.llyClickWorkRoot.setVisibility(View.GONE);
            holder.llyClickWorkRootDoing.setVisibility(View.GONE);
            holder.llyClickCarRoot.setVisibility(View.GONE);

            if (!ObjectUtils.a(vehicle.workOrderType)) {
                holder.tvWorkOrderTypeDoing.setText(vehicle.workOrderType.getValue());
                holder.tvWorkOrderTypeDoing2.setText(vehicle.workOrderType.getValue());
            }
            if (VehicleVo.StatusOnline.ONLINE == vehicle.vehicleResourceStatus) {
                holder.tvCarOnline.setBackgroundResource(R.color.public_color_FF06CB7E);
                holder.tvCarOnline.setText("上线");
            } else if (VehicleVo.StatusOnline.OFFLINE == vehicle.vehicleResourceStatus) {
                holder.tvCarOnline.setBackgroundResource(R.color.public_color_979797);
                holder.tvCarOnline.setText("下线");
            }
            // The icon starts as a transparent color, so a status other than FREE, BOOK or USING
            // clears any icon left from a recycled row; FREE picks the free icon, and BOOK or
            // USING picks the using icon.
            int statusIcon = R.color.public_color_transparent;
            if (VehicleVo.StatusUse.FREE == vehicle.statusUse) {
                statusIcon = R.mipmap.mobje_work_car_using_state_free;
            } else if (VehicleVo.StatusUse.BOOK == vehicle.statusUse || VehicleVo.StatusUse.USING == vehicle.statusUse) {
                statusIcon = R.mipmap.mobje_work_car_using_state_using;
            }
            holder.ivCardTypeRight.setImageResource(statusIcon);
            if (!ObjectUtils.a(vehicle.picone)) {
                imageLoader.loadImage(this.activity, CommonImageConfigImpl.builder().url(vehicle.picone)
                        .placeholder(R.mipmap.mobje_rental_car_loading)   //占位符
                        .errorPic(R.mipmap.mobje_rental_car_load_error)   //错误占位符
                        .imageView(holder.ivCarLoading).build());//图片加载
            }
            // Series and model are joined with no separator; for example, series "X5" and model
            // "M" give "X5M".
            holder.tvBrandName.setText(String.format("%s%s", vehicle.series, vehicle.model));
            holder.tvPlateLicenseNo.setText(vehicle.carplate);
            holder.tvSustainedMileageValue.setText(MoneyUtils.formatOptionalDecimalsDown(vehicle.surplusMileage));
            // The label falls back to this string resource unless the power mode is OIL or
            // ELECTRICITY. Those two modes also tint the plate number and show the matching
            // remaining level, which becomes empty text when the value is null or empty.
            String powerUnit = activity.getString(R.string.public_tima_unknown_center_short);
            if (VehicleVo.DynamicModel.OIL == vehicle.dynamicModel) {
                powerUnit = "油量(%)";
                holder.tvPlateLicenseNo.setTextColor(ContextCompat.getColor(activity, R.color.public_color_FF53A8F4));
                holder.tvOilValue.setText(TextUtils.isEmpty(vehicle.surplusOil) ? "" : vehicle.surplusOil);
            } else if (VehicleVo.DynamicModel.ELECTRICITY == vehicle.dynamicModel) {
                powerUnit = "电量(%)";
                holder.tvPlateLicenseNo.setTextColor(ContextCompat.getColor(activity, R.color.public_color_FF06CB7E));
                holder.tvOilValue.setText(TextUtils.isEmpty(vehicle.surplusElectric) ? "" : vehicle.surplusElectric);
            }
            holder.tvPowerType.setText(powerUnit);
            int length = vehicle.notDoneTotal;
            // A vehicle whose workOrderType is anything but OrderType.NULL gets the all-actions
            // group; otherwise only the work group is shown, and the doing and car groups stay
            // hidden.
            if (WorkOrderVo.OrderType.NULL != vehicle.workOrderType) {
                holder.llyClickAllRoot.setVisibility(View.VISIBLE);
            } else {
                holder.llyClickWorkRoot.setVisibility(View.VISIBLE);
            }


            // Listeners are set on every bind, so a recycled view's clicks carry this row's
            // vehicle. The two order-info texts open the waiting list, the two doing texts go to
            // the item listener through handleCarClick, and the four car-info texts open car
            // details.
            bindCarClick(this.activity, holder.tvClickWorkOrderInfo, WorkOrderWaitHandleListActivity.class, vehicle);
            bindCarClick(this.activity, holder.tvClickWorkOrderInfo2, WorkOrderWaitHandleListActivity.class, vehicle);
            bindCarClick(this.activity, holder.tvWorkOrderTypeDoing, WorkOrderIsHandlingDetailActivity.class, vehicle);
            bindCarClick(this.activity, holder.tvWorkOrderTypeDoing2, WorkOrderIsHandlingDetailActivity.class, vehicle);
            bindCarClick(this.activity, holder.tvClickCarInfo, CarDetailActivity.class, vehicle);
            bindCarClick(this.activity, holder.tvClickCarInfo2, CarDetailActivity.class, vehicle);
            bindCarClick(this.activity, holder.tvClickCarInfo3, CarDetailActivity.class, vehicle);
            bindCarClick(this.activity, holder.tvClickCarInfo4, CarDetailActivity.class, vehicle);

        } else {
            ((EmpytyHolder) viewHolder).btnAppointmentSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so the listener set when the
                    // button is pressed is the one that gets called.
                    if (emptyClickListener != null) {
                        emptyClickListener.onEmptyClick();
                    }
                }
            });
        }
    }

    /**
     * The lambda captures the target, vehicle and activity of this bind, so a later click acts on
     * them and not on values current at click time.
     */
    private void bindCarClick(Activity activity, View view, Class targetClass, VehicleVo vehicle) {
        view.setOnClickListener((view1) -> handleCarClick(targetClass, vehicle, activity, view1));
    }

    /**
     * Fast repeat clicks are dropped first. When the ObjectUtils.a check on the target's simple
     * name against WorkOrderIsHandlingDetailActivity takes its branch, the item listener is told
     * instead of opening a screen. Any other target is started with the vehicle as an extra.
     */
    private void handleCarClick(Class targetClass, VehicleVo vehicle, Activity activity, View view) {
        if (ClickUtils.isFastClick()) {
            //不响应快速点击
            return;
        }
        if (ObjectUtils.a(targetClass.getSimpleName(), WorkOrderIsHandlingDetailActivity.class.getSimpleName())) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(vehicle, 0);
            }
            return;
        }
        Intent intent = new Intent(activity, targetClass);
        // VehicleVo goes into the intent under this key, so the opened screen must read it back
        // with the same key.
        intent.putExtra("INTENT_STR_MAP_CAR_DATA", vehicle);
        activity.startActivity(intent);
    }


    @Override
    public int getItemViewType(int position) {
        // position equals size only for an empty list, because getItemCount returns size for a
        // non-empty one; for example, an empty list gives one row at position 0, which gets the
        // empty type 0.
        return vehicles != null && position == vehicles.size() ? emptyViewType : itemViewType;
    }

    static class EmpytyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_submit)
        Button btnAppointmentSubmit;

        public EmpytyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a vehicle row; ButterKnife.bind fills the annotated fields from the row layout
     * when the holder is created, so they are ready before onBindViewHolder runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_plateLicense_no)
        TextView tvPlateLicenseNo;
        @BindView(R.id.iv_car_loading)
        ImageView ivCarLoading;
        @BindView(R.id.tv_sustained_mileage_value)
        TextView tvSustainedMileageValue;
        @BindView(R.id.tv_power_type)
        TextView tvPowerType;
        @BindView(R.id.tv_oil_value)
        TextView tvOilValue;
        @BindView(R.id.tv_car_online)
        TextView tvCarOnline;
        @BindView(R.id.tv_brand_name)
        MarqueTextView tvBrandName;
        @BindView(R.id.iv_card_type_right)
        ImageView ivCardTypeRight;
        @BindView(R.id.tv_work_order_type_doing)
        TextView tvWorkOrderTypeDoing;
        @BindView(R.id.tv_work_order_type_doing3)
        TextView tvWorkOrderTypeDoing2;
        @BindView(R.id.lly_click_all_root)
        LinearLayout llyClickAllRoot;
        @BindView(R.id.lly_click_work_root)
        LinearLayout llyClickWorkRoot;
        @BindView(R.id.lly_click_work_root_doing)
        LinearLayout llyClickWorkRootDoing;
        @BindView(R.id.lly_click_car_root)
        LinearLayout llyClickCarRoot;
        @BindView(R.id.tv_click_work_order_info)
        TextView tvClickWorkOrderInfo;
        @BindView(R.id.tv_click_work_order_info2)
        TextView tvClickWorkOrderInfo2;
        @BindView(R.id.tv_click_car_info)
        TextView tvClickCarInfo;
        @BindView(R.id.tv_click_car_info2)
        TextView tvClickCarInfo2;
        @BindView(R.id.tv_click_car_info3)
        TextView tvClickCarInfo3;
        @BindView(R.id.tv_click_car_info4)
        TextView tvClickCarInfo4;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row; for example, three vehicles give 3 rows, and
        // an empty list gives 1.
        return vehicles == null || vehicles.size() == 0 ? 1 : vehicles.size();
    }
}
