/*
 * Robolectric tests for push handling in the driver app. They cover registering on login, the
 * RxBus events posted for each pushType, the looping alert sound, where tapped notifications lead,
 * the Aliyun receiver and service, vendor tokens for Huawei, Xiaomi, OPPO and vivo, and
 * NotificationProxyActivity. Before each test, listen records every posted event of five types as
 * a string in events and every created MediaPlayer in players; stopListening drops the
 * subscriptions after each test. Pushes are simulated through XPush.transmitNotification or
 * transmitNotificationClick, or through broadcasts and a service start. The vendor channel is
 * picked by overriding ShadowBuild or system properties before pushReady.
 */
package com.pelvelio.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.blankj.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.pelvelio.assess.event.AssessChangeEvent;
import com.pelvelio.assess.ui.activity.AssessDetailActivity;
import com.pelvelio.common.event.base.LoginEvent;
import com.pelvelio.common.event.base.MscEvent;
import com.pelvelio.common.event.base.UserChangeEvent;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.ui.activity.LoginActivity;
import com.pelvelio.driver.ui.activity.OrderDetailActivity;
import com.pelvelio.driver.ui.activity.OrderRobActivity;
import com.pelvelio.driver.ui.activity.push.NotificationProxyActivity;
import com.pelvelio.driver.utils.XPushInit;
import com.pelvelio.push.AliMessageIntentService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xuexiang.xpush.XPush;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push channels, the push dispatcher, the vendor receivers and the notification proxy. */
public class PushJobsTest extends AppTest {

    /** Events the dispatcher posted, as "Type" or "Type(code)". */
    private final List<String> events = new ArrayList<>();
    /** Alert sound players the app made. */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Runs before each test. Every media source is made playable, with a 3000 ms duration and no
     * preparation delay. Each created player is kept, and this test is subscribed to five event
     * types, so events holds them in arrival order. Login and Msc entries carry their status or
     * action in parentheses.
     */
    @Before
    public void listen() {
        // The device plays any sound it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // All five subscriptions are keyed by this test instance, so the single unregister in
        // stopListening removes every one of them from the shared default bus.
        RxBus bus = RxBus.getDefault();
        bus.subscribe(this, new RxBus.Callback<OrderChangeEvent>() {
            @Override
            public void onEvent(OrderChangeEvent e) {
                events.add("OrderChange");
            }
        });
        bus.subscribe(this, new RxBus.Callback<AssessChangeEvent>() {
            @Override
            public void onEvent(AssessChangeEvent e) {
                events.add("AssessChange");
            }
        });
        bus.subscribe(this, new RxBus.Callback<UserChangeEvent>() {
            @Override
            public void onEvent(UserChangeEvent e) {
                events.add("UserChange");
            }
        });
        bus.subscribe(this, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent e) {
                events.add("Login(" + e.getLoginStatus() + ")");
            }
        });
        bus.subscribe(this, new RxBus.Callback<MscEvent>() {
            @Override
            public void onEvent(MscEvent e) {
                events.add("Msc(" + e.getAction() + ")");
            }
        });
    }

    @After
    public void stopListening() {
        RxBus.getDefault().unregister(this);
    }

    /** Signed in with push set up, as a login leaves it. */
    private static void pushReady() {
        // Signs in as the driver first, then initialises push with the application context.
        signIn("driver");
        XPushInit.init(app());
    }

    /** The same, on the main screen (the screen a tapped notification opens from). */
    private static MainActivity pushReadyOnMain() {
        pushReady();
        return start(MainActivity.class);
    }

    /**
     * Pairs consecutive arguments as key and value: ("pushType", "100003", "orderId", "1003")
     * gives two entries. A repeated key keeps its later value, and an odd count throws on the last
     * key.
     */
    private static Map<String, String> extras(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** What the dispatcher posts for a push notification of this type. */
    private List<String> eventsOf(String pushType) {
        // Clearing first means only this push's events are returned. The copy stays unchanged when
        // a later call clears the list. Every call uses notification id 2012 and order 1003.
        events.clear();
        XPush.transmitNotification(app(), 2012, "title", "content", null, extras("pushType", pushType, "orderId", "1003"));
        settle();
        return new ArrayList<>(events);
    }

    private static void tap(Map<String, String> extras) {
        // Simulates tapping notification 2012 with the given extras, then lets the resulting work
        // run before the caller checks the started intent.
        XPush.transmitNotificationClick(app(), 2012, "公司通知", "今晚例会", null, extras);
        settle();
    }

    @Test
    public void loggingInRegistersPushAndReportsTheDevice() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_username, "driver");
        type(login, R.id.edit_password, "123456");
        click(login, R.id.btn_login);
        await(login::isFinishing);
        assertEquals(MainActivity.class, next(login).getClass());
        // The token XPush holds after login must reach the backend as the device id of user 101.
        String deviceId = XPush.getPushToken();
        assertNotNull(deviceId);
        await(() -> deviceId.equals(BackendServer.store().deviceIds.get(101L)));
        assertTrue(SettingSPUtils.getInstance().getBoolean(XPushInit.NOTIFY_OPEN, false));
        // The login and the main screen both set push up; a push still rings once.
        int before = players.size();
        XPushInit.handleReceiveNotification("100001", "1001");
        settle();
        assertEquals(before + 1, players.size());
    }

    @Test
    public void savedLoginStartedAgainGetsOrderPushes() {
        signIn("driver");
        MainActivity main = start(MainActivity.class);
        String deviceId = XPush.getPushToken();
        assertNotNull(deviceId);
        await(() -> deviceId.equals(BackendServer.store().deviceIds.get(101L)));
        // Order RO1001 must be on the main screen before it is removed from the store. The Aliyun
        // broadcast that follows carries pushType 100003 for that order, and after it the order
        // must no longer be shown.
        await(() -> shownContaining(main.getWindow().getDecorView(), "订单号:RO1001") != null);
        BackendServer.store().orders.remove(1001L);
        app().sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app().getPackageName())
                .putExtra("type", "notification").putExtra("title", "订单更新").putExtra("summary", "订单RO1001已被抢")
                .putExtra("extraMap", "{\"pushType\":\"100003\",\"orderId\":\"1001\"}"));
        await(() -> shownContaining(main.getWindow().getDecorView(), "订单号:RO1001") == null);
    }

    @Test
    public void tappedOrderPushOpensTheOrderWithItsType() {
        MainActivity main = pushReadyOnMain();
        // A tapped 100003 push must open OrderDetailActivity and pass both orderId and pushType
        // through as string extras.
        tap(extras("pushType", "100003", "orderId", "1003"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1003", intent.getStringExtra("orderId"));
        assertEquals("100003", intent.getStringExtra("pushType"));
    }

    @Test
    public void eachPushTypePostsItsEvent() {
        pushReady();
        // Per pushType: 100002 and 400002 also post Msc with action 0, 100007 posts only Login
        // with status 0, and 400004 and the unknown 999999 post nothing.
        assertEquals(Arrays.asList("OrderChange"), eventsOf("100001"));
        assertEquals(Arrays.asList("OrderChange", "Msc(0)"), eventsOf("100002"));
        assertEquals(Arrays.asList("OrderChange"), eventsOf("100003"));
        assertEquals(Arrays.asList("OrderChange"), eventsOf("100004"));
        assertEquals(Arrays.asList("Login(0)"), eventsOf("100007"));
        assertEquals(Arrays.asList("OrderChange"), eventsOf("200002"));
        assertEquals(Arrays.asList("UserChange"), eventsOf("200011"));
        assertEquals(Arrays.asList("AssessChange"), eventsOf("400001"));
        assertEquals(Arrays.asList("AssessChange", "Msc(0)"), eventsOf("400002"));
        assertEquals(Arrays.asList("AssessChange"), eventsOf("400003"));
        assertEquals(Arrays.asList("AssessChange"), eventsOf("400007"));
        assertEquals(Arrays.asList(), eventsOf("400004"));
        assertEquals(Arrays.asList(), eventsOf("999999"));
    }

    @Test
    public void newOrderPushLoopsTheAlertUntilTheOrderIsTaken() {
        pushReady();
        eventsOf("100001");
        // Keeps the player made by the first 100001 push, which is the last one in players.
        MediaPlayer first = players.get(players.size() - 1);
        eventsOf("100001");
        // a second order's alert replaces the first one rather than playing beside it
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The newest player must be playing and looping. The following 100002 push must stop it.
        MediaPlayer alert = players.get(players.size() - 1);
        assertTrue(alert.isPlaying());
        assertTrue(alert.isLooping());
        eventsOf("100002");
        assertFalse(alert.isPlaying());
    }

    @Test
    public void updatePushChecksForANewVersion() {
        pushReady();
        // A versionCode of 99 is written into the store before the 100009 push. The alert title
        // must name the new version.
        BackendServer.store().upgrade.addProperty("versionCode", 99);
        BackendServer.store().upgrade.addProperty("versionName", "2.0.0");
        eventsOf("100009");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否升级到2.0.0版本？", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void tapsOpenWhatThePushIsAbout() {
        MainActivity main = pushReadyOnMain();
        tap(extras("pushType", "100001", "orderId", "1001"));
        // A 100001 tap opens OrderRobActivity, a 400001 tap opens AssessDetailActivity with
        // assessId and pushType, and a 300001 tap with no id opens WebActivity, which next(main)
        // starts so its class can be checked.
        assertEquals(OrderRobActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(extras("pushType", "400001", "assessId", "2001"));
        Intent assess = shadowOf(main).getNextStartedActivity();
        assertEquals(AssessDetailActivity.class.getName(), assess.getComponent().getClassName());
        assertEquals("2001", assess.getStringExtra("assessId"));
        assertEquals("400001", assess.getStringExtra("pushType"));
        tap(extras("pushType", "300001"));
        Activity web = next(main);
        assertEquals(WebActivity.class, web.getClass());
    }

    private static String tokenOf(String platform) {
        // Returns null when user 101 has no token map or no entry for the platform. Otherwise it
        // returns the stored token, which becomes "" once cleared.
        Map<String, JsonObject> mine = BackendServer.store().pushTokens.get(101L);
        JsonObject dto = mine == null ? null : mine.get(platform);
        return dto == null ? null : dto.get("token").getAsString();
    }

    @Test
    public void aliyunReceiverAndServiceHandPushesToTheApp() {
        MainActivity main = pushReadyOnMain();
        // The Aliyun receive broadcast carries the push fields as extras, with pushType inside the
        // extraMap JSON; 200011 must lead to UserChange.
        app().sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app().getPackageName())
                .putExtra("type", "notification").putExtra("title", "资料变更").putExtra("summary", "您的资料已更新")
                .putExtra("extraMap", "{\"pushType\":\"200011\"}"));
        settle();
        assertTrue(events.contains("UserChange"));

        Intent opened = new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(app().getPackageName())
                .putExtra("title", "订单更新").putExtra("summary", "订单RO1005已更新")
                .putExtra("extraMap", "{\"pushType\":\"100003\",\"orderId\":\"1005\"}");
        // The opened-notification intent goes straight into AliMessageIntentService through
        // startCommand. It must lead to OrderDetailActivity for order 1005.
        Robolectric.buildService(AliMessageIntentService.class, opened).create().startCommand(0, 1);
        // A one-slot array lets the lambda keep the intent it polled, because captured locals must
        // be effectively final.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(OrderDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("1005", started[0].getStringExtra("orderId"));
    }

    @Test
    public void ordinaryPhoneSendsNoVendorToken() {
        pushReady();
        settle();
        // With no vendor override, user 101 must have no token map at all.
        assertNull(BackendServer.store().pushTokens.get(101L));
    }

    @Test
    public void huaweiPhoneSendsItsTokenAndClearsItWhenPushIsClosed() {
        // The EMUI version property makes the device look like a Huawei phone; the token reported
        // must start "hms-".
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.1.0");
        pushReady();
        await(() -> tokenOf("huawei_push") != null);
        assertTrue(tokenOf("huawei_push").startsWith("hms-"));
        // closeNotify must clear the backend token to "" and store NOTIFY_OPEN as false.
        XPushInit.closeNotify(app());
        await(() -> "".equals(tokenOf("huawei_push")));
        assertFalse(SettingSPUtils.getInstance().getBoolean(XPushInit.NOTIFY_OPEN, true));
    }

    @Test
    public void xiaomiPhoneSendsItsTokenAndHandsOnArrivedNotifications() {
        // The MIUI version property makes the device look like a Xiaomi phone, which must report a
        // non-empty token.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        pushReady();
        await(() -> tokenOf("xiaomi_push") != null);
        assertFalse(tokenOf("xiaomi_push").isEmpty());

        MiPushMessage message = new MiPushMessage();
        // The payload JSON travels under the extParamsJson extra of the MiPushMessage.
        message.setExtra(extras("extParamsJson", "{\"pushType\":\"100003\",\"orderId\":\"1005\"}"));
        events.clear();
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setPackage(app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_PAYLOAD, message));
        settle();
        // By this route a 100003 push posts OrderChange and then Msc(1), and its alert plays.
        // Through transmitNotification the same type posts OrderChange only.
        assertEquals(Arrays.asList("OrderChange", "Msc(1)"), events);
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void oppoPhoneSendsItsToken() {
        // The manufacturer set before pushReady selects the OPPO channel; its token must be
        // non-empty.
        ShadowBuild.setManufacturer("OPPO");
        pushReady();
        await(() -> tokenOf("oppo_push") != null);
        assertFalse(tokenOf("oppo_push").isEmpty());
    }

    @Test
    public void vivoPhoneSendsItsToken() {
        // The manufacturer set before pushReady selects the vivo channel; its token must be
        // non-empty.
        ShadowBuild.setManufacturer("vivo");
        pushReady();
        await(() -> tokenOf("vivo_push") != null);
        assertFalse(tokenOf("vivo_push").isEmpty());
    }

    @Test
    public void notificationProxyOpensTheOrderOrElseTheMainScreen() {
        signIn("driver");
        // With an orderId extra, the proxy must start OrderDetailActivity with that id and finish
        // itself.
        Activity proxy = start(NotificationProxyActivity.class,
                new Intent(app(), NotificationProxyActivity.class).putExtra("orderId", "1003"));
        Intent detail = shadowOf(proxy).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("orderId"));
        assertTrue(proxy.isFinishing());

        // Without extras it must start MainActivity and finish. The mask checks only that NEW_TASK
        // and CLEAR_TASK are both set, so other flags may be present.
        proxy = start(NotificationProxyActivity.class);
        Intent main = shadowOf(proxy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(proxy.isFinishing());
    }
}
