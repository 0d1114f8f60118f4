/*
 * Activity where the user takes a car offline: they write a reason, may attach up to six photos,
 * and submit a report through CarOfflinePresenter. On start it reads vin and carPlate from the
 * intent and sets up a vertical reason list, which is filled from past offline recordings. It also
 * builds a horizontal photo strip that begins with a single add-button entry of type -1, and new
 * photos are inserted before that entry. The presenter answers through the view methods:
 * showRecordings fills the reasons, showPhoto inserts or replaces a photo, and completeSubmit
 * opens a success screen and closes this one.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.di.component.DaggerCarOfflineComponent;
import com.quarero.app.mobje.work.mvp.contract.CarOfflineContract;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.response.OfflineRecording;
import com.quarero.app.mobje.work.mvp.presenter.CarOfflinePresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.CarOfflineReasonAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.ImageAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonImageDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

public class CarOfflineActivity extends BaseCommonActivity<CarOfflinePresenter>
    implements CarOfflineContract.CarOfflineView {

  private static final String[] offlineReasons = new String[] {
      "油量不足，需要加油了",
      "车辆故障，需要加油了",
      "车辆今日限行，但是还在线上，客户预定了不能开"
  };
  /**
   * Both dialogs are created in initDialogs and are null before it runs. The image callbacks use
   * them, so that setup must finish before any image is clicked.
   */
  CommonImageDialog imageDialog;
  MaterialDialog confirmDialog;
  @BindView(R.id.rv_confirm_offline_reason)
  RecyclerView rvConfirmOfflineReason;
  @BindView(R.id.et_send_work_order_content)
  EditText etSendWorkOrderContent;
  @BindView(R.id.tv_count_pic)
  TextView tvCountPic;
  @BindView(R.id.rv_confirm_pic)
  RecyclerView rvConfirmPic;
  @BindView(R.id.iv_left_icon)
  ImageView ivLeftIcon;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right_icon)
  ImageView ivRightIcon;
  /**
   * Read from intent extras and null if the caller left them out. carPlate is sent both when
   * recordings are loaded and when the report is submitted.
   */
  String vin;
  String carPlate;
  private CarOfflineReasonAdapter reasonAdapter;
  private ImageAdapter imageAdapter;
  /**
   * Shared with imageAdapter through setImages. The add entry sits at the end, so the photo count
   * is size - 1. For example, three photos plus the add entry give size 4, and the label shows
   * 3/6.
   */
  private ArrayList<ImageEntity> imageEntities;
  private List<String> reasons;

  /**
   * Index written by onDeleteClick and onRetake, and read later by deleteSelectedImage and
   * showPhoto. It keeps its last value until it is set again.
   */
  int selectedImagePosition = 0;

  /**
   * Builds the Dagger component with this activity as the view and injects the activity, which
   * sets mPresenter before it is used in initData.
   */
  @Override public void injectComponent(@NonNull AppComponent appComponent) {
    DaggerCarOfflineComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.mobje_work_activity_car_offline;
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    this.initViewsAndLoadRecordings();
  }

  private void initViewsAndLoadRecordings() {
    ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
    tvTitle.setText("车辆下线");
    // Resource id 0 removes any background from the title.
    tvTitle.setBackgroundResource(0);
    ivRightIcon.setVisibility(View.GONE);

    Intent intent = getIntent();

    vin = intent.getStringExtra("vin");
    carPlate = intent.getStringExtra("carPlate");

    // Starts empty and is refilled each time showRecordings runs.
    reasons = new ArrayList<>(0);

    reasonAdapter = new CarOfflineReasonAdapter(this);
    rvConfirmOfflineReason.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvConfirmOfflineReason.setAdapter(reasonAdapter);
    reasonAdapter.setListener(new CarOfflineReasonAdapter.onItemListener() {
      @Override public void onReasonSelected(String text) {
        // A picked reason is added on a new line after any existing text. For example, text "A"
        // plus a picked "B" gives "A\nB". The cursor then moves to the end.
        if (!ObjectUtils.isEmpty(etSendWorkOrderContent.getText().toString())) {
          text = etSendWorkOrderContent.getText().toString() + "\n" + text;
        }

        etSendWorkOrderContent.setText(text);
        etSendWorkOrderContent.setSelection(text.length());
        etSendWorkOrderContent.requestFocus();
      }
    });

    imageEntities = new ArrayList<>(1);

    // Placeholder entry with type -1 and an empty URL. Clicking it opens photo capture instead of
    // the image viewer.
    ImageEntity add = new ImageEntity(-1, "");
    imageEntities.add(add);

    imageAdapter = new ImageAdapter(this);
    imageAdapter.setImages(imageEntities);
    imageAdapter.setOnItemListener(new ImageAdapter.onItemListener() {

      @Override public void onImageClick(int position, ImageEntity entity) {
        if (-1 == entity.getType()) {
          // Seven entries means six photos plus the add entry, so any further photo is refused.
          if (imageEntities.size() >= 7) {
            showMessage3("最多上传6张图片");
            return;
          }

          // The retake path below passes 2005 explicitly. showPhoto appends only for code 2004 and
          // treats any other code as a replacement at selectedImagePosition.
          mPresenter.showPhotoDialog(CarOfflineActivity.this);
        } else {
          imageDialog.loadImage(entity);
          imageDialog.show();
          imageDialog.setOnRetakeListener(new CommonImageDialog.OnRetakeListener() {
            @Override public void onSubmit(ImageEntity entity) {

            }

            @Override public void onDelete(ImageEntity entity) {
              imageDialog.dismiss();

              // Removes the entry at the position captured when it was clicked, then refreshes the
              // adapter and the count label.
              imageEntities.remove(position);
              imageAdapter.setImages(imageEntities);

              tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/6)", imageEntities.size() - 1));

              ToastUtils.a("删除图片成功");
            }

            @Override public void onRetake(ImageEntity entity) {
              imageDialog.dismiss();

              // Stores the position so that the returned photo replaces this entry in showPhoto.
              selectedImagePosition = position;

              mPresenter.showPhotoDialog(2005, CarOfflineActivity.this);
            }
          });
        }
      }

      // Deletion from the strip goes through the confirm dialog. The stored position is what
      // deleteSelectedImage removes once the user confirms.
      @Override public void onDeleteClick(int position, ImageEntity entity) {
        selectedImagePosition = position;

        // The isShowing check stops a second tap from showing the dialog again.
        if (!confirmDialog.isShowing()) {
          confirmDialog.show();
        }
      }
    });
    rvConfirmPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    rvConfirmPic.setAdapter(imageAdapter);

    // Builds the image viewer and the delete confirm dialog; both must
    // exist before any image callback fires.
    initDialogs();

    // The user check comes after the views are set up, so the screen still works without a user;
    // only the recording load is skipped.
    User user = UserInfoManager.getInstance(this).getUser();

    if (ObjectUtils.isEmpty(user)) {
      showMessage3("用户信息异常，请重新登录");
      return;
    }

    // Concatenating with "" turns the aid into a String for this call.
    mPresenter.loadOfflineRecordings(user.getUser().getAid() + "", carPlate);
  }

  private void initDialogs() {

    imageDialog = new CommonImageDialog(this);

    confirmDialog = new MaterialDialog(this);
    confirmDialog.setTitle("温馨提示");
    // Taps outside do not close the dialog, so the user must choose a button.
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.setContent("确认删除图片吗")
        .setButtonTexts("取消", "确定");
    // The first listener goes with the first button text and the second with the second, so cancel
    // dismisses and confirm deletes.
    confirmDialog.setOnButtonClickListeners(
        this::dismissConfirmDialog,
        this::deleteSelectedImage);
  }

  private void dismissConfirmDialog() {
    confirmDialog.dismiss();
  }

  private void deleteSelectedImage() {
    imageEntities.remove(selectedImagePosition);
    imageAdapter.setImages(imageEntities);

    tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/6)", imageEntities.size() - 1));

    ToastUtils.a("删除图片成功");

    confirmDialog.dismiss();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes every activity result on to the presenter, which handles results of activities
    // started for it.
    mPresenter.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick(value = {
      R.id.car_offline_btn,
      R.id.send_work_order,
      R.id.iv_left_icon
  })
  public void onClick(View view) {

    // The back icon and car_offline_btn both just finish the screen.
    switch (view.getId()) {

      case R.id.iv_left_icon: {
        close();
        break;
      }

      case R.id.car_offline_btn:{
        close();
        break;
      }

      case R.id.send_work_order: {
        // Returns early when isFastClick reports a repeat within the 1000 ms window, which keeps
        // duplicate reports from being sent.
        if (ClickUtils.isFastClick(1000L)) {
          return;
        }

        User user = UserInfoManager.getInstance(this).getUser();

        if (ObjectUtils.isEmpty(user)) {
          showMessage3("用户信息异常，请重新登录");
          return;
        }

        // The text is trimmed, so input made only of whitespace counts as empty and is rejected.
        String vin = etSendWorkOrderContent.getText().toString().trim();

        if (ObjectUtils.isEmpty(vin)) {
          showMessage3("请填写车辆下线原因");
          return;
        }

        List<String> images = new ArrayList<>();

        // Only entries of type 0 that have an online URL are sent. The add entry and any photo
        // without an uploaded URL are skipped.
        for (ImageEntity image : imageEntities) {
          if (image.getType() == 0 && !TextUtils.isEmpty(image.getOnlineUrl())) {
            images.add(image.getOnlineUrl());
          }
        }

        // The aid is passed as is here, while the recordings load sends it as a String. The
        // trimmed text content is passed as the third argument.
        mPresenter.submitOfflineReport(user.getUser().getAid(), this.carPlate, vin, images);
        break;
      }
    }
  }

  public void showLoading3() {
    showLoading();
  }

  public void hideLoading3() {
    hideLoading();
  }

  public void showMessage3(@NonNull String message) {
    showMessage(message);
  }

  public void close() {
    finish();
  }

  @Override public void showPhoto(int code, ImageEntity image) {

    // Worked case: [P1, add] has size 2, so the new photo goes in at index 1, giving [P1, P2,
    // add].
    if (2004 == code) {
      // new photo goes in front of the trailing add button
      imageEntities.add(imageEntities.size() - 1, image);
    } else {
      // retaken photo replaces the selected one
      imageEntities.add(selectedImagePosition, image);
      // Worked case: [P1, P2, add] with selected index 0 becomes [N, P1, P2, add] after the
      // insert, then [N, P2, add] after removing index 1.
      imageEntities.remove(selectedImagePosition + 1);
    }

    imageAdapter.setImages(imageEntities);

    tvCountPic.setText(String.format(Locale.CHINA, "上传照片(%d/6)", imageEntities.size() - 1));
  }

  public void onIntentReceived(@NonNull Intent intent) {

  }

  @Override public void completeSubmit() {
    // Opens the success screen with a title extra. finish takes this activity off the back stack,
    // so back does not return to the submitted form.
    Intent i = new Intent(this, CarOnlineSuccessActivity.class);
    i.putExtra("title", "车辆下线成功");
    startActivity(i);

    finish();
  }

  @Override public void showNearbyStations(List<StationNearly> result, boolean connectedResult) {

  }

  @Override public void showRecordings(List<OfflineRecording> recordings) {
    // Clears and refills the shared list, skipping recordings with an empty or null reason, then
    // hands the list back to the adapter.
    reasons.clear();

    for (OfflineRecording recording : recordings) {
      String reason = recording.getReason();

      if (!ObjectUtils.isEmpty(reason)) {
        reasons.add(reason);
      }
    }

    reasonAdapter.setReasons(reasons);
  }
}
