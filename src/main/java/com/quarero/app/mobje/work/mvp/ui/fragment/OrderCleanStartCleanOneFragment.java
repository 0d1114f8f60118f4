/*
 * First step of starting a clean, where the worker attaches up to six before-cleaning photos to a
 * work order. The picture list starts as a single add tile of type -1. A tap on the tile opens the
 * presenter's photo sheet, and images that come back through showUploadedImage go in before the
 * tile. A tap on a photo opens a dialog to retake or delete it, and pendingCount holds the index
 * that a retake or a confirmed delete acts on. Submit sends the photos' online URLs through
 * updateWorkOrderClean. setCleanUpdating then pushes OrderCleanStartCleanTwoFragment, and an OK
 * result from that step is passed on to this fragment's own target.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.mvp.model.entity.BaseResponseModel;
import com.quarero.app.mobje.work.mvp.model.entity.DealerVo;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationElectricDataVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationGasVo;
import com.quarero.app.mobje.work.mvp.model.entity.StationWashVo;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 工单-清洁：上传洗车前照片
 */
public class OrderCleanStartCleanOneFragment extends OrderCommonFragment {

    @BindView(R2.id.rv_before_pic)
    RecyclerView rvBeforePic;

    /**
     * Photos followed by the add tile. A size of 7 means six photos plus the tile, which is the
     * upload limit.
     */
    List<ImageEntity> beforePics = new ArrayList<>();
    ImageAdapter beforeAdapter;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mobje_work_fragment_order_clean_start_clean_one, container, false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void reloadData(View view) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadService.showCallback(SuccessCallback.class);
        // The caller must supply the order under this key; refreshViews and the submit both read
        // it.
        workOrder = (WorkOrderVo) getArguments().getSerializable("INTENT_STR_ORDER_VO");
        beforePics.clear();
        // Seeds the add tile, of type -1 with no URL. Inserts at size()-1 from refreshViews and
        // for flag 2004 keep it last.
        beforePics.add(new ImageEntity(-1, null));
        beforeAdapter = new ImageAdapter(getContext());
        beforeAdapter.setImages(beforePics);
        beforeAdapter.setOnItemListener(new ImageAdapter.onItemListener() {
            @Override
            public void onImageClick(int position, ImageEntity entity) {
                // Type -1 is the add tile. With 7 entries, six photos plus the tile, a further add
                // is refused.
                if (-1 == entity.getType()) {
                    if (beforePics.size() >= 7) {
                        showMessage("最多上传6张图片");
                        return;
                    }
                    mPresenter.showPhotoSheet(getActivity());
                } else {
                    imageDialog.loadImage(entity);
                    imageDialog.show();
                    // The listener is set again on every tap, so its callbacks use this tap's
                    // position.
                    imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
                        @Override
                        public void onRetake(ImageEntity image) {
                            imageDialog.dismiss();
                            // Stored so that showUploadedImage, for any flag other than 2004, puts
                            // the new image at this index in place of the old one.
                            pendingCount = position;
                            mPresenter.showPhotoSheetForResult(2005, getActivity());
                        }

                        @Override
                        public void onDelete(ImageEntity image) {
                            imageDialog.dismiss();
                            // Removes the entry at the tapped position without asking, unlike the
                            // delete icon path.
                            beforePics.remove(position);
                            beforeAdapter.setImages(beforePics);
                            ToastUtils.a("删除图片成功");
                        }

                        @Override
                        public void onSubmit(ImageEntity image) {
                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(int position, ImageEntity entity) {
                // The index is kept until the user answers; deleteCurrentPic removes it only after
                // '确定'.
                pendingCount = position;
                // The isShowing check stops a second click from showing the dialog again.
                if (!materialDialog.isShowing()) {
                    materialDialog.show();
                }
            }
        });
        rvBeforePic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBeforePic.setAdapter(beforeAdapter);

        initDialogs();
        refreshViews();
    }

    /**
     * Runs on each initData. The button listeners are given in the same order as the texts, so
     * '取消' hides the dialog and '确定' deletes the entry at pendingCount.
     */
    private void initDialogs() {
        imageDialog = new CommonImageDialog(getContext());
        materialDialog = new MaterialDialog(getContext());
        materialDialog.setTitle("温馨提示");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setContent("确认删除图片吗").setButtonTexts(new String[]{"取消", "确定"});
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                () -> hideDeleteDialog(),
                () -> deleteCurrentPic()
        });
    }

    private void hideDeleteDialog() {
        materialDialog.dismiss();
    }

    private void deleteCurrentPic() {
        // Uses the index stored by onDeleteClick, then gives the adapter the list again to redraw
        // it.
        beforePics.remove(pendingCount);
        beforeAdapter.setImages(beforePics);
        ToastUtils.a("删除图片成功");
        materialDialog.dismiss();
    }

    /**
     * Puts start photos already saved on the order before the add tile. Example: "a.jpg;b.jpg"
     * turns [tile] into [a, b, tile], with each entry carrying its URL as its online URL.
     */
    @Override
    protected void refreshViews() {
        // Returns early when ObjectUtils.a holds for the order or for its startCleanPics.
        if (ObjectUtils.a(workOrder) || ObjectUtils.a(workOrder.startCleanPics)) {
            return;
        }
        String allPicStr = workOrder.startCleanPics;
        List<String> pics = new ArrayList<>(0);
        String[] startPics = {};
        // A string without ';' becomes a one-element array, or an empty one when ObjectUtils.a
        // holds for it.
        if (allPicStr.contains(";")) {
            startPics = allPicStr.split(";");
        } else {
            if (ObjectUtils.a(allPicStr)) {
                startPics = new String[]{};
            } else {
                startPics = new String[] {allPicStr};
            }
        }
        pics.addAll(Arrays.asList(startPics));
        for (String sp : pics) {
            ImageEntity one = new ImageEntity(0, sp);
            // The online URL matters because onViewClicked submits only entries that have one.
            one.setOnlineUrl(sp);
            if (beforePics.size() >= 7) {
                // Six photos plus the add tile are already shown; further ones are not added.
                continue;
            } else {
                // Inserting at size()-1 keeps the tile last; [a, tile] plus b gives [a, b, tile].
                beforePics.add(beforePics.size() - 1, one);
            }
        }
        beforeAdapter.setImages(beforePics);
    }

    @OnClick({R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            // 实际场景点太快，可能会造成重复提交
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Size 1 or less means only the add tile is there, so there is no photo to send.
            if (beforePics == null || 1 >= beforePics.size()) {
                ToastUtils.a("请上传洗车前照片");
                return;
            }
            ArrayList<String> startCleanPics = new ArrayList<>();
            // Skips the add tile and any photo without an online URL. Example: [a with URL, b
            // without, tile] submits only [a].
            for (ImageEntity image : beforePics) {
                if (image.getType() == 0 && !TextUtils.isEmpty(image.getOnlineUrl())) {
                    startCleanPics.add(image.getOnlineUrl());
                }
            }
            // Sends the order id and the start URL list with an empty end-picture list; the other
            // arguments are null or empty.
            mPresenter.updateWorkOrderClean(1, workOrder.id, null, "", null, null, startCleanPics, new ArrayList<>(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code given to step two in setCleanUpdating.
        if (10000 == requestCode && resultCode == Activity.RESULT_OK) {
            // 接收下一步的结果，并把结果发送给上层
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            getFragmentManager().popBackStack();
        } else if (2002 == requestCode || 2003 == requestCode) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Whatever the flag, opens step two over R.id.container. It gets the same order in its
     * arguments and this fragment as target under 10000, and the transaction goes on the back
     * stack.
     */
    @Override
    public void setCleanUpdating(boolean confirmed) {
        OrderCleanStartCleanTwoFragment one = new OrderCleanStartCleanTwoFragment();
        one.setTargetFragment(this, 10000);
        Bundle args = new Bundle();
        args.putSerializable("INTENT_STR_ORDER_VO", workOrder);
        one.setArguments(args);
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.add(R.id.container, one, one.getClass().getSimpleName());
        transaction.addToBackStack(null);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commitAllowingStateLoss();
        // Runs the add at once; the target is told OK only when step two hands its result back.
        requireFragmentManager().executePendingTransactions();
    }

    @Override
    public void showMoveCarUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {
        // Shows the error text through showMessage.
        showMessage(errorMessage.getErrmsg());
    }

    @Override
    public void showUploadedImage(int flag, ImageEntity image) {
        // Flag 2004 adds before the tile. Any other flag replaces the entry at pendingCount: [a,
        // b, tile] with pendingCount 1 and a new c becomes [a, c, b, tile], then removing index 2
        // leaves [a, c, tile].
        if (2004 == flag) {
            beforePics.add(beforePics.size() - 1, image);
        } else {
            beforePics.add(pendingCount, image);
            beforePics.remove(pendingCount + 1);
        }
        beforeAdapter.setImages(beforePics);
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
    }

    @Override
    public void showWorkOrderDetail(WorkOrderVo workOrder, boolean async) {
    }

    @Override
    public void showVehicleInfo(VehicleVo vehicleInfo, boolean async) {
    }

    @Override
    public void showDealerList(List<DealerVo> data, boolean async) {
    }

    @Override
    public void setGasUpdating(boolean visible) {
    }

    @Override
    public void setFixUpdating(boolean enabled) {
    }

    @Override
    public void setCheckingUpdating(boolean enabled) {

    }

    @Override
    public void setSearching(boolean visible) {
    }

    @Override
    public void setReturning(boolean visible) {
    }

    @Override
    public void setFinishing(boolean inProgress) {
    }

    @Override
    public void showMessage(@NonNull String msg) {
        // Used for the six-photo limit and for error text; passed to ToastUtils.a.
        ToastUtils.a(msg);
    }

    @Override
    public void showSuccessMessage(String info) {
    }

    @Override
    public void showWarningMessage(String error) {
    }

    @Override
    public void showElectricData(StationElectricDataVo data, boolean async) {
    }

    @Override
    public void showStationGasList(List<StationGasVo> data, boolean async) {
    }

    @Override
    public void showStationWashList(List<StationWashVo> data, boolean async) {
    }

    @Override
    public void setDistributing(boolean enabled) {
    }

    @Override
    public void setCommandRunning(boolean visible) {
    }

    @Override
    public void setOperatorLoading(boolean editable) {
    }

    /**
     * Left empty, so uploads show no progress state on this screen.
     */
    @Override
    public void setImageUploading(boolean uploading) {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void showFinishFlag(WorkOrderVo.FinishFlag flag, boolean needInputAlarm) {

    }

    @Override
    public void showStationListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showWorkOrderDetailError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showRescueUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showOtherUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showMaintainUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showGasUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showFixUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    /**
     * Left empty, so a clean-update error gives no feedback here.
     */
    @Override
    public void showCleanUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showCheckingUpdateError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showSearchElectricError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showReturnError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showFinishError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showDistributeError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showCommandError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showOperatorListError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showImageUploadError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    @Override
    public void showVehicleInfoError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }

    /**
     * Last of the error callbacks; the only one handled here is showMoveCarUpdateError.
     */
    @Override
    public void showStationWashError(BaseResponseModel.ModeErrorMessage errorMessage) {

    }
}
