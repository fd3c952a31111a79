/*
 * Shows a map with the device position and a heat layer built from a list of work positions. The
 * fragment acts as its own location source: setUpMap registers it with the map, and the map then
 * calls activate. activate starts a location client whose fixes pass through onLocationChanged to
 * the map's listener, and deactivate stops that client. Heat data is requested from the PHeatMap
 * returned by getP() on resume and whenever the fragment is shown again, and returnHeatMapData
 * turns the list into a tile overlay. The MapView is forwarded the create, resume, pause, save and
 * destroy callbacks so it follows the fragment's lifecycle.
 */
package com.pelvelio.driver.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.services.core.ServiceSettings;
import com.pelvelio.common.model.order.HeatmapVo;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PHeatMap;

import java.util.ArrayList;
import java.util.List;

public class MainHeatFragment extends XFragment<PHeatMap> implements LocationSource,
        AMapLocationListener {
    /**
     * Listener handed over by the map in activate; deactivate clears it, so fixes arriving
     * afterwards are not forwarded.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and set back to null in deactivate, so a later activate builds a
     * fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;
    /**
     * Overlay added by the last returnHeatMapData call, kept so that the next call can remove it
     * before adding its own.
     */
    private TileOverlay heatOverlay;
    @BindView(R.id.map_view)
    MapView mapView;


    @Override
    public void initData(Bundle savedInstanceState) {
        setUpMap();
    }


    /**
     * The style and the location source are set before the location layer is turned on, so the map
     * uses them once it starts locating.
     */
    private void setUpMap(){
        //设置定位资源。如果不设置此定位资源则定位按钮不可点击。
        aMap=mapView.getMap();
        // The accuracy circle is filled with argb(100, 0, 0, 180), a blue at alpha 100 of 255
        // (about 39% opaque), and has a black border of width 1.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.location_marker));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.BLACK);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        //将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // With this fragment registered, the map calls activate and deactivate here instead of
        // locating by itself.
        aMap.setLocationSource(this);
        //显示默认的定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super.onCreateView has returned the inflated view, and the MapView gets
        // onCreate with the saved state before it is used.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Data is requested on every resume, so coming back to the screen redraws the heat layer
        // with fresh positions.
        getP().getHeatmapData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with show/hide gets no onResume, so becoming visible again triggers
        // its own reload here.
        if (!hidden) {
            getP().getHeatmapData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heatmap;
    }

    @Override
    public PHeatMap newP() {
        return new PHeatMap();
    }

    public static MainHeatFragment newInstance() {
        return new MainHeatFragment();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // mapView is nulled after it is destroyed, and deactivate then stops and destroys the
        // location client so no more fixes reach this fragment.
        mapView = null;
        deactivate();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped while no listener is registered, that is before activate or after
        // deactivate. Only error code 0 is passed on to move the dot; any other code is logged
        // with its code and message instead.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);

            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        // A repeated activate while a client exists only swaps the listener, and the running
        // client keeps going.
        if (mlocationClient == null) {
            try {
                //同意隐私协议
                ServiceSettings.updatePrivacyShow(getActivity(), true, true);
                ServiceSettings.updatePrivacyAgree(getActivity(), true);
                mlocationClient = new AMapLocationClient(getContext());
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mLocationOption.setInterval(30000);//可选，设置定位间隔
                // With the 30000 ms interval, a high-accuracy fix is requested every 30 seconds
                // until deactivate calls stopLocation.
                mlocationClient.setLocationOption(mLocationOption);
                // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
                // 注意设置合适的定位时间的间隔，并且在合适时间调用stopLocation()方法来取消定位请求
                // 在定位结束后，在合适的生命周期调用onDestroy()方法
                mlocationClient.startLocation();//启动定位
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止定位并销毁定位客户端
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Builds the heat map from each entry's work position. Every entry needs a non-null work
     * latitude and longitude. Each call replaces the overlay added before.
     */
    public void returnHeatMapData(List<HeatmapVo> heatmapVoList) {
        List<LatLng> list = new ArrayList<>();
        for (HeatmapVo heatmapVo : heatmapVoList) {
            LatLng latLng = new LatLng(heatmapVo.getWorkLat().doubleValue(), heatmapVo.getWorkLng().doubleValue());
            list.add(latLng);
        }
        //配置
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        builder.data(list);
        // The provider is built from every point in the list, with the builder's own defaults for
        // everything else.
        HeatmapTileProvider mProvider = builder.build();
        TileOverlayOptions options = new TileOverlayOptions();
        options.tileProvider(mProvider);
        if (heatOverlay != null) {
            heatOverlay.remove();
        }
        // aMap is only set in setUpMap, so this can run only after initData has set up the map.
        heatOverlay = aMap.addTileOverlay(options);
    }
}
