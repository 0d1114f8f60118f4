/*
 * Shows a vehicle fault checklist for one work order, lets the user mark, edit and add faults, and
 * sends the marked ones back. Fixed fault items are read from faultType.json and split into left,
 * right and wiper lists, while interior faults form a free list the user adds to. Fault records
 * already on the order arrive through showFaults and are merged into those lists. Tapping an item
 * saves selectedSection and selectedPosition and opens VehicleFaultEditActivity with request code
 * 10000. onActivityResult then passes the returned values to saveEditResult, which uses the saved
 * indexes to update the right item. Submitting turns the marked items into FaultCommitRequest
 * objects, and completeSubmit shows a message and closes the screen.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.di.component.DaggerVehicleFaultComponent;
import com.quarero.app.mobje.work.mvp.contract.VehicleFaultContract;
import com.quarero.app.mobje.work.mvp.model.entity.CommonItem;
import com.quarero.app.mobje.work.mvp.model.entity.CommonItemData;
import com.quarero.app.mobje.work.mvp.model.entity.ImageEntity;
import com.quarero.app.mobje.work.mvp.model.entity.request.FaultCommitRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultInsideItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.FaultsResponse;
import com.quarero.app.mobje.work.mvp.presenter.VehicleFaultPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.VehicleFaultAdapter;
import com.quarero.app.mobje.work.mvp.ui.adapter.VehicleFaultInsideAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.MaterialDialog;
import com.quarero.app.mobje.work.mvp.ui.view.dialog.listener.OnBtnClickListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 车辆故障
 * 车外、车内故障等
 */
public class VehicleFaultActivity extends BaseCommonActivity<VehicleFaultPresenter> implements VehicleFaultContract.VehicleFaultView
{
    /**
     * These tags are written into each request's hitch position and matched against loaded records
     * in showFaults. Interior items use INTERIOR_TRIM, and all fixed items, wipers included, use
     * EXTERIOR_DECORATION.
     */
    private static final String INTERIOR_TRIM_POSITION = "INTERIOR_TRIM";
    private static final String EXTERIOR_DECORATION_POSITION = "EXTERIOR_DECORATION";

    @BindView(R2.id.lly_nav)
    LinearLayout llyNav;
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.lly_content_root_left)
    LinearLayout llyContentRootLeft;
    @BindView(R2.id.rlv_left_content)
    RecyclerView rlvLeftContent;
    @BindView(R2.id.lly_content_root_right)
    LinearLayout llyContentRootRight;
    @BindView(R2.id.rlv_right_content)
    RecyclerView rlvRightContent;
    @BindView(R2.id.rlv_right_inside_content)
    RecyclerView rlvRightInsideContent;
    @BindView(R2.id.btn_send_work_order_submit)
    TextView btnSendSubmit;
    @BindView(R2.id.tv_front_block)
    TextView tvFrontBlock;
    @BindView(R2.id.tv_front_wiper)
    TextView tvFrontWiper;
    @BindView(R2.id.tv_after_wiper)
    TextView tvAfterWiper;

    /**
     * The left and right adapters show the two halves of the fixed item list, and insideAdapter
     * shows the user-added interior faults.
     */
    private VehicleFaultAdapter leftAdapter;
    private VehicleFaultAdapter rightAdapter;
    private VehicleFaultInsideAdapter insideAdapter;

    /**
     * leftItems holds items 0–9 of the JSON data, rightItems holds 10–19 and wiperItems holds
     * 20–22. Wiper indexes 0, 1 and 2 map to tvFrontBlock, tvFrontWiper and tvAfterWiper.
     * insideItems starts empty and grows as faults are added or loaded.
     */
    private List<CommonItem> leftItems;
    private List<CommonItem> rightItems;
    private List<CommonItem> insideItems;
    private List<CommonItem> wiperItems;

    /**
     * These two fields remember which item the edit screen was opened for, because the result
     * comes back later in onActivityResult and carries no index. They must be set before every
     * startEditActivity call.
     */
    private int selectedPosition = 0;
    private int selectedSection = 0; // 0:左侧列表 1：雨刮器 2：右侧列表
    /**
     * sameGroup follows the radio buttons and decides whether saveEditResult updates fixed items
     * or interior items. addingInside tells saveEditResult whether to append a new interior item
     * or change the one at selectedPosition.
     */
    private boolean sameGroup = true; // 同组故障、不同组故障
    private boolean addingInside = true; // 当前是否时添加车内故障动作
    /**
     * dataChanged makes back navigation ask for confirmation. It is set on any edit result or
     * deletion and is never cleared in this class.
     */
    private boolean dataChanged = false; // 是否有未提交的修改
    private String workOrderNo;
    private String carPlate;
    /**
     * orderId is 0 when the intent has no INTENT_STR_ORDER_ID extra, and it is passed on unchanged
     * to the edit screen.
     */
    private long orderId;

    @Override
    public void a(@NonNull AppComponent appComponent)
    {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity's dependencies.
        DaggerVehicleFaultComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .injectVehicleFault(this);
    }

    @Override
    public int a(@Nullable Bundle bundle)
    {
        // This layout holds all the views bound by the BindView fields above.
        return R.layout.mobje_work_acitvity_vehicle_fault_layout_main;
    }

    @Override
    public void b(@Nullable Bundle bundle)
    {
        // All screen setup happens in setUpFaultLists.
        setUpFaultLists();
    }

    private void setUpFaultLists()
    {
        // Resets the shared title bar: back icon on the left, the title text, no title background,
        // and the right icon hidden.
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("车辆故障");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // workOrderNo and carPlate are null if the caller did not pass them, and they go unchanged
        // to loadFaults and commitFaults.
        Intent intent = getIntent();
        orderId = intent.getLongExtra("INTENT_STR_ORDER_ID", 0L);
        workOrderNo = intent.getStringExtra("workOrderNo");
        carPlate = getIntent().getStringExtra("carPlate");

        // 故障项数据
        leftItems = new ArrayList<>(10);
        rightItems = new ArrayList<>(10);
        insideItems = new ArrayList<>(10);
        wiperItems = new ArrayList<>(3);
        // The JSON data must hold at least 23 items, or subList throws IndexOutOfBoundsException.
        // With 23 items, indexes 0–9 go left, 10–19 go right and 20–22 go to the wipers. Any items
        // after index 22 are ignored.
        List<CommonItem> items = GsonUtils.a(ResourceUtils.k("faultType.json"), CommonItemData.class).getData();
        leftItems.addAll(items.subList(0, 10));
        rightItems.addAll(items.subList(10, 20));
        wiperItems.addAll(items.subList(20, 23));

        leftAdapter = new VehicleFaultAdapter(this);
        rightAdapter = new VehicleFaultAdapter(this);
        insideAdapter = new VehicleFaultInsideAdapter(this);
        // Each list scrolls vertically, with items in normal order.
        rlvLeftContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlvRightContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlvRightInsideContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leftAdapter.setItems(leftItems);
        rightAdapter.setItems(rightItems);
        insideAdapter.setItems(insideItems);
        rlvLeftContent.setAdapter(leftAdapter);
        rlvRightContent.setAdapter(rightAdapter);
        rlvRightInsideContent.setAdapter(insideAdapter);

        // Left and right taps record which list (0 or 2) and which row was tapped, so
        // saveEditResult can write the result back to that item. They open the editor with inside
        // set to false.
        leftAdapter.setOnItemListener(new VehicleFaultAdapter.onItemListener()
        {
            @Override
            public void onItemClick(CommonItem commonItem, int position)
            {
                selectedSection = 0;
                selectedPosition = position;
                startEditActivity(false, commonItem);
            }
        });
        rightAdapter.setOnItemListener(new VehicleFaultAdapter.onItemListener()
        {
            @Override
            public void onItemClick(CommonItem commonItem, int position)
            {
                selectedSection = 2;
                selectedPosition = position;
                startEditActivity(false, commonItem);
            }
        });
        // Interior rows report either a delete tap, which asks for confirmation first, or an edit
        // tap. An edit tap opens the editor in interior mode with addingInside false, so the
        // result overwrites the row at selectedPosition.
        insideAdapter.setOnItemListener(new VehicleFaultInsideAdapter.onItemListener()
        {
            @Override
            public void onInsideItemClick(CommonItem commonItem, int position, boolean del)
            {
                if (del)
                {
                    final MaterialDialog materialDialog = new MaterialDialog(VehicleFaultActivity.this);
                    materialDialog.setTitle("温馨提示");
                    materialDialog.setContent("确定删除吗？").setButtonTexts(new String[]{"取消", "确定"}).show();
                    // The first button only closes the dialog, and the second deletes the item.
                    materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                        () -> dismissDialog(materialDialog),
                        () -> removeInsideItem(materialDialog, commonItem)
                    });
                } else
                {
                    selectedPosition = position;
                    addingInside = false;
                    startEditActivity(true, commonItem);
                }
            }

            private void dismissDialog(MaterialDialog materialDialog)
            {
                materialDialog.dismiss();
            }

            // Removes the tapped object itself, refreshes the adapter, marks the screen as changed
            // and enables the submit button.
            private void removeInsideItem(MaterialDialog materialDialog, CommonItem commonItem)
            {
                materialDialog.dismiss();
                insideItems.remove(commonItem);
                insideAdapter.setItems(insideItems);
                dataChanged = true;
                btnSendSubmit.setSelected(true);
                btnSendSubmit.setEnabled(true);
            }
        });

        // The lists and adapters must be built before this point, because showFaults writes into
        // them.
        b.loadFaults(workOrderNo, carPlate, "");
    }

    // 显示放弃编辑确认弹窗
    private void showDiscardChangesDialog()
    {
        // This dialog is shown only when dataChanged is set. The first button keeps the user on
        // the screen, and the second closes it without submitting.
        final MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.setTitle("温馨提示");
        materialDialog.setContent("编辑的内容将不再保留，确认返回？").setButtonTexts(new String[]{"取消", "确定"}).show();
        materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
            () -> dismissDialog(materialDialog),
            () -> confirmExit(materialDialog)
        });
    }

    private static void dismissDialog(MaterialDialog materialDialog)
    {
        materialDialog.dismiss();
    }

    private void confirmExit(MaterialDialog materialDialog)
    {
        materialDialog.dismiss();
        finish();
    }

    /**
     * Passes the order id, whether the item is interior, and the item itself. Request code 10000
     * is the only code onActivityResult acts on.
     */
    public void startEditActivity(boolean inside, CommonItem data)
    {
        Intent intent = new Intent(this, VehicleFaultEditActivity.class);
        intent.putExtra("INTENT_STR_ORDER_ID", orderId);
        intent.putExtra("isInside", inside);
        intent.putExtra("data", data);
        startActivityForResult(intent, 10000);
    }

    /**
     * Applies one edit result to the item chosen before the editor opened. In same-group mode,
     * selectedSection picks the list: 0 is left, 2 is right and 1 is the wipers, whose text view
     * at the same index also gets its selected state. When isDel is true the item is unselected,
     * but its url, remark and show status are still overwritten with the returned values. In the
     * other mode, a new interior item is appended when addingInside is set; otherwise the item at
     * selectedPosition is updated or removed.
     */
    public void saveEditResult(boolean isDel, String pic, String rmk, String type, int showStatus)
    {
        dataChanged = true;
        if (sameGroup)
        { // 同组故障
            if (selectedSection == 0)
            {
                leftItems.get(selectedPosition).setSelect(!isDel);
                leftItems.get(selectedPosition).setUrl(pic);
                leftItems.get(selectedPosition).setRmk(rmk);
                leftItems.get(selectedPosition).setShowStatus(showStatus);
                // Fixed lists are redrawn through their adapters. The wiper section has no
                // adapter, so only its text views change.
                leftAdapter.notifyDataSetChanged();
            } else if (selectedSection == 2)
            {
                rightItems.get(selectedPosition).setSelect(!isDel);
                rightItems.get(selectedPosition).setUrl(pic);
                rightItems.get(selectedPosition).setRmk(rmk);
                rightItems.get(selectedPosition).setShowStatus(showStatus);
                rightAdapter.notifyDataSetChanged();

            } else if (selectedSection == 1)
            {
                if (selectedPosition == 0)
                {
                    tvFrontBlock.setSelected(!isDel);

                } else if (selectedPosition == 1)
                {
                    tvFrontWiper.setSelected(!isDel);

                } else if (selectedPosition == 2)
                {
                    tvAfterWiper.setSelected(!isDel);
                }
                wiperItems.get(selectedPosition).setSelect(!isDel);
                wiperItems.get(selectedPosition).setUrl(pic);
                wiperItems.get(selectedPosition).setRmk(rmk);
                wiperItems.get(selectedPosition).setShowStatus(showStatus);
            }
        } else
        { // 车内故障
            if (addingInside)
            {
                // A new item is named by its 1-based place: with two items already present, it
                // becomes 故障3.
                CommonItem item = new CommonItem();
                item.setRmk(rmk);
                item.setUrl(pic);
                item.setValue(type);
                item.setName("故障" + (insideItems.size() + 1));
                item.setShowStatus(showStatus);
                insideItems.add(item);
                insideAdapter.setItems(insideItems);
            } else
            {
                if (isDel)
                {
                    // Removing this row moves every later row up one place.
                    insideItems.remove(selectedPosition);
                } else
                {
                    insideItems.get(selectedPosition).setRmk(rmk);
                    insideItems.get(selectedPosition).setUrl(pic);
                    insideItems.get(selectedPosition).setValue(type);
                    // The name is rebuilt from the index, so position 0 gives 故障1.
                    insideItems.get(selectedPosition).setName("故障" + (selectedPosition + 1));
                    insideItems.get(selectedPosition).setShowStatus(showStatus);
                }
                insideAdapter.notifyDataSetChanged();
            }
        }

        // Submit is enabled after every edit result, deletions included.
        btnSendSubmit.setSelected(true);
        btnSendSubmit.setEnabled(true);
    }

    /**
     * Only the button that became checked acts, so the uncheck event of the other button is
     * ignored. Same group shows the left root and hides the right one, and different group does
     * the reverse. sameGroup then routes later edit results.
     */
    @OnCheckedChanged({R2.id.rb_same_group, R2.id.rb_differ_group})
    public void onCheckedChanged(CompoundButton compoundButton)
    {
        if (compoundButton.isChecked())
        {
            if (compoundButton.getId() == R.id.rb_same_group)
            {
                sameGroup = true;
                llyContentRootLeft.setVisibility(View.VISIBLE);
                llyContentRootRight.setVisibility(View.GONE);
            } else if (compoundButton.getId() == R.id.rb_differ_group)
            {
                sameGroup = false;
                llyContentRootLeft.setVisibility(View.GONE);
                llyContentRootRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Unsubmitted edits ask for confirmation before leaving; otherwise the default back
        // behavior runs.
        if (dataChanged)
        {
            showDiscardChangesDialog();
        } else
        {
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.iv_left_icon, R2.id.lly_add_inside, R2.id.btn_send_work_order_submit, R2.id.tv_front_block, R2.id.tv_front_wiper, R2.id.tv_after_wiper})
    public void onClick(View view)
    {
        int id = view.getId();
        // The title-bar back icon goes through onBackPressed, so it gets the same
        // unsubmitted-changes check.
        if (id == R.id.iv_left_icon)
        {
            onBackPressed();
        } else if (id == R.id.lly_add_inside)
        {
            // ClickUtils.isFastClick() returning true drops a repeated tap, so one click cannot open two
            // edit screens or dialogs.
            if (ClickUtils.isFastClick()) return;
            // The index equals the current size, which is where the new item will land.
            // saveEditResult appends it because addingInside is true, and the editor starts from
            // an empty CommonItem.
            selectedPosition = insideItems.size();
            addingInside = true;
            startEditActivity(true, new CommonItem());
        } else if (id == R.id.tv_front_block) // 前挡雨刮器
        {
            // Wiper taps use section 1 with fixed positions 0–2, the same indexes saveEditResult
            // uses to pick the text view.
            if (ClickUtils.isFastClick()) return;
            selectedSection = 1;
            selectedPosition = 0;
            startEditActivity(false, wiperItems.get(0));
        } else if (id == R.id.tv_front_wiper)
        { // 前雨刮刮片
            if (ClickUtils.isFastClick()) return;
            selectedSection = 1;
            selectedPosition = 1;
            startEditActivity(false, wiperItems.get(1));
        } else if (id == R.id.tv_after_wiper)
        { // 后雨刮刮片
            if (ClickUtils.isFastClick()) return;
            selectedSection = 1;
            selectedPosition = 2;
            startEditActivity(false, wiperItems.get(2));
        } else if (id == R.id.btn_send_work_order_submit)
        { // 提交
            if (ClickUtils.isFastClick()) return;
            // Faults are submitted only after the user confirms; cancel just closes the dialog.
            final MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.setTitle("温馨提示");
            materialDialog.setContent("确认提交车辆故障吗？").setButtonTexts(new String[]{"取消", "确定"}).show();
            materialDialog.setOnButtonClickListeners(new OnBtnClickListener[]{
                () -> cancelDialog(materialDialog),
                () -> confirmSubmit(materialDialog)
            });
        }
    }

    private static void cancelDialog(MaterialDialog materialDialog)
    {
        materialDialog.dismiss();
    }

    private void confirmSubmit(MaterialDialog materialDialog)
    {
        materialDialog.dismiss();
        submitSelectedFaults();
    }

    // 汇总已选故障项并提交
    private void submitSelectedFaults()
    {
        // Left, right and wiper items are included only when selected, and they send their value
        // as hitch item. Every interior item is included without a selection check and sends its
        // value as hitch type. For example, one selected left item, no wipers and two interior
        // faults give three requests. The capacity of 2 is only an initial size.
        List<FaultCommitRequest> listData = new ArrayList<>(2);
        FaultCommitRequest request = null;

        for (CommonItem i : leftItems)
        {
            if (i.isSelect())
            {
                request = new FaultCommitRequest();
                request.setHitchItem(i.getValue());
                request.setHitchPic(i.getUrl());
                request.setHitchDescription(i.getRmk());
                request.setHitchPosition(EXTERIOR_DECORATION_POSITION);
                request.setShowStatus(i.getShowStatus());
                listData.add(request);
            }
        }
        for (CommonItem i : rightItems)
        {
            if (i.isSelect())
            {
                request = new FaultCommitRequest();
                request.setHitchItem(i.getValue());
                request.setHitchPic(i.getUrl());
                request.setHitchDescription(i.getRmk());
                request.setHitchPosition(EXTERIOR_DECORATION_POSITION);
                request.setShowStatus(i.getShowStatus());
                listData.add(request);
            }
        }
        for (CommonItem i : wiperItems)
        {
            if (i.isSelect())
            {
                request = new FaultCommitRequest();
                request.setHitchItem(i.getValue());
                request.setHitchPic(i.getUrl());
                request.setHitchDescription(i.getRmk());
                request.setHitchPosition(EXTERIOR_DECORATION_POSITION);
                request.setShowStatus(i.getShowStatus());
                listData.add(request);
            }
        }
        for (CommonItem i : insideItems)
        {
            request = new FaultCommitRequest();
            request.setHitchType(i.getValue());
            request.setHitchPic(i.getUrl());
            request.setHitchDescription(i.getRmk());
            request.setHitchPosition(INTERIOR_TRIM_POSITION);
            request.setShowStatus(i.getShowStatus());
            listData.add(request);
        }
        // An empty list is not sent; instead a message asks the user to add fault entries.
        if (listData.size() > 0)
        {
            b.commitFaults(workOrderNo, carPlate, listData);
        } else
        {
            a("请添加故障项信息");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled edits are ignored. With RESULT_OK the editor must
        // return an intent, because data is read without a null check. Missing boolean and int
        // extras default to false and 0, and missing strings come back null.
        if (10000 == requestCode && resultCode == RESULT_OK)
        {
            boolean isDel = data.getBooleanExtra("isDel", false);
            String pic = data.getStringExtra("pic");
            String rmk = data.getStringExtra("rmk");
            String type = data.getStringExtra("insideType");
            int showStatus = data.getIntExtra("showStatus", 0);
            saveEditResult(isDel, pic, rmk, type, showStatus);
        }
    }

    //=========================================以下为View类实现区=========================================//

    @Override
    public void e_()
    {
        // Shows the loading dialog; b() below hides it.
        showLoadingDialog();
    }

    @Override
    public void b()
    {
        hideLoadingDialog();
    }

    @Override
    public void a(@NonNull String message)
    {
        // Messages are shown as toasts, and this class uses the method for its own messages too.
        showToast(message);
    }

    @Override
    public void a(@NonNull Intent intent)
    {
        ArmsUtils.a(intent);
    }

    @Override
    public void c()
    {
        // Closes the screen; completeSubmit calls this after a successful submit.
        finish();
    }

    /**
     * Merges loaded fault records into the lists. EXTERIOR_DECORATION records are checked against
     * every item of all three fixed lists, and each item for which ObjectUtils.a holds with the
     * record's hitch item is selected and given its picture, description and show status.
     * INTERIOR_TRIM records become new interior items in arrival order, and records with any other
     * position are skipped. For example, two interior records on an empty list become 故障1 and 故障2.
     */
    @Override
    public void showFaults(List<FaultsResponse> data)
    {
        for (FaultsResponse item : data)
        {
            if (ObjectUtils.a(item.getHitchPosition(), EXTERIOR_DECORATION_POSITION))
            {
                for (int i = 0; i < leftItems.size(); i++)
                {
                    if (ObjectUtils.a(item.getHitchItem(), leftItems.get(i).getValue()))
                    {
                        leftItems.get(i).setSelect(true);
                        leftItems.get(i).setUrl(item.getHitchPic());
                        leftItems.get(i).setRmk(item.getHitchDescription());
                        leftItems.get(i).setShowStatus(item.getShowStatus());
                    }
                }
                for (int i = 0; i < rightItems.size(); i++)
                {
                    if (ObjectUtils.a(item.getHitchItem(), rightItems.get(i).getValue()))
                    {
                        rightItems.get(i).setSelect(true);
                        rightItems.get(i).setUrl(item.getHitchPic());
                        rightItems.get(i).setRmk(item.getHitchDescription());
                        rightItems.get(i).setShowStatus(item.getShowStatus());
                    }
                }
                for (int i = 0; i < wiperItems.size(); i++)
                {
                    if (ObjectUtils.a(item.getHitchItem(), wiperItems.get(i).getValue()))
                    {
                        wiperItems.get(i).setSelect(true);
                        wiperItems.get(i).setUrl(item.getHitchPic());
                        wiperItems.get(i).setRmk(item.getHitchDescription());
                        wiperItems.get(i).setShowStatus(item.getShowStatus());
                    }
                }
            } else if (ObjectUtils.a(item.getHitchPosition(), INTERIOR_TRIM_POSITION))
            {
                CommonItem i = new CommonItem();
                i.setValue(item.getHitchType());
                i.setUrl(item.getHitchPic());
                i.setRmk(item.getHitchDescription());
                i.setShowStatus(item.getShowStatus());
                i.setName("故障" + (insideItems.size() + 1));
                insideItems.add(i);
            }
        }

        // Wiper items have no adapter, so their selected state is copied onto the three text views
        // by index.
        for (int i = 0; i < wiperItems.size(); i++)
        { // 雨刮器要单独选定
            if (wiperItems.get(i).isSelect())
            {
                if (i == 0) tvFrontBlock.setSelected(true);
                else if (i == 1) tvFrontWiper.setSelected(true);
                else if (i == 2) tvAfterWiper.setSelected(true);
            }
        }
        // The fixed lists changed in place and only need a redraw. insideItems is given to its
        // adapter again because items were appended.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        insideAdapter.setItems(insideItems);
    }

    @Override
    public void showFaultItems(List<FaultInsideItem> data)
    {

    }

    @Override
    public void showImage(int type, ImageEntity imageEntity)
    {

    }

    @Override
    public void completeSubmit()
    {
        // After a successful commit the screen closes directly, without the unsubmitted-changes
        // dialog.
        a("提交成功");
        c();
    }
}
