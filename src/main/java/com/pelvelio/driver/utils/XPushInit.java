/*
 * Sets up push delivery through the XPush client and several vendor channels, gated by a stored
 * on/off switch, and turns incoming push messages into bus events, screen launches and a looping
 * alert sound. init reads the switch, calls initAli, then starts the vendor channels. initAli
 * stores the Application, subscribes once to SpeakEvent and MscEvent, registers XPush, installs
 * the message dispatcher and binds the logged-in user as an alias. The static fields app,
 * mediaPlayer and isSpeak are shared by these callbacks, so initAli must run before any alert can
 * play. handleReceiveNotification applies a similar push-type mapping but requests the alert
 * through MscEvent(1).
 */
package com.pelvelio.driver.utils;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Parcelable;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.pelvelio.assess.event.AssessChangeEvent;
import com.pelvelio.assess.ui.activity.AssessDetailActivity;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.LoginEvent;
import com.pelvelio.common.event.base.MscEvent;
import com.pelvelio.common.event.base.SpeakEvent;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.push.HuaweiPushInit;
import com.pelvelio.driver.push.MiPushInit;
import com.pelvelio.driver.push.OppoInit;
import com.pelvelio.driver.push.VIVOPushInit;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.ui.activity.OrderDetailActivity;
import com.pelvelio.driver.ui.activity.OrderRobActivity;
import com.pelvelio.push.AliPushClient;
import com.pelvelio.push.model.AliasModel;
import com.vivo.push.util.VivoPushException;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush.core.dispatcher.IPushDispatcher;
import com.xuexiang.xpush.entity.XPushMsg;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Map;

/**
 * 项目下用来初始化多推送平台的初始化类
 */
public class XPushInit {

	/**
	 * 消息推送开关,是否启用消息推送
	 */
	public static final String NOTIFY_OPEN = "notify_open";

	/**
	 * 关闭推送
	 * @param app
	 */
	public static void closeNotify(Application app){
		// The default here is false, so if the switch was never stored nothing is unregistered.
		// Storing false afterwards makes later init calls return early until something stores the
		// switch as true again.
		boolean isOpen = SettingSPUtils.getInstance().getBoolean(NOTIFY_OPEN,false);
		if(isOpen){
			XPush.unRegister();
			HuaweiPushInit.logout(app);
			MiPushInit.unregister(app);
			OppoInit.unregister();
			VIVOPushInit.unregister(app);
			SettingSPUtils.getInstance().putBoolean(NOTIFY_OPEN,false);
		}
	}

	/**
	 * 初始化推送
	 * @param app Application
	 */
	public static void init(Application app) {

		// The default is true, so on a first launch with no stored value push is set up.
		boolean isOpenNotify = SettingSPUtils.getInstance().getBoolean(NOTIFY_OPEN,true);

		if(!isOpenNotify){
			return;
		}
		// initAli runs first because it stores the Application that startAlert and the bus
		// subscriptions use.
		initAli(app);

		//华为离线推送
		HuaweiPushInit.initHuawei(app);
		//小米离线推送
		MiPushInit.init(app);

		OppoInit.init(app);

		// Catching VivoPushException lets a vivo failure still reach the line below, so the switch
		// is stored as on.
		try{
			VIVOPushInit.init(app);
		}catch (VivoPushException e){
			e.printStackTrace();
		}
		// Storing true is what lets closeNotify later see push as enabled and unregister every
		// channel.
		SettingSPUtils.getInstance().putBoolean(NOTIFY_OPEN,true);
	}


	/**
	 * Set by the SpeakEvent subscription and read by handleReceiveNotification. It starts true, so
	 * alerts are requested before any SpeakEvent arrives.
	 */
	private static Boolean isSpeak=true;

	/**
	 * Shared by startAlert, the MscEvent(0) handler and the click handler. Those handlers only
	 * stop it, leaving release to the next startAlert.
	 */
	private static MediaPlayer mediaPlayer;

	/**
	 * Starts the looping alert. Only one looping player may exist. The old one is stopped and
	 * released before a new one replaces it, otherwise it would keep playing with no reference left.
	 */
	private static void startAlert() {
		if(mediaPlayer!=null){
			try {
				if(mediaPlayer.isPlaying()){
					mediaPlayer.stop();
				}
				//new一个MediaPlayer之前要先释放它
				mediaPlayer.release();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Needs XPushInit.app, which is set only in initAli.
		mediaPlayer = MediaPlayer.create(XPushInit.app.getApplicationContext(),R.raw.bloomylife);
		mediaPlayer.setVolume(1.0f, 1.0f);
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}

	/**
	 * 云端发音角色
	 */
	public static String voicerCloud="xiaoyan";

	/**
	 * 本地发音角色
	 */
	public static String voicerLocal="xiaoyan";

	/**
	 * Overwritten on every initAli call.
	 */
	private static Application app;

	/**
	 * Never reset, and closeNotify leaves it true.
	 */
	private static boolean busSubscribed;

	/**
	 * 初始化推送
	 * @param app
	 */
	public static void initAli(Application app) {

		XPushInit.app = app;

		// Subscribed once per process: a new log in or the push switch turned on again keeps them.
		if(!busSubscribed){
			busSubscribed=true;
			// 是否播放语音
			BusProvider.getBus().subscribeSticky(XPushInit.app, new RxBus.Callback<SpeakEvent>() {
				@Override
				public void onEvent(SpeakEvent speakEvent) {
					isSpeak = speakEvent.getIsSpeak();
				}
			});

			// Action 1 restarts the alert from the beginning, action 0 stops it without releasing
			// it, and any other value is ignored.
			BusProvider.getBus().subscribeSticky(XPushInit.app, new RxBus.Callback<MscEvent>() {
				@Override
				public void onEvent(MscEvent mscEvent) {
					// 1：循环播放提示音，0：停止播放
					if(mscEvent.getAction() == 1){
						startAlert();
					}else if(mscEvent.getAction() == 0){
						if(mediaPlayer!=null){
							mediaPlayer.stop();
						}
					}
				}
			});
		}

		//调试模式
		XPush.debug(false);
		//初始化推送
		XPush.init(XPushInit.app, new AliPushClient());
		//推送注册
		XPush.register();

		// Replaced on every initAli call, and parcels that are not XPushMsg are dropped.
		XPush.setIPushDispatcher(new IPushDispatcher() {
			@Override
			public void transmit(Context context, String action, Parcelable parcelable) {
				if(!(parcelable instanceof XPushMsg)){
					return;
				}
				XPushMsg pushMsg = (XPushMsg) parcelable;

				// A missing key gives null. Every comparison is written as literal.equals(value),
				// so a null pushType matches no branch instead of throwing.
				Map<String, String> extras = pushMsg.getKeyValue();

				String pushType=extras.get("pushType");
				String orderId=extras.get("orderId");
				String assessId=extras.get("assessId");

				switch (action) {
					//接收通知
					case "com.xuexiang.xpush.core.action.RECEIVE_NOTIFICATION":
						//APP升级
						if("100009".equals(pushType)){
							XUpdate.newBuild(XUtil.getContext())
									.updateUrl("https://upgrade.example/admin/app-upgrade/check-upgrade")
									.supportBackgroundUpdate(true)
									.update();
						}

						// These are independent ifs, so one type can fire several branches. For
						// example, 100002 posts OrderChangeEvent and then MscEvent(0), stopping
						// the alert. 100001 posts OrderChangeEvent and then starts the alert.
						if("100001".equals(pushType)||
								"100002".equals(pushType)||
								"100003".equals(pushType)||
								"100004".equals(pushType) ){
							BusProvider.getBus().postSticky(new OrderChangeEvent());
						}
						if("100002".equals(pushType)){
							BusProvider.getBus().postSticky(new MscEvent(0));
						}

						//踢下线
						if("100007".equals(pushType)){
							BusProvider.getBus().postSticky(new LoginEvent(0));
						}

						if("200002".equals(pushType)){
							BusProvider.getBus().postSticky(new OrderChangeEvent());
						}

						if("200011".equals(pushType)){
							RxBus.getDefault().postSticky(new UserChangeEvent());
						}

						if ("400001".equals(pushType)||
								"400002".equals(pushType)||
								"400003".equals(pushType)||
								"400007".equals(pushType)) {
							BusProvider.getBus().postSticky(new AssessChangeEvent());
						}

						if ("400002".equals(pushType)) {
							BusProvider.getBus().postSticky(new MscEvent(0));
						}

						// Here the alert starts directly whatever isSpeak holds.
						// handleReceiveNotification instead posts MscEvent(1) only when isSpeak is
						// true.
						if ("100001".equals(pushType)||
								"100003".equals(pushType)||
								"100004".equals(pushType)||
								"400001".equals(pushType)||
								"400003".equals(pushType)||
								"400004".equals(pushType)||
								"400005".equals(pushType)){
							startAlert();
						}

						break;
					//点击通知
					case "com.xuexiang.xpush.core.action.RECEIVE_NOTIFICATION_CLICK":

						// Every click stops the sound, whatever its push type.
						if(mediaPlayer!=null){
							//点击通知时，关闭音频
							mediaPlayer.stop();
						}

						// A non-empty orderId takes priority over assessId. Type 100001 opens
						// OrderRobActivity, and every other type opens OrderDetailActivity with
						// pushType attached.
						if(!StringUtils.isEmpty(orderId)){
							if("100001".equals(pushType)){
								Router.newIntent(XActivity.getCurrentActivity())
										.putString("orderId", orderId)
										.to(OrderRobActivity.class)
										.launch();
							}else{
								Router.newIntent(XActivity.getCurrentActivity())
										.putString("orderId", orderId)
										.putString("pushType",pushType)
										.to(OrderDetailActivity.class)
										.launch();
							}
						}else if(!StringUtils.isEmptyTrim(assessId)){
							Router.newIntent(XActivity.getCurrentActivity())
									.putString("assessId",assessId)
									.putString("pushType",pushType)
									.to(AssessDetailActivity.class)
									.launch();
						}else {
							// With neither id present, the whole message is handed to WebActivity.
							WebActivity.launch(XActivity.getCurrentActivity(),pushMsg);
						}

						break;
					default:
						break;
				}
			}
		});

		Auth authInfo = SettingSPUtils.getInstance().getAuthInfo();
		// The alias is bound only when stored auth info exists. It is an AliasModel of account
		// type with the user id as a string, serialized to JSON.
		if (ObjectUtils.isNotEmpty(authInfo)) {
			AliasModel aliasModel = new AliasModel(AliasModel.BIND_TYPE_ACCOUNT,"" + authInfo.getUser_id());
			XPush.bindAlias(new Gson().toJson(aliasModel));
		}

	}

	/**
	 * Compared with the receive branch above, this mapping has no 200002 case and posts no
	 * AssessChangeEvent. For the alert types it goes through the MscEvent subscriber instead of
	 * calling startAlert.
	 */
	public static void handleReceiveNotification(String pushType,String extra){
		//APP升级
		if("100009".equals(pushType)){
			XUpdate.newBuild(XUtil.getContext())
					.updateUrl("https://upgrade.example/admin/app-upgrade/check-upgrade")
					.supportBackgroundUpdate(true)
					.update();
		}

		if("100001".equals(pushType)||
				"100002".equals(pushType)||
				"100003".equals(pushType)||
				"100004".equals(pushType) ){
			BusProvider.getBus().postSticky(new OrderChangeEvent());
		}
		if("100002".equals(pushType)){
			BusProvider.getBus().postSticky(new MscEvent(0));
		}

		//踢下线
		if("100007".equals(pushType)){
			BusProvider.getBus().postSticky(new LoginEvent(0));
		}

		if("200011".equals(pushType)){
			RxBus.getDefault().postSticky(new UserChangeEvent());
		}

		if ("400002".equals(pushType)) {
			BusProvider.getBus().postSticky(new MscEvent(0));
		}

		if ("100001".equals(pushType)||
				"100003".equals(pushType)||
				"100004".equals(pushType)||
				"400001".equals(pushType)||
				"400003".equals(pushType)||
				"400004".equals(pushType)||
				"400005".equals(pushType)){
			// isSpeak is a Boolean and is unboxed here.
			if(isSpeak){
				BusProvider.getBus().postSticky(new MscEvent(1));
			}

		}
	}
}
