package com.brisaren.wxwp.ui.activity.nearby.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 点聚合：按当前缩放级别，把屏幕上相距不超过 MAX_DISTANCE 像素的点合为一组；单个点显示自己的图标，
 * 一组显示其个数。地图状态改变结束后重新聚合，点击标注回调对应的点或组。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    private static final int MAX_DISTANCE = 100;

    private final Context mContext;
    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    private final Map<Marker, Cluster<T>> mMarkers = new HashMap<>();
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mClusterItemClickListener;
    private onMapStatusChange mMapStatusChange;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface onMapStatusChange {
        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mClusterItemClickListener = listener;
    }

    public void setMapStatusChange(onMapStatusChange mapStatusChange) {
        mMapStatusChange = mapStatusChange;
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    public void cluster() {
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        Projection projection = mMap.getProjection();
        List<T> rest = new ArrayList<>(mItems);
        while (!rest.isEmpty()) {
            Cluster<T> cluster = new Cluster<>(rest.get(0).getPosition());
            Point center = projection.toScreenLocation(cluster.getPosition());
            for (Iterator<T> it = rest.iterator(); it.hasNext(); ) {
                T item = it.next();
                Point point = projection.toScreenLocation(item.getPosition());
                if (Math.hypot(point.x - center.x, point.y - center.y) <= MAX_DISTANCE) {
                    cluster.items.add(item);
                    it.remove();
                }
            }
            BitmapDescriptor icon = cluster.getSize() == 1 ? cluster.items.get(0).getBitmapDescriptor() : countIcon(cluster.getSize());
            Marker marker = (Marker) mMap.addOverlay(new MarkerOptions().position(cluster.getPosition()).icon(icon));
            mMarkers.put(marker, cluster);
        }
    }

    private BitmapDescriptor countIcon(int count) {
        TextView view = new TextView(mContext);
        view.setText(String.valueOf(count));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x33, 0x99, 0xff));
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = mMarkers.get(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() == 1) {
            return mClusterItemClickListener != null && mClusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        cluster();
        if (mMapStatusChange != null) {
            mMapStatusChange.onMapStatusChangeFinish(mapStatus);
        }
    }
}
