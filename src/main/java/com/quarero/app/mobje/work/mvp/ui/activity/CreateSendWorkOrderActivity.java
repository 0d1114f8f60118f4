/*
 * Collects the fields of a new work order (car, responsible person, urgency level, work type, an
 * optional sub-type and a remark), validates them and hands a CreateOrderRequest to the presenter.
 * Work types and move reasons are parsed from asset JSON. For the work types at grid positions 3
 * and 8, sub-options come from the presenter and arrive back through showOrderTypes. The grid
 * listeners, the activity results and initialisation share otherTypes, selectedOtherTip and the
 * duty fields. After each change, updateSubmitButtonState recomputes whether submit is enabled. On
 * success, completeSubmit broadcasts a refresh and closes the screen.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.UserInfoManager;
import com.quarero.app.mobje.work.di.component.DaggerCreateOrderComponent;
import com.quarero.app.mobje.work.mvp.contract.CreateOrderContract;
import com.quarero.app.mobje.work.mvp.model.entity.MobjeTip;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderData;
import com.quarero.app.mobje.work.mvp.model.entity.WorkOrderTip;
import com.quarero.app.mobje.work.mvp.model.entity.request.CreateOrderRequest;
import com.quarero.app.mobje.work.mvp.model.entity.response.CreateOrderTypeItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.EmployeesResponse;
import com.quarero.app.mobje.work.mvp.presenter.CreateOrderPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.CreateWorkTypeAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.CommonClickableItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;
import me.jessyan.armscomponent.commonservice.work.bean.User;

/**
 * 新建工单
 */
public class CreateSendWorkOrderActivity extends BaseCommonActivity<CreateOrderPresenter>
        implements CreateOrderContract.CreateOrderView {

    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.civ_send_item_car_no)
    CommonClickableItemView civSendItemCarNo;
    @BindView(R2.id.civ_send_item_responsible)
    CommonClickableItemView civSendItemResponsible;

    @BindView(R2.id.cb_car_work_emergency_level_low)
    CheckBox cbCarWorkEmergencyLevelLow;
    @BindView(R2.id.cb_car_work_emergency_level_mid)
    CheckBox cbCarWorkEmergencyLevelMid;
    @BindView(R2.id.cb_car_work_emergency_level_high)
    CheckBox cbCarWorkEmergencyLevelHigh;

    @BindView(R2.id.gv_work_type)
    RecyclerView gvWorkType;
    @BindView(R2.id.lly_other_type)
    LinearLayout llyOtherType;
    @BindView(R2.id.gv_work_other_type)
    RecyclerView gvWorkOtherType;
    @BindView(R2.id.tv_other_type_note)
    TextView tvOtherTypeNote;

    @BindView(R2.id.et_rmk_content)
    EditText etRmkContent;
    @BindView(R2.id.btn_send_work_order_submit)
    TextView btnWorkOrderSubmit;

    /**
     * The selected position of this adapter indexes workTypes, and positions 3, 5 and 8 decide
     * which sub-type panel is shown and which request fields are filled on submit.
     */
    private CreateWorkTypeAdapter workTypeAdapter;
    private List<WorkOrderTip> workTypes; //所有工单类型

    /**
     * One adapter serves move reasons, rescue types and work content in turn; its items are
     * replaced each time a different set is loaded.
     */
    private CreateWorkTypeAdapter workOtherTypeAdapter;
    private List<WorkOrderTip> otherTypes; //原因类型 救援类型 工作内容

    /**
     * Set to the first entry whenever a sub-type list is loaded, cleared to null when position 3
     * or 8 is tapped, and read on submit only for positions 3, 5 and 8.
     */
    private WorkOrderTip selectedOtherTip; //已选择的下级工单类型
    private static final String labelFirst = "移车原因";
    private static final String labelSecond = "救援类型";
    private static final String labelThird = "工作内容";

    /**
     * These three are filled either from the logged-in group member or from the responsible-person
     * picker result; a non-empty dutyName is what the checks treat as "chosen".
     */
    private Integer dutyId; //责任人id
    private String dutyName; //责任人名字
    private Integer orgId; //责任人的orgid

    @BindView(R2.id.lly_work_root)
    LinearLayout llyWorkRoot;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with the app component and this view and injects mPresenter, which
        // the grid listeners and the submit handler call.
        DaggerCreateOrderComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_create_send_work_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title step can call updateSubmitButtonState before workTypeAdapter exists; the null
        // check there keeps the button disabled until a type is picked.
        initTitleCarAndResponsible();
        initWorkTypeGrid();
        initOtherTypeGrid();
    }

    /**
     * 初始化工单类型列表
     */
    private void initWorkTypeGrid() {
        workTypes = new ArrayList<>(9);
        otherTypes = new ArrayList<>(3);

        // Grid positions index straight into this parsed list, so the hard-coded positions 3, 5
        // and 8 depend on the order of entries in workOrderType.json.
        workTypes = GsonUtils.fromJson(ResourceUtils.readAssets2String("workOrderType.json"), WorkOrderData.class).getData();
        workTypeAdapter = new CreateWorkTypeAdapter(this);
        workTypeAdapter.setListener(new CreateWorkTypeAdapter.onItemListener() {
            @Override
            public void onItemChecked(int position, WorkOrderTip resetTypeTip) {
                // Position 5 shows the move reasons locally; a throttled fast tap returns early
                // and skips the submit-state refresh below.
                if (5 == position) {
                    boolean isFast = ClickUtils.isFastClick();
                    if (isFast) {
                        return;
                    }
                    showMoveReasonTypes();
                    //移车业务
                } else if (3 == position) {
                    // selectedOtherTip is cleared before the fast-click check, so even a throttled
                    // tap drops the previous sub-choice; the panel then stays hidden until
                    // showOrderTypes gets a non-empty list.
                    selectedOtherTip = null;
                    boolean isFast = ClickUtils.isFastClick();
                    if (isFast) {
                        return;
                    }
                    if (llyOtherType.getVisibility() == View.VISIBLE) {
                        llyOtherType.setVisibility(View.GONE);
                    }
                    mPresenter.loadOrderTypes();
                } else if (8 == position) {
                    selectedOtherTip = null;
                    boolean isFast = ClickUtils.isFastClick();
                    if (isFast) {
                        return;
                    }
                    if (llyOtherType.getVisibility() == View.VISIBLE) {
                        llyOtherType.setVisibility(View.GONE);
                    }
                    mPresenter.loadOrderCategories();
                } else {
                    // Other types only hide the panel; a leftover selectedOtherTip is harmless
                    // because submit reads it only for positions 3, 5 and 8.
                    if (llyOtherType.getVisibility() == View.VISIBLE) {
                        llyOtherType.setVisibility(View.GONE);
                    }
                }
                updateSubmitButtonState();
            }
        });
        gvWorkType.setLayoutManager(new GridLayoutManager(this, 3));
        gvWorkType.setHasFixedSize(true);
        gvWorkType.setItemAnimator(new DefaultItemAnimator());
        gvWorkType.setAdapter(workTypeAdapter);
        workTypeAdapter.setItems(workTypes);
    }

    private void initOtherTypeGrid() {
        otherTypes = new ArrayList<>(3);
        // The sub-type grid starts with the same asset that showMoveReasonTypes loads.
        otherTypes = GsonUtils.fromJson(ResourceUtils.readAssets2String("helpOrderType.json"), WorkOrderData.class).getData();
        workOtherTypeAdapter = new CreateWorkTypeAdapter(this);
        workOtherTypeAdapter.setListener(new CreateWorkTypeAdapter.onItemListener() {
            @Override
            public void onItemChecked(int position, WorkOrderTip resetTypeTip) {
                // A position of -1 skips the list lookup, which would throw; submit still rejects
                // this state because it also requires the adapter's selected position to be at
                // least 0.
                if (-1 == position) {
                    updateSubmitButtonState();
                    return;
                }
                // Reads the otherTypes field at call time, so the index maps into whichever list
                // was loaded last.
                selectedOtherTip = otherTypes.get(position);
                updateSubmitButtonState();
            }
        });
        gvWorkOtherType.setLayoutManager(new GridLayoutManager(this, 3));
        gvWorkOtherType.setHasFixedSize(true);
        gvWorkOtherType.setItemAnimator(new DefaultItemAnimator());
        gvWorkOtherType.setAdapter(workOtherTypeAdapter);
        workOtherTypeAdapter.setItems(otherTypes);
    }

    /**
     * 初始化标题、车辆与责任人
     */
    private void initTitleCarAndResponsible() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("新建工单");
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        Intent intent = getIntent();
        // A car id of 0 means no car was passed in; otherwise the name from "data_car" is shown
        // and the item is made non-clickable.
        int carId = intent.getIntExtra("data", 0);
        if (carId != 0) {
            String carName = intent.getStringExtra("data_car");
            civSendItemCarNo.setValue(carName);
            civSendItemCarNo.setIvArrowVisiblity(View.INVISIBLE);
            civSendItemCarNo.setViewClickable(false);
        }
        civSendItemCarNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(CreateSendWorkOrderActivity.this, CarSearchActivity.class);
                // The picked car comes back in onActivityResult under request code 10002.
                startActivityForResult(intent, 10002);
            }
        });
        civSendItemResponsible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // "请选择" is the car item's placeholder value, so this detects that no car was
                // chosen yet.
                if (ObjectUtils.equals("请选择", civSendItemCarNo.getValue())) {
                    showMessage("请选择车辆");
                    return;
                }
                if (workTypeAdapter == null || !(workTypeAdapter.getSelectedPosition() >= 0)) {
                    showMessage("请选择工单类型");
                    return;
                }
                List<Integer> orderTypeList = new ArrayList<>();
                // Only the type id of the selected work type is sent to the picker, as a
                // one-element list; the picked person returns under request code 10003.
                orderTypeList.add(workTypes.get(workTypeAdapter.getSelectedPosition()).getType());

                Intent intent = new Intent(CreateSendWorkOrderActivity.this, CreateTaskResponsibleActivity.class);

                ArrayList<Integer> orderTypes = new ArrayList<>(orderTypeList);
                intent.putIntegerArrayListExtra("INTENT_STR_ORDER_TYPE_LIST", orderTypes);
                startActivityForResult(intent, 10003);
            }
        });
        // 组员默认自己为责任人
        User user = UserInfoManager.getInstance(this).getUser();
        // A group member becomes their own responsible person and the item is locked; the state
        // refresh here runs before the type grid exists, so the button stays disabled.
        if (!ObjectUtils.isEmpty(user) && User.UserBean.RoleId.GROUP_MEMBER == user.getUser().getRoleId()) {
            this.dutyId = user.getUser().getId();
            this.dutyName = user.getUser().getName();
            this.orgId = user.getUser().getOrgId();
            civSendItemResponsible.setValue(dutyName + "(组员)");
            civSendItemResponsible.setIvArrowVisiblity(View.INVISIBLE);
            civSendItemResponsible.setViewClickable(false);
            updateSubmitButtonState();
        }
    }

    private void updateSubmitButtonState() {
        // Enabled only when a work type is selected, dutyName is non-empty and the car value is
        // non-empty. For example, with a car and a group member set but no type tapped, the
        // selected position is below 0, so the button is disabled. The placeholder car text counts
        // as non-empty, so submit checks it again.
        if ((ObjectUtils.isEmpty(workTypeAdapter) || !(workTypeAdapter.getSelectedPosition() >= 0)
                || ObjectUtils.isEmpty(dutyName) || ObjectUtils.isEmpty(civSendItemCarNo.getValue()))) {
            btnWorkOrderSubmit.setSelected(false);
            btnWorkOrderSubmit.setEnabled(false);
        } else {
            btnWorkOrderSubmit.setSelected(true);
            btnWorkOrderSubmit.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the earlier choices stay.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                // Only the car's name is kept; the request later carries this text as the plate.
                Serializable serializableExtra = data.getSerializableExtra("Data");
                if (serializableExtra != null && serializableExtra instanceof MobjeTip) {
                    MobjeTip mobjeTip = (MobjeTip) serializableExtra;
                    civSendItemCarNo.setValue(mobjeTip.getName());
                    updateSubmitButtonState();
                }
            } else if (requestCode == 10003) {
                // Missing extras default to 0 for the ids, and a missing name leaves dutyName
                // null, which keeps submit disabled.
                int id = data.getIntExtra("id", 0);
                int orgId = data.getIntExtra("orgId", 0);
                String name = data.getStringExtra("name");
                this.orgId = orgId;
                this.dutyId = id;
                this.dutyName = name;
                // The role label goes only into the displayed text, giving "name(role value)";
                // dutyName keeps the bare name that is sent.
                User.UserBean.RoleId roleId = (User.UserBean.RoleId) data.getSerializableExtra("roleId");
                if (!ObjectUtils.isEmpty(roleId)) {
                    name += "(" + roleId.getValue() + ")";
                }

                this.civSendItemResponsible.setValue(name);
                updateSubmitButtonState();
            }
        }
    }

    @OnClick({R2.id.iv_left_icon, R2.id.btn_send_work_order_submit})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left_icon) {
            finish();
        } else if (viewId == R.id.btn_send_work_order_submit) {
            // A 1000 ms throttle stops a double tap from sending two create requests.
            if (ClickUtils.isFastClick(1000L)) {
                return;
            }

            User userTemp = UserInfoManager.getInstance(CreateSendWorkOrderActivity.this).getUser();
            if (ObjectUtils.isEmpty(userTemp)) {
                showMessage("用户信息异常，请重新登录");
                return;
            }
            User.UserBean user = userTemp.getUser();
            if (ObjectUtils.isEmpty(user)) {
                showMessage("用户信息异常，请重新登录");
                return;
            }
            String carplate = civSendItemCarNo.getValue();
            if (ObjectUtils.equals("请选择", carplate)) {
                showMessage("请选择车辆");
                return;
            }
            // onCheckedChanged keeps at most one box checked, so this picks that box's level; with
            // none checked, the level stays 0, the same as low.
            int level = 0;
            if (cbCarWorkEmergencyLevelLow.isChecked()) {
                level = 0;
            }
            if (cbCarWorkEmergencyLevelMid.isChecked()) {
                level = 1;
            }
            if (cbCarWorkEmergencyLevelHigh.isChecked()) {
                level = 2;
            }

            // These checks repeat the button rules because the button can be enabled while the car
            // still shows its placeholder.
            if (workTypeAdapter == null || !(workTypeAdapter.getSelectedPosition() >= 0)) {
                showMessage("请选择工单类型");
                return;
            }

            if (ObjectUtils.isEmpty(dutyName)) {
                showMessage("请选择任务执行人");
                return;
            }
            int workType = workTypes.get(workTypeAdapter.getSelectedPosition()).getType();

            CreateOrderRequest request = new CreateOrderRequest();

            int selectPosition = workTypeAdapter.getSelectedPosition();
            // These three types need a sub-type, and the position chooses the field pair. For
            // example, at position 3 with a selected tip of type 2, setSaveType(2) and setSaveItem
            // receive its values, while the move and content fields stay unset.
            if (selectPosition == 5 || selectPosition == 3 || selectPosition == 8) {
                if (workOtherTypeAdapter == null || !(workOtherTypeAdapter.getSelectedPosition() >= 0)
                        || ObjectUtils.isEmpty(selectedOtherTip)) {
                    showMessage("请选择工单类型原因");
                    return;
                }
                if (selectPosition == 5) {
                    request.setMoveType(selectedOtherTip.getType());
                    request.setMoveItem(selectedOtherTip.getName());
                } else if (selectPosition == 3) {
                    request.setSaveType(selectedOtherTip.getType());
                    request.setSaveItem(selectedOtherTip.getName());
                } else if (selectPosition == 8) {
                    request.setContentId(selectedOtherTip.getType());
                    request.setContent(selectedOtherTip.getName());
                }
            }

            request.setCarplate(carplate);
            request.setWorkOrderTypeId(workType);
            request.setLevel(level);

            // dutyId and orgId are set on the same paths that set dutyName, which was checked
            // above, so they belong to the chosen person.
            request.setDutyId(dutyId);
            if (!ObjectUtils.isEmpty(dutyName)) {
                request.setDutyName(dutyName);
            }
            request.setDistributeName(user.getName());
            request.setRmk(etRmkContent.getText().toString().trim());
            request.setOrgId(orgId);

            // completeSubmit is the view callback that broadcasts the refresh and closes the
            // screen.
            mPresenter.createOrder(request);
        }
    }

    @OnCheckedChanged({R2.id.cb_car_work_emergency_level_low, R2.id.cb_car_work_emergency_level_mid, R2.id.cb_car_work_emergency_level_high})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other two, giving radio-button behaviour. The unchecks
        // call back with isChecked false, which is ignored, so there is no loop. Unchecking a box
        // by hand leaves all three unchecked.
        int checkId = buttonView.getId();
        if (checkId == R.id.cb_car_work_emergency_level_low) {
            if (isChecked) {
                cbCarWorkEmergencyLevelHigh.setChecked(false);
                cbCarWorkEmergencyLevelMid.setChecked(false);
                updateSubmitButtonState();
            }
        } else if (checkId == R.id.cb_car_work_emergency_level_mid) {
            if (isChecked) {
                cbCarWorkEmergencyLevelLow.setChecked(false);
                cbCarWorkEmergencyLevelHigh.setChecked(false);
                updateSubmitButtonState();
            }
        } else if (checkId == R.id.cb_car_work_emergency_level_high) {
            if (isChecked) {
                cbCarWorkEmergencyLevelLow.setChecked(false);
                cbCarWorkEmergencyLevelMid.setChecked(false);
                updateSubmitButtonState();
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void completeSubmit() {
        // Observers of this LiveEventBus key are told to reload before the screen closes.
        LiveEventBus.get("LIVE_EVENT_KEY_REFRESH").post("LIVE_EVENT_KEY_REFRESH");
        finish();
    }

    //返回的工单类型数据（即救援类型 ，工作内容）
    @Override
    public void showOrderTypes(int flag, List<CreateOrderTypeItem> list) {
        // A null or empty list leaves the panel hidden (it was hidden on the type tap) and
        // otherTypes unchanged.
        if (!ObjectUtils.isEmpty(list) && list.size() > 0) {
            // The list is refilled in place, so the sub-type listener sees the new entries at the
            // same field.
            otherTypes.clear();
            for (CreateOrderTypeItem item : list) {
                WorkOrderTip tip = new WorkOrderTip();
                tip.setType(item.getId());
                String name = "";
                // The flag chooses which item field becomes the label; any other flag leaves every
                // name empty and does not show the panel.
                if (flag == 1) {  //1 救援 2 工作内容
                    name = item.getSaveItem();
                } else if (flag == 2) {
                    name = item.getContent();
                }
                tip.setName(name);
                otherTypes.add(tip);
            }
            gvWorkOtherType.setAdapter(workOtherTypeAdapter);
            // The default sub-choice is the first entry, but submit also requires the adapter
            // itself to report a selection.
            selectedOtherTip = otherTypes.get(0);
            workOtherTypeAdapter.setItems(otherTypes);
            if (flag == 1) {  //1 救援 2 工作内容
                llyOtherType.setVisibility(View.VISIBLE);
                tvOtherTypeNote.setText("救援类型");
            } else if (flag == 2) {
                llyOtherType.setVisibility(View.VISIBLE);
                tvOtherTypeNote.setText("工作内容");
            }
        }
    }

    @Override
    public void showEmployees(boolean flag, int orgId, List<EmployeesResponse> list) {

    }

    // 显示移车原因
    private void showMoveReasonTypes() {
        otherTypes.clear();
        // clear() empties the old list but the field is then replaced, so the
        // initOtherTypeGrid listener, which reads the field, sees the new list.
        otherTypes = GsonUtils.fromJson(ResourceUtils.readAssets2String("helpOrderType.json"), WorkOrderData.class).getData();
        gvWorkOtherType.setAdapter(workOtherTypeAdapter);
        // get(0) assumes helpOrderType.json yields at least one entry.
        selectedOtherTip = otherTypes.get(0);
        workOtherTypeAdapter.setItems(otherTypes);
        llyOtherType.setVisibility(View.VISIBLE);
        tvOtherTypeNote.setText("移车原因");
    }
}
