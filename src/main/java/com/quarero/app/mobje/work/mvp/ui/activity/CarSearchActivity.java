/*
 * Searches vehicles by the plate text typed into the edit field and hands the chosen vehicle's
 * position back to the calling screen. Each text change calls the presenter's searchCars with
 * false, the Enter key calls it with true, and empty text switches the list area to the
 * WorkOrderCallback placeholder. The presenter answers through showSearchResults, which turns each
 * SearchCarResponse into a MobjeTip, fills the list and installs a click handler. That handler
 * puts the tip's latitude, longitude and the tip itself into a RESULT_OK intent and finishes.
 * initData creates loadService before anything calls showPlaceholder or showSearchResults, both of
 * which use it.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.di.component.DaggerMapSearchComponent;
import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;
import com.quarero.app.mobje.work.mvp.model.entity.MobjeTip;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;
import com.quarero.app.mobje.work.mvp.presenter.MapSearchPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.SearchAddressAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 搜车辆
 */


public class CarSearchActivity extends BaseCommonActivity<MapSearchPresenter> implements  MapSearchContract.MapSearchView{
    public static final String SEARCH_CAR_TYPE = "搜车辆";

    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R2.id.tm_map_search_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.tm_map_search_rv)
    RecyclerView tmMapSearchRv;
    @BindView(R2.id.et_plate_search)
    EditText etMapSearch;

    @BindView(R2.id.tv_search_type)
    TextView tvSearchType;
    private SearchAddressAdapter searchAdapter;
    private List<MobjeTip> tipList;
    /**
     * Holds the trimmed text from the latest change; it is passed to the adapter through
     * setKeyword.
     */
    private String keyword;
    private LoadService loadService;
    /**
     * Replaced with a fresh list on every showSearchResults call, not cleared and refilled.
     */
    private List<MobjeTip> carTipList;

    /**
     * Builds the MapSearch component from the app component, with this activity as its view, and
     * injects this activity through injectCarSearch; doSearch relies on mPresenter being set here.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMapSearchComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectCarSearch(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_car_plate_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The reload listener is empty, so tapping a state view does not start a new search; this
        // must be registered before showPlaceholder runs below.
        loadService = LoadSir.getDefault().register(smartRefreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        setUpSearchList();
        showPlaceholder();
        initSearchInputListeners();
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

    /**
     * The back icon finishes without calling setResult, so the caller receives no coordinates.
     */
    @OnClick({R2.id.iv_left_icon})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    private void setUpSearchList() {
        ivLeftIcon.setImageResource(R.mipmap.mobje_work_top_back_btn);
        tvTitle.setText("车辆列表");
        // Passing 0 removes any background the layout gave the title.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        searchAdapter = new SearchAddressAdapter(this);
        tmMapSearchRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tmMapSearchRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, R.color.public_color_f2f2f2));
        tmMapSearchRv.setAdapter(searchAdapter);

        // Both callbacks only call back into the layout (d() or c()); neither asks the presenter
        // for more data.
        smartRefreshLayout.a(new OnRefreshLoadMoreListener() {
            @Override
            public void a(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.d();
            }

            @Override
            public void b(@NonNull RefreshLayout refreshLayout) {
                if(ObjectUtils.a(etMapSearch.getText().toString())){
                    smartRefreshLayout.c();
                }else {
                    smartRefreshLayout.c();
                }
            }
        });
    }

    /**
     * Attaches the search field's text and key listeners.
     */
    private void initSearchInputListeners() {
        etMapSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input of only spaces becomes empty and shows the
                // placeholder instead of searching.
                String keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    doSearch(keyword, false);
                } else {
                    showPlaceholder();
                }
                // The local variable shadows the field, hence the qualified assignment; it is
                // stored after the search call.
                CarSearchActivity.this.keyword = keyword;

                if (searchAdapter != null) {
                    searchAdapter.setKeyword(CarSearchActivity.this.keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMapSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter is consumed here; other keys return false and go on to normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (ObjectUtils.a(etMapSearch.getText().toString())) {
                        return false;
                    }
                    // Unlike the text watcher, this sends the untrimmed text, so " AB1 " is
                    // searched exactly as typed.
                    doSearch(etMapSearch.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Switches the list area to the WorkOrderCallback placeholder.
     */
    private void showPlaceholder() {
        loadService.showCallback(WorkOrderCallback.class);
    }

    /**
     * 搜索相关结果
     *
     * @param keyword 关键字
     */
    private void doSearch(String keyword, boolean search) {
        // Results come back asynchronously through showSearchResults or showNearbyStations.
        mPresenter.searchCars(keyword, search);
    }

    /**
     * 返回结果
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void returnResult(double latitude, double longitude, Serializable data) {
        KeyboardUtils.b(this);

        // The intent is used only as the result sent back to the caller, which reads the keys
        // "Latitude", "Longitude" and "Data".
        Intent intent = new Intent(this, CreateSendWorkOrderActivity.class);
        intent.putExtra("Latitude", latitude);
        intent.putExtra("Longitude", longitude);
        intent.putExtra("Data", data);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSearchResults(List<SearchCarResponse> responses){
        // The success view is shown before the list is filled, so an empty response shows an empty
        // list rather than the placeholder.
        loadService.showCallback(SuccessCallback.class);
        if (searchAdapter != null) {
            // 10 is only an initial capacity; a response of 25 cars gives a list of 25 tips.
            carTipList = new ArrayList<>(10);
            //适配数据
            for (SearchCarResponse searchCarResponse : responses){
                MobjeTip mobjeTip = new MobjeTip();
                // This literal is the same text as SEARCH_CAR_TYPE.
                mobjeTip.setType("搜车辆");
                // The plate number serves as the tip's display name.
                mobjeTip.setName(searchCarResponse.getCarplate());
                mobjeTip.setVin(searchCarResponse.getVin());
                mobjeTip.setLatitude(searchCarResponse.getLatitude());
                mobjeTip.setLongitude(searchCarResponse.getLongitude());
                carTipList.add(mobjeTip);
            }

            searchAdapter.setTips(carTipList);
            tmMapSearchRv.setAdapter(searchAdapter);

            // The listener is reinstalled on every result set and replaces the previous one.
            searchAdapter.setOnItemListener(new SearchAddressAdapter.onItemListener() {
                @Override
                public void onItemClick(MobjeTip mobjeTip) {
                    // Clicks that ClickUtils reports as too fast are dropped, so a quick double
                    // tap returns only one result.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    returnResult(mobjeTip.getLatitude(), mobjeTip.getLongitude(),  mobjeTip);
                }
            });
        }
    }

    /**
     * Station results are not used on this screen.
     */
    @Override
    public void showNearbyStations(List<StationNearly> list) {

    }


}
