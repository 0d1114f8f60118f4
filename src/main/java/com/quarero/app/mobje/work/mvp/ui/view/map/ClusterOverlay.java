/*
 * Groups map points into clusters by on-screen distance and draws one marker per cluster on an
 * AMap. Clustering runs on a "calculateCluster" background thread and marker work runs on an
 * "addMarker" thread. Each calculation posts its result as a message to the marker handler, which
 * then adds, updates or fades out markers. The cluster radius in metres is the pixel size times
 * the map's metres-per-pixel; onCameraChangeFinish recomputes it and queues a full recalculation.
 * The flag mIsCanceled, shared by both threads, lets a newer request stop a calculation in
 * progress and makes pending marker messages be skipped; onDestroy stops both threads and removes
 * the markers.
 */
package com.quarero.app.mobje.work.mvp.ui.view.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.map.Cluster;
import com.quarero.app.mobje.work.mvp.model.entity.map.ClusterClickListener;
import com.quarero.app.mobje.work.mvp.model.entity.map.ClusterRender;
import com.quarero.app.mobje.work.mvp.model.entity.map.RegionItem;
import com.quarero.app.mobje.work.mvp.model.entity.response.StationVo;
import com.quarero.app.mobje.work.mvp.model.entity.response.VehicleVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <pre>
 *  @describe
 *          点聚合显示控制类
 * </pre>
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener {
    private AMap mAMap;
    private Context mContext;
    // 聚合后的点
    private List<Cluster> mClusters;
    // 聚合需要的宽度
    private int mClusterSize;
    // 渲染类, 点聚合点样式的类
    private ClusterRender mClusterRender;
    // 存放用来展示的点
    private List<RegionItem> mClusterItems;
    /**
     * Both threads are started in initThreadHandler and quit in onDestroy. A thread can be started
     * only once, so an instance cannot be used again after onDestroy.
     */
    private HandlerThread mMarkerHandlerThread = new HandlerThread("addMarker");
    private HandlerThread mSignClusterThread = new HandlerThread("calculateCluster");
    // marker 添加/更新处理
    private Handler mMarkerHandler;
    // 点的聚合计算处理
    private Handler mSignClusterHandler;
    // 一个像素代表多少米
    private float mPXInMeters;
    // 点击事件
    private ClusterClickListener mClusterClickListener;
    // 聚合距离(米)
    private double mClusterDistance;
    /**
     * Holds up to 80 descriptors under integer keys. Any entry that leaves the cache has its
     * bitmap recycled, including every entry removed by evictAll in onDestroy.
     */
    private LruCache<Integer, BitmapDescriptor> mLruCache;
    // 已添加到地图上的 marker
    private volatile List<Marker> mAddMarkers = new ArrayList<>();
    /**
     * Setting this to true makes a running calculateClusters loop return early and makes
     * MarkerHandler skip its messages. calculateClusters sets it back to false when it starts.
     */
    private boolean mIsCanceled = false;
    /**
     * This fade from fully transparent to opaque is one instance shared by every marker that
     * addSingleClusterToMap adds.
     */
    private AlphaAnimation mADDAnimation = new AlphaAnimation(0, 1);
    // 地图移动结束时回调中心点
    private LatLonPointChangInterface mLatLonPointChangInterface;

    /**
     * 构造函数
     *
     * @param amap
     * @param pClusterSize
     * @param context
     */
    public ClusterOverlay(AMap amap, int pClusterSize, Context context) {
        // Starts with no items, so the first calculation yields no clusters.
        this(amap, null, pClusterSize, context);
    }

    /**
     * Steps run in this order: remove any tracked markers, build the icon cache, store the items,
     * compute the cluster radius from the map's current scale, take over marker clicks, start the
     * threads, then queue the first full calculation.
     */
    public ClusterOverlay(AMap amap, List<RegionItem> clusterItems,
                          int pClusterSize, Context context) {
        synchronized (ClusterOverlay.class) {
            if (mAddMarkers != null) {
                for (Marker resultMarker : mAddMarkers) {
                    resultMarker.remove();
                }
                mAddMarkers.clear();
            }
        }
        mLruCache = new LruCache<Integer, BitmapDescriptor>(80) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key,
                                        BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                // Recycling frees the bitmap, so a descriptor must not be drawn after it leaves
                // the cache.
                oldValue.getBitmap().recycle();
            }
        };
        if (clusterItems != null) {
            // The caller's list is stored as is, not copied. Items that CALCULATE_SINGLE_CLUSTER
            // appends therefore also show up in the caller's list.
            mClusterItems = clusterItems;
        } else {
            mClusterItems = new ArrayList<RegionItem>();
        }
        mContext = context;
        mClusters = new ArrayList<Cluster>();
        mAMap = amap;
        mClusterSize = pClusterSize;
        mPXInMeters = mAMap.getScalePerPixel();
        // Example: at 2.5 metres per pixel and a cluster size of 40, points within 100 metres of a
        // cluster's centre join that cluster.
        mClusterDistance = mPXInMeters * mClusterSize;
        mAMap.setOnMarkerClickListener(this); // 屏幕中marker 点击事件
        // This must run before assignClusters, which posts to mSignClusterHandler, and that
        // handler is created here.
        initThreadHandler();
        assignClusters();
    }

    /**
     * 初始化
     */
    private void initThreadHandler() {
        // Both threads are started before their loopers are requested; getLooper blocks until the
        // thread's looper is ready.
        mMarkerHandlerThread.start();
        mSignClusterThread.start();
        mMarkerHandler = new MarkerHandler(mMarkerHandlerThread.getLooper());
        mSignClusterHandler = new SignClusterHandler(mSignClusterThread.getLooper());
    }

    /**
     * 对点进行聚合
     */
    private void assignClusters() {
        // Setting the flag cuts short any loop already running. Removing the queued request before
        // sending a new one turns a burst of calls into one pending recalculation.
        mIsCanceled = true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER);
        mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER);
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    public void setmLatLonPointChangInterface(LatLonPointChangInterface pInterface) {
        mLatLonPointChangInterface = pInterface;
    }

    /**
     * 设置自定义View
     */
    public void setClusterRenderer(ClusterRender render) {
        // The renderer supplies icons in getBitmapDes; without one, markers show the bare view
        // with its count hidden.
        mClusterRender = render;
    }

    public synchronized void onDestroy() {
        // Cancel first and empty both queues so that no late message touches the markers being
        // removed. quit also discards any messages still queued.
        mIsCanceled = true;
        mSignClusterHandler.removeCallbacksAndMessages(null);
        mMarkerHandler.removeCallbacksAndMessages(null);
        mSignClusterThread.quit();
        mMarkerHandlerThread.quit();
        synchronized (ClusterOverlay.class) {
            if (mAddMarkers != null) {
                for (Marker resultMarker : mAddMarkers) {
                    resultMarker.remove();
                }
                mAddMarkers.clear();
            }
        }
        // Evicting runs entryRemoved for every cached entry, so all their bitmaps are recycled.
        mLruCache.evictAll();
        mAMap.getMapScreenMarkers().clear();
    }

    /**
     * Nothing happens during camera movement; the work waits for onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition pCameraPosition) {
        // A zoom change changes metres per pixel, so the radius is recomputed before reclustering.
        // The new camera target is then passed to the optional listener.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        assignClusters();
        LatLonPoint latLonPoint = new LatLonPoint(pCameraPosition.target.latitude, pCameraPosition.target.longitude);
        if (mLatLonPointChangInterface != null) {
            mLatLonPointChangInterface.latLonPointChang(latLonPoint);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Without a listener every marker click is reported to the map as handled.
        if (mClusterClickListener == null) {
            return true;
        }
        // The cast requires each marker's object to be a Cluster or null. A marker with no object
        // returns false, so the map applies its default click handling.
        Cluster cluster = (Cluster) marker.getObject();
        if (cluster != null) {
            mClusterClickListener.onClick(marker, cluster.getClusterItems());
            return true;
        }
        return false;
    }

    /* ======================================= 对点进行 "聚合" ============================================*/
    /**
     * 1. 根据区域大小查找点
     * 2. 如果有满足的点,说明需要进行点的聚合呢
     * - 当前添加的点落在已经存在的聚合区域内
     * - 当前添加的点并没有落在聚合区域, 创建新的聚合区域
     * 3. 将符合区域范围的点,添加处理点聚合队列中
     */
    /**
     * 刷新聚合内容
     */
    private void calculateSingleCluster(RegionItem pItem) {
        // 屏幕地理区域范围
        LatLngBounds bounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        // Adds one item to the existing clusters instead of rebuilding them. An item outside the
        // visible region is ignored. Otherwise it joins the first cluster within range and an icon
        // refresh is scheduled, or it starts a new cluster and a marker add is scheduled.
        LatLng region = pItem.getPosition();
        // 不包含点
        if (!bounds.contains(region)) {
            return;
        }
        Cluster cluster = getCluster(region, mClusters);
        if (cluster != null) {
            // 存在这个范围
            cluster.addClusterItem(pItem);
            // Any pending update message is dropped before this one is posted, so during rapid
            // additions only the latest update arrives, 5 ms later.
            Message message = Message.obtain();
            message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER;
            message.obj = cluster;
            // 移除更新的信息
            mMarkerHandler.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER);
            // 延迟更新
            mMarkerHandler.sendMessageDelayed(message, 5);
        } else {
            // 不存在. 创建新的范围. 添加新的集群
            Cluster cluster1 = new Cluster(region);
            mClusters.add(cluster1);
            cluster1.addClusterItem(pItem);
            Message message = Message.obtain();
            message.what = MarkerHandler.ADD_SINGLE_CLUSTER;
            message.obj = cluster1;
            mMarkerHandler.sendMessage(message);
        }
    }

    /**
     * 对marker进行"聚合"
     */
    private void calculateClusters() {
        // Rebuilds all clusters from scratch. Items outside the visible bounds are skipped, so
        // off-screen points get no marker until the camera moves again. Each item joins the first
        // cluster found, so the result depends on the order of the items.
        mIsCanceled = false;
        mClusters.clear();
        // 屏幕地理区域范围
        LatLngBounds bounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        List<RegionItem> items = mClusterItems;
        for (RegionItem pItem : items) {
            // The flag is checked for each item so that assignClusters can interrupt a long pass.
            if (mIsCanceled) {
                return;
            }
            LatLng region = pItem.getPosition();
            if (bounds.contains(region)) {
                // 存在这个范围
                Cluster cluster = getCluster(region, mClusters);
                if (cluster != null) {
                    // 添加进聚合点
                    cluster.addClusterItem(pItem);
                } else {
                    // 不存在. 创建新的聚合元素
                    Cluster cluster1 = new Cluster(region);
                    mClusters.add(cluster1);
                    cluster1.addClusterItem(pItem);
                }
            }
        }
        // 更新创建好的点聚合到中
        ArrayList<Cluster> clusters = new ArrayList<Cluster>(mClusters);
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_CLUSTER_LIST;
        message.obj = clusters;
        // A pass canceled after the loop posts nothing; the obtained message is simply not sent.
        if (mIsCanceled) {
            return;
        }
        mMarkerHandler.sendMessage(message);
    }

    /**
     * Scans the clusters in order and returns the first whose centre is strictly closer than
     * mClusterDistance. Example: with a radius of 100 m, a point 80 m away joins the cluster and a
     * point exactly 100 m away does not. At zoom 19 or above it returns null, so every point
     * becomes its own cluster.
     */
    private Cluster getCluster(LatLng pLatLng, List<Cluster> pClusters) {
        for (Cluster pCluster : pClusters) {
            LatLng clusterCenterPoint = pCluster.getCenterLatLng();
            double distance = AMapUtils.calculateLineDistance(pLatLng, clusterCenterPoint);
            // 在范围内
            if (distance < mClusterDistance && mAMap.getCameraPosition().zoom < 19) {
                return pCluster;
            }
        }
        return null;
    }

    /* ======================================= end ============================================*/
    /* ======================================= 创建部分 ============================================
     * |
     * | 1. 根据index 获取图片
     * | 2. 根据point 创建
     * |
     * ================================================================================== */
    /**
     * 获得bitmap bitmapDes
     *
     * @param number
     * @return
     */
    private BitmapDescriptor getBitmapDes(int number, Cluster pCluster) {
        // Each call inflates a fresh PointView, sets it up and renders it with fromView. number is
        // the cluster's item count; the displayed total comes from scalcCards and is capped, so
        // 150 shows as "99+".
        BitmapDescriptor bitmapDescriptor = mLruCache.get(number);
        PointView view = new PointView(mContext);
        // 卡面数量
        int cardCount = scalcCards(pCluster);
        // 显示状态
        if (number > 1) { // 卡面数量
            String tile = String.valueOf(cardCount);
            if (cardCount > 99) {
                tile = "99+";
            }
            view.setCount(tile);
            view.setCountVisibility();
        } else {
            view.setCount("0");
            view.setCountGone();
        }
        // A data object is present only for a cluster with one item, so the vehicle and station
        // styles apply only to single points.
        Object cardType = getCardType(pCluster);
        Drawable drawable = null;
        if (mClusterRender != null) {
            drawable = mClusterRender.getDrawable(number, cardCount, cardType);
        }
        // The count stays visible only when the renderer returns a drawable; in every other case
        // it is hidden.
        if (mClusterRender != null && drawable != null) {
            view.setDrawableIcon(drawable);
            // 需要特殊显示点
            if (cardType instanceof VehicleVo) { // 车辆
                // A single vehicle shows no count; its unfinished total appears on the work badge
                // only when that total is above zero.
                view.setCount("");
                VehicleVo vehicleVo = (VehicleVo) cardType;
                if (vehicleVo.notDoneTotal > 0) {
                    view.setWorkCount("" + vehicleVo.notDoneTotal);
                    view.setWorkCountVisibility();
                }
            }
            if (cardType instanceof StationVo) { // 站点
                // A station shows its work-order total on the badge when that total is positive,
                // and shows its vehicle count even though it is a single point. The count text is
                // white or black depending on ObjectUtils.a applied to "PUBLIC" and the business
                // type.
                StationVo stationVo = (StationVo) cardType;
                if (stationVo.getTotalWorkOrder() > 0) {
                    view.setWorkCount("" + stationVo.getTotalWorkOrder());
                    view.setWorkCountVisibility();
                }
                view.setCountVisibility();
                view.setCount("" + stationVo.getVehicleCount());
                view.getCountView().setPadding(0, 0, 0, SizeUtils.a(20));
                if (ObjectUtils.a("PUBLIC", stationVo.getVehicleBusinessType())) {
                    view.setCountTextColor(ContextCompat.getColor(mContext, R.color.public_white));
                } else {
                    view.setCountTextColor(ContextCompat.getColor(mContext, R.color.public_black));
                }
            }
        } else {
            // 没有自定义样式, 条数不显示
            view.setCountGone();
        }

        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * 根据聚合内容, 计算总共有多少个车辆卡面
     *
     * @param pCluster
     * @return
     */
    private int scalcCards(Cluster pCluster) {
        // Each station item adds its vehicle count and every other item adds 1. Example: one
        // station with 5 vehicles plus 2 other items gives 7; an empty cluster gives 0.
        int cardCount = 0;
        List<RegionItem> regionItems = pCluster.getClusterItems();
        for (int index = 0; index < regionItems.size(); index++) {
            Object object = regionItems.get(index).getTitle();
            if (object instanceof StationVo) {
                cardCount += ((StationVo) object).getVehicleCount();
            } else {
                cardCount++;
            }
        }
        return cardCount;
    }

    /**
     * 聚合中只有一个点时返回该点的数据对象, 否则返回 null
     *
     * @param pCluster
     * @return
     */
    private Object getCardType(Cluster pCluster) {
        // 车辆显示只需要单车模式显示即可
        List<RegionItem> regionItems = pCluster.getClusterItems();
        // A null list, like any size other than 1, yields null.
        if (regionItems != null && regionItems.size() == 1) {
            RegionItem regionItem = regionItems.get(0);
            return regionItem.getTitle();
        }
        return null;
    }

    /**
     * 需要对单个集群进行添加
     *
     * @param pCluster
     */
    private void addSingleClusterToMap(Cluster pCluster) {
        // The anchor (0.5, 1) places the icon's bottom centre on the coordinate. The marker
        // carries its cluster so onMarkerClick can reach the items. The cluster keeps the marker
        // so updateCluster can change its icon, and mAddMarkers tracks it for later removal.
        LatLng latlng = pCluster.getCenterLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions
                .anchor(0.5f, 1f)
                .icon(getBitmapDes(pCluster.getClusterCount(), pCluster))
                .position(latlng);
        Marker marker = mAMap.addMarker(markerOptions);
        marker.setAnimation(mADDAnimation);
        marker.setObject(pCluster);
        marker.startAnimation();
        pCluster.setMarker(marker);
        mAddMarkers.add(marker);
    }

    /**
     * 需要对单个添加的集群, 进行替换
     *
     * @param cluster
     */
    private void updateCluster(Cluster cluster) {
        // The cluster must already have a marker from addSingleClusterToMap. Its
        // ADD_SINGLE_CLUSTER message was queued earlier on the same handler, so it is handled
        // first.
        Marker marker = cluster.getMarker();
        marker.setIcon(getBitmapDes(cluster.getClusterCount(), cluster));
    }

    /**
     * 添加Marker到地图中。
     * 添加之前移除之前的 Marker. 并进行动画效果
     */
    private void addClusterToMap(List<Cluster> clusters) {
        synchronized (ClusterOverlay.class) {
            // The old markers move into a snapshot and the tracking list is emptied. They fade out
            // while the new markers fade in, so both sets are briefly visible.
            CopyOnWriteArrayList<Marker> removeMarkers = new CopyOnWriteArrayList<>(mAddMarkers);
            mAddMarkers.clear();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            MyAnimationListener myAnimationListener = new MyAnimationListener(removeMarkers);
            for (Marker marker : removeMarkers) {
                marker.setAnimation(alphaAnimation);
                marker.setAnimationListener(myAnimationListener);
                marker.startAnimation();
            }
            for (Cluster cluster : clusters) {
                addSingleClusterToMap(cluster);
            }
        }
    }

    /**
     * One listener is shared by all fading markers. The first animation to end removes every
     * marker in the list and clears it, so any later call finds the list empty. The copy-on-write
     * list lets the loop keep going while the list is cleared.
     */
    static class MyAnimationListener implements Animation.AnimationListener {

        private List<Marker> mRemoveMarkers;

        MyAnimationListener(List<Marker> pRemoverMarkers) {
            mRemoveMarkers = pRemoverMarkers;
        }

        @Override
        public void onAnimationStart() {
        }

        @Override
        public void onAnimationEnd() {
            for (Marker marker : mRemoveMarkers) {
                marker.remove();
            }
            mRemoveMarkers.clear();
        }

    }

    /* ======================================= end ============================================ */
    /**
     * marker点添加的队列.
     */
    class MarkerHandler extends Handler {
        /**
         * Runs on the addMarker thread. Each case does nothing while mIsCanceled is set, so
         * markers from an outdated pass are never drawn. An unknown code throws.
         */
        final static int ADD_CLUSTER_LIST = 0;
        final static int ADD_SINGLE_CLUSTER = 1;
        final static int UPDATE_SINGLE_CLUSTER = 2;

        MarkerHandler(Looper pLooper) {
            super(pLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_CLUSTER_LIST:
                    // 更新创建好的点聚合到中
                    if (!mIsCanceled) {
                        List<Cluster> clusters = (List<Cluster>) msg.obj;
                        addClusterToMap(clusters);
                    }
                    break;
                case ADD_SINGLE_CLUSTER:
                    // 单点聚合
                    if (!mIsCanceled) {
                        Cluster cluster = (Cluster) msg.obj;
                        addSingleClusterToMap(cluster);
                    }
                    break;
                case UPDATE_SINGLE_CLUSTER:
                    // 单点聚合: 更新聚合点数量
                    if (!mIsCanceled) {
                        Cluster cluster = (Cluster) msg.obj;
                        updateCluster(cluster);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }

    /**
     * 点元素聚合队列
     */
    class SignClusterHandler extends Handler {
        /**
         * Runs on the calculateCluster thread, which serializes full rebuilds and single
         * additions. Both therefore use mClusters and mClusterItems from one thread.
         */
        final static int CALCULATE_CLUSTER = 0;
        // 对单个集群进行计算.
        final static int CALCULATE_SINGLE_CLUSTER = 1;

        SignClusterHandler(Looper pLooper) {
            super(pLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALCULATE_CLUSTER:
                    calculateClusters();
                    break;
                case CALCULATE_SINGLE_CLUSTER:
                    // The item is appended to the full list first, so the next full rebuild
                    // includes it.
                    RegionItem regionItem = (RegionItem) msg.obj;
                    mClusterItems.add(regionItem);
                    calculateSingleCluster(regionItem);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }

    /**
     * 更新当前所在区域
     */
    public interface LatLonPointChangInterface {
        /**
         * Receives the camera target after each finished camera move.
         */
        void latLonPointChang(LatLonPoint pLatLonPoint);
    }
}
