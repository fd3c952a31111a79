/*
 * Lets the user pick an address on an AMap map and hands it back to the caller as an AddrModel.
 * Tapping the map moves the marker and reverse-geocodes the tapped point, while submitting text in
 * the search view geocodes the typed name. Both geocode callbacks refill addressList and then open
 * a bottom sheet of the results. Choosing an entry sets RESULT_OK with the "addrModel" extra and
 * finishes the activity. The map's location layer calls activate and deactivate, which own a
 * single-shot AMapLocationClient whose fixes feed the blue-dot listener, and the activity forwards
 * its own lifecycle calls to the MapView.
 */
package com.pelvelio.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelvelio.common.model.common.AddrModel;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.common.PPickAddress;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址使用高德地图页面
 */
public class PickAddressActivity extends XActivity<PPickAddress> implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private int currentPage = 0;

    private AMap aMap;
    @BindView(R.id.mapview_pick)
    MapView mapView;
    /**
     * Listener the map hands in through activate; deactivate clears it so that fixes arriving
     * later are dropped.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocoderSearch;
    /**
     * Last tapped point. It is written before the reverse-geocode request and read back in
     * onRegeocodeSearched to give the result its coordinates.
     */
    private LatLng pickLatLng;
    /**
     * Single marker reused for every pick; it is created at the end of setUpMap and only
     * repositioned after that.
     */
    private Marker marker;
    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    /**
     * Results shared by both geocode callbacks and shopAddressList; each callback clears it first,
     * so the sheet lists only the latest search.
     */
    private List<AddrModel> addressList = new ArrayList<>();
    @BindView(R.id.txt_bar)
    TitleBar titleBar;

    public PickAddressActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_addr;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView needs onCreate with the saved state before setUpMap calls getMap.
        mapView.onCreate(savedInstanceState);
        titleBar.addAction(new PickAddressSearchAction(this, R.drawable.ic_action_search));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickAddressActivity.this.finish();
            }
        });
        // Must run before any query can be submitted, because it creates the geocoderSearch that
        // the listener below uses.
        setUpMap();
        mSearchView.setVoiceSearch(false);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Forward geocode of the typed text. The answer arrives in onGeocodeSearched,
                // which hides the loading shown here.
                GeocodeQuery geocodeQuery = new GeocodeQuery(query, "");
                showLoading();
                geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap = mapView.getMap();
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Enabling the layer makes the map call activate on this LocationSource, and activate
        // starts the location client.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        /**
         * 放大到12级
         */
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

        /**
         * 点击地图选择地址
         */
        aMap.addOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Stored so that onRegeocodeSearched can attach these coordinates, because only
                // the text address is taken from the reverse-geocode result.
                pickLatLng = latLng;
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                marker.setPosition(latLng);
                // The answer comes back in onRegeocodeSearched, which dismisses the loading
                // started on the next line.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                showLoading();
                geocoderSearch.getFromLocationAsyn(query);
            }
        });


        try {
            // Created after the click listener is registered; the listener only reaches it once a
            // tap arrives.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(240.0f)));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Forwards to the MapView so its state goes into the Bundle that initData later passes to
     * mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public PPickAddress newP() {
        return new PPickAddress();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and the field nulled before deactivate runs, and deactivate only
        // touches the location client.
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = null;
        // Stops and releases the location client here as well, so no client outlives the activity.
        deactivate();
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 地图点位解析
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        dismissLoading();
        addressList.clear();
        // Only result code 1000 adds an entry; any other code leaves the list empty, and
        // shopAddressList then shows no sheet. Example: a tap at (31.2, 121.5) yields one
        // AddrModel with those coordinates and the formatted address, and the camera recenters on
        // that point.
        if (i == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            String address = regeocodeAddress.getFormatAddress();
            AddrModel addressElement = new AddrModel();
            addressElement.setLatitude(pickLatLng.latitude);
            addressElement.setLongitude(pickLatLng.longitude);
            addressElement.setAddress(address);
            addressList.add(addressElement);
            shopAddressList();
            LatLng getLatLgn = new LatLng(pickLatLng.latitude, pickLatLng.longitude);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(getLatLgn));

        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        dismissLoading();
        addressList.clear();
        // Needs code 1000 and a non-empty result list. Otherwise the cleared list reaches
        // shopAddressList below and no sheet appears.
        if (i == 1000 && geocodeResult.getGeocodeAddressList() != null
                && !geocodeResult.getGeocodeAddressList().isEmpty()) {

            for (GeocodeAddress data : geocodeResult.getGeocodeAddressList()) {
                AddrModel addressElement = new AddrModel();
                addressElement.setLatitude(data.getLatLonPoint().getLatitude());
                addressElement.setLongitude(data.getLatLonPoint().getLongitude());
                addressElement.setAddress(data.getFormatAddress());
                addressList.add(addressElement);
            }
            // The marker and camera follow only the first match, while every match is offered in
            // the sheet; three matches give three rows with the marker on the first.
            LatLonPoint eMarkerLatLng = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
            LatLng getLatLgn = new LatLng(eMarkerLatLng.getLatitude(), eMarkerLatLng.getLongitude());
            marker.setPosition(getLatLgn);

            aMap.moveCamera(CameraUpdateFactory.changeLatLng(getLatLgn));

        }
        shopAddressList();
    }

    public void shopAddressList() {
        // Shows nothing for an empty list, so a failed or empty search only hides the loading.
        if (addressList != null && addressList.size() > 0) {
            //创建列表Dialog
            BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(this)
                    .setIsCenter(true);
            // Each row's tag holds its model as JSON, so the click rebuilds the exact entry
            // without depending on the row position.
            builder.setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                    AddrModel addressElement = JsonUtil.fromJson(tag, AddrModel.class);
                    Intent intent = new Intent();
                    intent.putExtra("addrModel", addressElement);
                    setResult(Activity.RESULT_OK, intent);
                    // Finishing here returns the chosen model to the activity that started this
                    // one for a result.
                    finish();
                }
            });
            for (AddrModel data : addressList) {
                String json = JsonUtil.toJson(data);
                builder.addItem(data.getAddress(), json);
            }
            builder.build()
                    .show();
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // This guard keeps a single client. deactivate nulls it, so the next activate builds a
        // fresh one.
        if (mlocationClient == null) {
            try {
                //隐私权政策是否包含高德开放平台字段说明，true则显示弹窗（传入的Context会在该方法中转化为Activity）
                ServiceSettings.updatePrivacyShow(this, true, true);
                //设置用户同意隐私权政策，传true则会进行定位（传入的Context会在该方法中转化为Activity）
                ServiceSettings.updatePrivacyAgree(this, true);
                //初始化定位
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(this);
                //设置返回逆地理地址信息
                mLocationOption.setNeedAddress(true);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置是否只定位一次,默认为false
                mLocationOption.setOnceLocation(true);
                //单次定位返回最近3秒内精度最高的一次定位结果
                mLocationOption.setOnceLocationLatest(true);
                // Options are applied before startLocation, so the client starts as a single
                // high-accuracy fix that includes the address.
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulling the listener first means any fix still in flight is ignored by
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Reset so that a later activate can create a new client.
        mlocationClient = null;

    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate have no listener and are dropped. A non-zero error
        // code is logged and does not move the blue dot.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }
}
