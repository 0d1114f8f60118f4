/*
 * A search screen with three modes (vehicles, addresses, stations), chosen by three checkboxes
 * that always leave exactly one checked. Each change to the input text starts a search in the
 * current mode; an empty field shows that mode's saved history instead. Vehicle and station
 * searches go through the presenter and come back in showSearchResults and showNearbyStations,
 * while address searches go to the AMap input-tips service and come back in onGetInputtips. Each
 * result path turns its data into MobjeTip rows on one shared adapter and replaces that adapter's
 * click handler. Picking a row saves it to the mode's history under a per-mode preference key,
 * then finishes with RESULT_OK carrying its coordinates and the tip, while the LoadService around
 * the list switches between loading, empty and content pages.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.R2;
import com.quarero.app.mobje.work.app.constants.UserConfig;
import com.quarero.app.mobje.work.di.component.DaggerMapSearchComponent;
import com.quarero.app.mobje.work.mvp.contract.MapSearchContract;
import com.quarero.app.mobje.work.mvp.model.entity.MobjeTip;
import com.quarero.app.mobje.work.mvp.model.entity.SearchHistoryBean;
import com.quarero.app.mobje.work.mvp.model.entity.StationNearly;
import com.quarero.app.mobje.work.mvp.model.entity.response.SearchCarResponse;
import com.quarero.app.mobje.work.mvp.presenter.MapSearchPresenter;
import com.quarero.app.mobje.work.mvp.ui.adapter.SearchAddressAdapter;
import com.quarero.app.mobje.work.mvp.ui.view.RecycleViewDivider;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.jessyan.armscomponent.commonres.callback.LoadingCallback;
import me.jessyan.armscomponent.commonres.callback.WorkOrderCallback;
import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 地图搜索界面
 */
public class MapSearchModeActivity extends BaseCommonActivity<MapSearchPresenter> implements Inputtips.InputtipsListener,
        MapSearchContract.MapSearchView {

    @BindView(R2.id.et_plate_search)
    EditText etMapSearch;
    @BindView(R2.id.tm_map_search_rv)
    RecyclerView tmMapSearchRv;
    @BindView(R2.id.search_history_root)
    LinearLayout searchHistoryRoot;
    @BindView(R2.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R2.id.cb_car_work_search_car)
    CheckBox cbCarWorkSearchCar;
    @BindView(R2.id.cb_car_work_search_address)
    CheckBox cbCarWorkSearchAddress;
    @BindView(R2.id.cb_car_work_search_station)
    CheckBox cbCarWorkSearchStation;

    /**
     * These labels are shown in tvSearchType and stored as a tip's type and originType;
     * showHistory keeps only entries whose originType equals the current searchType.
     */
    public final static String HISTORY_SEARCH_TYPE = "历史搜索";
    public final static String CAR_SEARCH_TYPE = "搜车辆";
    public final static String ADDRESS_SEARCH_TYPE = "搜地址";
    public final static String STATION_SEARCH_TYPE = "搜网点";
    /**
     * onTipSelected drops the oldest entry once a mode's list grows past this, so each mode's
     * stored history holds at most this many entries.
     */
    public final static int MAX_HISTORY_SIZE = 20;//最大20条搜索记录

    private final String[] searchTypes = new String[]{CAR_SEARCH_TYPE, ADDRESS_SEARCH_TYPE,STATION_SEARCH_TYPE};
    /**
     * Current mode: it picks the branch in performSearch, the preference key read by
     * readHistoryJson and written by onTipSelected, and which history entries showHistory keeps.
     */
    private String searchType = CAR_SEARCH_TYPE;
    private LoadService loadService;
    private SearchAddressAdapter searchAdapter;

    private List<MobjeTip> historyTips;
    private List<MobjeTip> addressTips;
    private List<MobjeTip> carTips;
    private List<MobjeTip> stationTips;
    /**
     * Set by each display method to the kind of list it last put on the adapter.
     */
    private String resultType = CAR_SEARCH_TYPE;
    /**
     * Last trimmed input text, passed to the adapter through setKeyword after every text or mode
     * change.
     */
    private String keyword;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects its members,
        // including the presenter, into this activity.
        DaggerMapSearchComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectMapSearchMode(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mobje_work_activity_map_search_three_mode;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Wraps the list so it can show loading, empty (WorkOrderCallback) and content pages; a
        // reload from a state page reruns the search on the untrimmed field text, or shows the
        // empty page again when the field is empty.
        loadService = LoadSir.getDefault().register(tmMapSearchRv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                if (ObjectUtils.isEmpty(etMapSearch.getText().toString())){
                    loadService.showCallback(WorkOrderCallback.class);
                } else {
                    performSearch(etMapSearch.getText().toString());
                }
            }
        });
        // Order matters: showHistory does nothing while searchAdapter is null, and
        // loadHistoryForMode may call loadService, so both must be set up before the first history
        // load.
        setUpSearchList();
        loadHistoryForMode();
        initSearchInputListeners();
    }

    public void onShowLoading() {
        showLoading();
    }

    public void onHideLoading() {
        hideLoading();
    }

    public void onMessage(@NonNull String message) {
        showMessage(message);
    }

    public void onStartActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    public void onFinishActivity() {
        finish();
    }

    /**
     * Both views just go back; no result is set, so the caller receives RESULT_CANCELED, the
     * default for an activity that finishes without setResult.
     */
    @OnClick({R2.id.tv_map_search_cancel, R2.id.iv_map_search_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_map_search_cancel) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_map_search_back) {
            onBackPressed();
        }
    }

    /**
     * 控制选择框
     */
    @OnCheckedChanged({R2.id.cb_car_work_search_car, R2.id.cb_car_work_search_address, R2.id.cb_car_work_search_station})
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking a box unchecks the other two and switches the mode; unchecking a box while
        // neither other one is checked checks it again, so one is always selected. Example: car is
        // checked and the user taps address, so address arrives with b true and unchecks car. Car
        // then arrives with b false, but address is already checked, so nothing more happens;
        // station was already unchecked, so it fires no event. searchType becomes address and the
        // search runs.
        if (compoundButton.getId() == R.id.cb_car_work_search_car) {
            if (b) {
                cbCarWorkSearchAddress.setChecked(false);
                cbCarWorkSearchStation.setChecked(false);
                searchType = CAR_SEARCH_TYPE;
                searchCurrentTextOrLoadHistory();
            } else {
                if (!cbCarWorkSearchAddress.isChecked() && !cbCarWorkSearchStation.isChecked()) {
                    cbCarWorkSearchCar.setChecked(true);
                }
            }
        } else if (compoundButton.getId() == R.id.cb_car_work_search_address) {
            if (b) {
                cbCarWorkSearchCar.setChecked(false);
                cbCarWorkSearchStation.setChecked(false);
                searchType = ADDRESS_SEARCH_TYPE;
                searchCurrentTextOrLoadHistory();
            } else {
                if (!cbCarWorkSearchCar.isChecked() && !cbCarWorkSearchStation.isChecked()) {
                    cbCarWorkSearchAddress.setChecked(true);
                }
            }
        } else if (compoundButton.getId() == R.id.cb_car_work_search_station) {
            if (b) {
                cbCarWorkSearchAddress.setChecked(false);
                cbCarWorkSearchCar.setChecked(false);
                searchType = STATION_SEARCH_TYPE;
                searchCurrentTextOrLoadHistory();
            } else {
                if (!cbCarWorkSearchAddress.isChecked() && !cbCarWorkSearchCar.isChecked()) {
                    cbCarWorkSearchStation.setChecked(true);
                }
            }
        }
    }

    /**
     * Applies the new mode at once: the current trimmed text is searched again, or the new mode's
     * history is shown when the field is blank.
     */
    private void searchCurrentTextOrLoadHistory() {
        String plate = etMapSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(plate)) {
            performSearch(plate);
        } else {
            loadHistoryForMode();
        }
        keyword = plate;
        if (searchAdapter != null) {
            searchAdapter.setKeyword(keyword);
        }
    }

    private void setUpSearchList() {
        searchAdapter = new SearchAddressAdapter(this);
        tmMapSearchRv.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // One adapter instance is reused for every list; the display methods only swap its tips
        // and click handler.
        tmMapSearchRv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 2, R.color.public_color_f2f2f2));
        tmMapSearchRv.setAdapter(searchAdapter);
    }

    private void initSearchInputListeners() {
        etMapSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each text change starts a new search on the trimmed text; clearing the field, or
                // typing only spaces, brings back the mode's history.
                String plate = s.toString().trim();
                if (!TextUtils.isEmpty(plate)) {
                    performSearch(plate);
                } else {
                    loadHistoryForMode();
                }
                keyword = plate;
                if (searchAdapter != null) {
                    searchAdapter.setKeyword(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMapSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter reruns the search on the untrimmed text; returning false when the field is
                // empty lets the key event go on to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (ObjectUtils.isEmpty(etMapSearch.getText().toString())) {
                        return false;
                    }
                    performSearch(etMapSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void loadHistoryForMode(){
        // historyTips is reset first so it holds an empty list when nothing is stored; with no
        // stored JSON the empty page is shown and the adapter keeps its old rows.
        historyTips = new ArrayList<>();
        String json = readHistoryJson();
        if (!TextUtils.isEmpty(json)) {
            historyTips = GsonUtils.fromJson(json, SearchHistoryBean.class).getList();
            showHistory(historyTips);
        } else {
            loadService.showCallback(WorkOrderCallback.class);
        }
    }

    private void showHistory(List<MobjeTip> historyTipList) {
        // Keeps only entries saved under the current mode and relabels them as history. The list
        // is reversed because onTipSelected appends the newest pick last, so the newest shows
        // first.
        List<MobjeTip> tips = new ArrayList<>(0);
        tvSearchType.setText(HISTORY_SEARCH_TYPE);
        if (searchAdapter != null) {
            for (int i = 0; i < historyTipList.size(); i++) {
                MobjeTip tip = historyTipList.get(i);
                String type = tip.getOriginType();
                if (ObjectUtils.equals(searchType,type)){
                    tip.setType(HISTORY_SEARCH_TYPE);
                    tips.add(tip);
                }
            }
            Collections.reverse(tips);
            searchAdapter.setTips(tips);
            tmMapSearchRv.setAdapter(searchAdapter);
            resultType = HISTORY_SEARCH_TYPE;
            // A history row does not return a result directly: it fills the field with its name
            // and moves the cursor to the end, and that text change triggers a normal search
            // through the text watcher.
            searchAdapter.setOnItemListener(new SearchAddressAdapter.onItemListener() {
                @Override
                public void onItemClick(MobjeTip searchResult) {
                    etMapSearch.setText(searchResult.getName());
                    etMapSearch.setSelection(searchResult.getName().length());
                    etMapSearch.requestFocus();
                }
            });
            // The empty page is shown when no stored entry belongs to the current mode, even if
            // other modes have history.
            if (tips.size() <= 0) {
                loadService.showCallback(WorkOrderCallback.class);
            } else {
                loadService.showCallback(SuccessCallback.class);
            }
        }
    }

    private void performSearch(String plate) {
        // searchType is only ever set to the car, address or station label in this class, so the
        // history branch does nothing.
        switch (searchType) {
            case HISTORY_SEARCH_TYPE:
                break;
            case CAR_SEARCH_TYPE:
                tvSearchType.setText("车辆搜索");
                // The presenter answers through showSearchResults.
                mPresenter.searchCars(plate, false);
                break;
            case ADDRESS_SEARCH_TYPE:
                tvSearchType.setText("地址搜索");
                searchAddress(plate);
                break;
            case STATION_SEARCH_TYPE:
                tvSearchType.setText("网点搜索");
                // The presenter answers through showNearbyStations.
                mPresenter.searchStations(false, plate);
                break;
        }
    }

    private void searchAddress(String keyword) {
        // Suggestions are limited to the user's configured city; the request runs asynchronously
        // and reports back to onGetInputtips on this activity.
        InputtipsQuery query = new InputtipsQuery(keyword, UserConfig.getCity(this));
        query.setCityLimit(true);
        Inputtips inputTips = new Inputtips(MapSearchModeActivity.this, query);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int i) {
        // For any other code nothing is updated, so the list keeps whatever it showed before.
        if (i == 1000) {
            if (tipList != null && tipList.size() > 0) {
                // Tips with no address are removed in place; if all of them are removed,
                // showAddressResults gets an empty list and switches to the empty page right after
                // the content page shown below.
                for (Iterator<Tip> it = tipList.iterator(); it.hasNext(); ) {
                    Tip value = it.next();
                    if (value.getAddress() == null) {
                        it.remove();
                    }
                }
                loadService.showCallback(SuccessCallback.class);
                showAddressResults(tipList);
            } else {
                loadService.showCallback(WorkOrderCallback.class);
            }
        }
    }

    /**
     * Converts each tip to a MobjeTip. When the tip has a point, its straight-line distance from
     * the stored user location is calculated in meters and divided by 1000 to get kilometers. It
     * is then rounded to one decimal, so 1234 m gives 1.234, formatted as "1.2" and parsed as 1.2.
     * Locale.US symbols keep '.' as the decimal separator so Double.parseDouble accepts the text
     * in every device locale. Tips without a point keep no coordinates or distance.
     */
    private void showAddressResults(List<Tip> tipList) {
        if (!ObjectUtils.isEmpty(tipList) && tipList.size() > 0) {
            loadService.showCallback(SuccessCallback.class);
            addressTips = new ArrayList<>(10);
            for (Tip tip: tipList) {
                MobjeTip result = new MobjeTip();
                result.setType(ADDRESS_SEARCH_TYPE);
                result.setOriginType(ADDRESS_SEARCH_TYPE);
                result.setName(tip.getName());
                result.setAddress(tip.getAddress());
                result.setAdCode(tip.getAdcode());
                result.setDistrict(tip.getDistrict());
                result.setPoiId(tip.getPoiID());
                if (tip.getPoint() != null){
                    result.setLatitude(tip.getPoint().getLatitude());
                    result.setLongitude(tip.getPoint().getLongitude());
                    float distance;
                    distance = AMapUtils.calculateLineDistance(
                            new LatLng(UserConfig.LOCATION_LATITUDE, UserConfig.LOCATION_LONGITUDE, true),
                            new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), true)) / 1000f;
                    result.setDistance(Double.parseDouble(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(distance)));
                }
                addressTips.add(result);
            }
            // Ordered by MobjeTip's own natural ordering; vehicle and station results are not
            // sorted and keep the order they arrive in.
            Collections.sort(addressTips);
            searchAdapter.setTips(addressTips);
            resultType = ADDRESS_SEARCH_TYPE;
            tmMapSearchRv.setAdapter(searchAdapter);
            searchAdapter.setOnItemListener(new SearchAddressAdapter.onItemListener() {
                @Override
                public void onItemClick(MobjeTip searchResult) {
                    onTipSelected(searchResult);
                }
            });
        } else {
            loadService.showCallback(WorkOrderCallback.class);
        }
    }

    /**
     * Hides the keyboard, then hands the intent back to the caller through setResult; the named
     * activity class is not started by this. The caller reads the coordinates under "Latitude" and
     * "Longitude" and the tip under "Data".
     */
    private void returnResult(double mapLat, double mapLng, Serializable obj) {
        KeyboardUtils.hideSoftInput(this);
        Intent intent = new Intent(this, MapVehicleActivity.class);
        intent.putExtra("Latitude", mapLat);
        intent.putExtra("Longitude", mapLng);
        intent.putExtra("Data", obj);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showSearchResults(List<SearchCarResponse> carResponseList) {
        if (!ObjectUtils.isEmpty(carResponseList) && carResponseList.size() > 0) {
            loadService.showCallback(SuccessCallback.class);
            // Vehicle rows get no address or distance; the VIN is kept on the tip alongside the
            // plate, which is shown as the name.
            carTips = new ArrayList<>(10);
            for (SearchCarResponse result: carResponseList) {
                MobjeTip carTip = new MobjeTip();
                carTip.setType(CAR_SEARCH_TYPE);
                carTip.setOriginType(CAR_SEARCH_TYPE);
                carTip.setName(result.getCarplate());
                carTip.setVin(result.getVin());
                carTip.setLatitude(result.getLatitude());
                carTip.setLongitude(result.getLongitude());
                carTips.add(carTip);
            }
            searchAdapter.setTips(carTips);
            resultType = CAR_SEARCH_TYPE;
            tmMapSearchRv.setAdapter(searchAdapter);
            searchAdapter.setOnItemListener(new SearchAddressAdapter.onItemListener() {
                @Override
                public void onItemClick(MobjeTip searchResult) {
                    onTipSelected(searchResult);
                }
            });
        }else {
            loadService.showCallback(WorkOrderCallback.class);
        }
    }

    @Override
    public void showNearbyStations(List<StationNearly> nearlyList) {
        if (!ObjectUtils.isEmpty(nearlyList) && nearlyList.size() > 0) {
            loadService.showCallback(SuccessCallback.class);
            // Station rows store the station number in the vin field, and their distance is worked
            // out and rounded to one decimal exactly as for addresses.
            stationTips = new ArrayList<>(10);
            for (StationNearly result: nearlyList) {
                MobjeTip stationTip = new MobjeTip();
                stationTip.setType(STATION_SEARCH_TYPE);
                stationTip.setOriginType(STATION_SEARCH_TYPE);
                stationTip.setName(result.getName());
                stationTip.setVin(result.getNo());
                stationTip.setAddress(result.getAddress());
                if (result.getPosition() != null){
                    stationTip.setLatitude(result.getPosition().getLat());
                    stationTip.setLongitude(result.getPosition().getLng());
                    float distance;
                    distance = AMapUtils.calculateLineDistance(
                            new LatLng(UserConfig.LOCATION_LATITUDE, UserConfig.LOCATION_LONGITUDE, true),
                            new LatLng(result.getPosition().getLat(), result.getPosition().getLng(), true)) / 1000f;
                    stationTip.setDistance(Double.parseDouble(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(distance)));
                }
                stationTips.add(stationTip);
            }
            searchAdapter.setTips(stationTips);
            resultType = STATION_SEARCH_TYPE;
            tmMapSearchRv.setAdapter(searchAdapter);
            searchAdapter.setOnItemListener(new SearchAddressAdapter.onItemListener() {
                @Override
                public void onItemClick(MobjeTip searchResult) {
                    onTipSelected(searchResult);
                }
            });
        }else {
            loadService.showCallback(WorkOrderCallback.class);
        }
    }

    private void onTipSelected(MobjeTip searchResult){
        // Taps that come too soon after the previous one are ignored, so one selection cannot be
        // saved and returned twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // historyTips is reloaded here for the current mode, so the list saved below belongs to
        // that mode.
        historyTips = readHistoryTips();
        if (historyTips.size() <= 0) {
            historyTips.add(searchResult);
        } else {
            // An older entry with the same name is removed before the new one is appended at the
            // end, so a repeated pick moves to the newest position. With 20 entries and a new
            // name, the list reaches 21 and index 0, the oldest, is dropped, leaving 20.
            for (Iterator<MobjeTip> it = historyTips.iterator(); it.hasNext(); ) {
                if (it.next().getName().equals(searchResult.getName())) {
                    it.remove();
                }
            }
            historyTips.add(searchResult);
            if (historyTips.size() > MAX_HISTORY_SIZE) {
                historyTips.remove(0);
            }
        }
        // The list is saved under the key of the current mode. This is the same key
        // loadHistoryForMode reads from.
        if (ObjectUtils.equals(searchType,CAR_SEARCH_TYPE)){
            UserConfig.putList(getApplicationContext(), "KEY_USER_SEARCH_HISTORY_CAR", historyTips);
        } else if (ObjectUtils.equals(searchType,ADDRESS_SEARCH_TYPE)){
            UserConfig.putList(getApplicationContext(), "KEY_USER_SEARCH_HISTORY_ADDRESS", historyTips);
        } else if (ObjectUtils.equals(searchType,STATION_SEARCH_TYPE)){
            UserConfig.putList(getApplicationContext(), "KEY_USER_SEARCH_HISTORY_STATION", historyTips);
        }
        // Saving happens before returning, because returnResult finishes the activity.
        returnResult(searchResult.getLatitude(), searchResult.getLongitude(), searchResult);
    }

    /** The stored history of the current mode, as JSON; each mode reads its own preference key. */
    private String readHistoryJson() {
        // The three branches cover every value searchType is given in this class.
        String json = "";
        if (ObjectUtils.equals(searchType,CAR_SEARCH_TYPE)){
            json = UserConfig.getString(this, "KEY_USER_SEARCH_HISTORY_CAR");
        } else if (ObjectUtils.equals(searchType,ADDRESS_SEARCH_TYPE)){
            json = UserConfig.getString(this, "KEY_USER_SEARCH_HISTORY_ADDRESS");
        } else if (ObjectUtils.equals(searchType,STATION_SEARCH_TYPE)){
            json = UserConfig.getString(this, "KEY_USER_SEARCH_HISTORY_STATION");
        }
        return json;
    }

    private List<MobjeTip> readHistoryTips() {
        String json = readHistoryJson();
        // Unlike loadHistoryForMode, this yields a fresh empty list when nothing is stored or the
        // stored list is null, so onTipSelected can always append to it.
        List<MobjeTip> list = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, SearchHistoryBean.class).getList();
        return list != null ? list : new ArrayList<MobjeTip>();
    }

}
