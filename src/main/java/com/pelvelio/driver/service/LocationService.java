/*
 * Runs as a foreground Android service that keeps an AMap location client running and uploads each
 * usable fix to the server via phoneGpsUpload. onCreate and onStartCommand both post the
 * foreground notification on API 26+ and call getPosition, which creates the client once and
 * starts it when it is not already running. Each fix reaches mLocationListener: checkUser gates it
 * on stored login and driver data, and error fixes are dropped. The fix is then turned into a
 * PhoneGPSDTO. The previous position kept in SettingSPUtils decides whether distance, plate number
 * and send time are added, and is overwritten with the current fix afterwards. onDestroy stops and
 * destroys the client and removes the notification.
 */
package com.pelvelio.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.RouteSearch;
import com.pelvelio.common.constant.Constant;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.truck.PhoneGPSDTO;
import com.pelvelio.common.model.user.DriverVO;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationService extends Service {

    private static final String TAG = "LocationService";
    /**
     * Display name of the notification channel created on API 26+; the channel id itself is the
     * package name.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient;
    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption;
    private RouteSearch mRouteSearch;
    private PhoneGPSDTO sendGpsDto;
    public List<LatLng> points = new ArrayList<>();
    private List<PhoneGPSDTO> gpsDtoList = new ArrayList<>();
    private NotificationManager notificationManager = null;
    /**
     * Ensures the channel is created only once per service instance.
     */
    boolean isCreateChannel = false;
    /**
     * Cached by buildNotification on API 16+, so startForeground and enableBackgroundLocation
     * receive the same Notification object.
     */
    private Notification notification = null;
    private Notification amapMotification = null;

    private String notificationText = "定位服务正在后台运行";


    /**
     * 有登录信息、司机信息存在且职位类型不为1时返回true
     */
    public boolean checkUser() {
        if (SettingSPUtils.getInstance().getAuthInfo() == null || StringUtils.isEmpty(SettingSPUtils.getInstance().getAuthInfo().getAccess_token())) {
            stopForeground(true);
            return false;
        }
        DriverVO driverVO = SettingSPUtils.getInstance().getDriverInfo();
        if (driverVO == null || driverVO.getDriverMyVO().getPositionType() == null || driverVO.getDriverMyVO().getPositionType() == 1) {
            try {
                stopForeground(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.mLocationClient != null) {
                this.mLocationClient.stopLocation();
            }
            return false;
        }
        return true;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26+ the notification is posted before location work starts, so the service runs
        // in the foreground from creation.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(Constant.NOTIFICATION_SERVICE_ID2, buildNotification(notificationText));
        }
        getPosition();

    }

    public void getPosition() {

        // The client is built only once. If an exception is thrown before construction,
        // mLocationClient stays null, the start step below is skipped, and the next getPosition
        // call tries again.
        if (this.mLocationClient == null) {
            try {
                // The AMap privacy show and agree flags are set before the location client is
                // created in this block.
                ServiceSettings.updatePrivacyShow(this, true, true);
                ServiceSettings.updatePrivacyAgree(this, true);
                this.mLocationClient = new AMapLocationClient(getApplicationContext());
                //设置定位参数
                this.mLocationClient.setLocationOption(com.pelvelio.common.util.AMapUtils.getDefaultOption());
                //开启后台定位
                this.mLocationClient.enableBackgroundLocation(Constant.NOTIFICATION_SERVICE_ID2, buildNotification(notificationText));
                //设置定位回调监听
                this.mLocationClient.setLocationListener(mLocationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //启动定位
        if (this.mLocationClient != null && !this.mLocationClient.isStarted()) {
            this.mLocationClient.startLocation();
        }
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // The user check runs first, so no fix is uploaded or stored while login or driver
            // data is missing or the position type is excluded.
            if (!checkUser()) {
                return;
            }
            if (amapLocation == null) {
                Log.i(TAG, "amapLocation is null!");
                return;
            }
            if (amapLocation.getErrorCode() != 0) {
                Log.i(TAG, "amapLocation has exception errorCode:" + amapLocation.getErrorCode());
                return;
            }

            PhoneGPSDTO gpsdto = new PhoneGPSDTO();
            Double longitude = amapLocation.getLongitude();//获取经度
            Double latitude = amapLocation.getLatitude();//获取纬度
            // The bearing is divided by 30 and later truncated; for example 95 becomes 3.1666… and
            // then 3.
            Float direction = amapLocation.getBearing() / 30;//获取朝向
            Float speedn = amapLocation.getSpeed();//速度
            gpsdto.setLatitude(latitude);
            gpsdto.setLongitude(longitude);
            gpsdto.setLocation(amapLocation.getAddress());
            // Speed is multiplied by 3.6, so 10 becomes 36.0. Going through a String keeps the
            // float's decimal form; widening 1.1f directly would give 1.100000023841858.
            if (speedn != null) {
                gpsdto.setVelocity(Double.parseDouble("" + (speedn * 3.6f)));
            }
            if (direction != null) {
                gpsdto.setDirection(direction.intValue());
            }

            // Stored as floats; a missing or zero value for either coordinate means there is no
            // previous fix.
            Float preLat = SettingSPUtils.getInstance().getPreLat();
            Float preLng = SettingSPUtils.getInstance().getPreLng();
            // Distance, plate and send time are added only when a previous fix exists. The first
            // fix is uploaded with just coordinates, address, speed and direction.
            if (ObjectUtils.isNotEmpty(preLat) && ObjectUtils.isNotEmpty(preLng) && preLat != 0 && preLng != 0) {
                Double preLat_ = Double.parseDouble("" + preLat);
                Double preLng_ = Double.parseDouble("" + preLng);
                if (mRouteSearch == null) {
                    try {
                        mRouteSearch = new RouteSearch(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LatLng startLatLng = new LatLng(preLat_, preLng_);
                LatLng endLatLng = new LatLng(latitude, longitude);
                // calculateLineDistance returns metres and dividing by 1000 gives kilometres, so
                // 1500 becomes 1.5.
                Float dis = Float.valueOf(AMapUtils.calculateLineDistance(startLatLng, endLatLng)) / 1000;
                // Mileage is whatever addCurrentDistance returns after being given this leg's
                // distance.
                gpsdto.setMileage(Double.parseDouble("" + SettingSPUtils.getInstance().addCurrentDistance(dis)));
                gpsdto.setPlateno(SettingSPUtils.getInstance().getDriverInfo().getDriverMyVO().getTruckNo());
                // Formats the current device time, in the default time zone, as yyyy-MM-dd
                // HH:mm:ss.
                gpsdto.setSendtime(DateUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                locationInfoUpload(gpsdto);
            } else {
                locationInfoUpload(gpsdto);
            }
            // Saved even if the asynchronous upload later fails, so the next fix measures its
            // distance from this one.
            SettingSPUtils.getInstance().setPreLocation(latitude.floatValue(), longitude.floatValue());
        }
    };

    /**
     * Builds the notification once; later calls return the cached one and ignore the text
     * argument. On API 26+ it first creates a default-importance channel whose id is the package
     * name.
     */
    private Notification buildNotification(String text) {

        if (notification == null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                }
                String channelId = getPackageName();
                if (!isCreateChannel) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId,
                            NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                    notificationChannel.setShowBadge(true); //是否在桌面icon右上角展示小红点
                    notificationManager.createNotificationChannel(notificationChannel);
                    isCreateChannel = true;
                }
                builder = new Notification.Builder(getApplicationContext(), channelId);
            } else {
                builder = new Notification.Builder(getApplicationContext());
            }
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(AppUtils.getAppName())
                    .setContentText(text)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis());
            // Notification.Builder.build only exists from API 16. Below that getNotification is
            // used and its result is not cached, so each call builds a new notification.
            if (Build.VERSION.SDK_INT < 16) {
                return builder.getNotification();
            } else {
                notification = builder.build();
                return notification;
            }
        } else {
            return notification;
        }
    }

    private Notification buildAmapNotification(String text) {
        if (amapMotification == null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                }
                String channelId = getPackageName();
                if (!isCreateChannel) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId,
                            NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                    notificationChannel.setShowBadge(true); //是否在桌面icon右上角展示小红点
                    notificationManager.createNotificationChannel(notificationChannel);
                    isCreateChannel = true;
                }
                builder = new Notification.Builder(getApplicationContext(), channelId);
            } else {
                builder = new Notification.Builder(getApplicationContext());
            }
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(AppUtils.getAppName())
                    .setContentText(text)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis());
            if (Build.VERSION.SDK_INT < 16) {
                return builder.getNotification();
            } else {
                amapMotification = builder.build();
                return amapMotification;
            }
        } else {
            return amapMotification;
        }
    }

    /**
     * Returns silently when there is no access token. Otherwise it posts the DTO asynchronously
     * and only logs the outcome; a failed fix is not queued or resent.
     */
    private void locationInfoUpload(final PhoneGPSDTO gpsdto) {
        if (SettingSPUtils.getInstance().getAuthInfo() == null || StringUtils.isEmpty(SettingSPUtils.getInstance().getAuthInfo().getAccess_token())) {
            return;
        }
        Api.getHajyService().phoneGpsUpload(gpsdto)
                .compose(XApi.<Result<Boolean>>getApiTransformer())
                .compose(XApi.<Result<Boolean>>getScheduler())
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        XLog.d("上传坐标成功:", booleanResult);

                    }


                    @Override
                    protected void onFail(NetError error) {
                        XLog.d("上传坐标:", error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }


                });
    }


    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(Constant.NOTIFICATION_SERVICE_ID2, buildNotification(notificationText));//发送通知，为了不被杀死
        }
        getPosition();
        // The base Service implementation decides the restart mode returned to the system.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The client is stopped before it is destroyed. Every step sits in one try, so an exception
     * skips the remaining cleanup but super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            if (Build.VERSION.SDK_INT >= 26) {
                stopForeground(true);//清除前台通知
            }
            // The notification id is cancelled only when this service actually built a
            // notification.
            if (notification != null) {
                notificationManager.cancel(Constant.NOTIFICATION_SERVICE_ID2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
