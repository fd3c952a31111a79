/*
 * Tests voice calls and background location reporting against the backend store. Call tests open
 * the driver's main screen and feed RemoteInvitation events straight into the listener the app
 * registered with its call manager. They then take the activity intent the app started and start
 * that screen themselves. Ringtone players are collected through ShadowMediaPlayer's create
 * listener. Location tests grant permissions, enable the shadow GPS provider and start
 * LocationService from the intent the main screen queued. They then keep simulating a fix and
 * advancing the main looper until the backend store shows a report.
 */
package com.pelvelio.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.LoginEvent;
import com.pelvelio.driver.service.LocationService;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.activity.rtc.VoiceChatViewActivity;
import com.pelvelio.driver.utils.agora.rtm.ChatManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Voice calls through the RTM stand-in, and the phone's position reported in the background. */
public class VoiceLocationJobsTest extends AppTest {

    /**
     * The caller id of every invitation here. The call screen shows it followed by "调度呼叫".
     */
    private static final String DISPATCHER = "13800000002";

    /** Players the app made (the ringtone). */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Runs before each test. Every data source is given a 3000 ms duration with no preparation
     * delay, so the ringtone can be prepared and reported as playing.
     */
    @Before
    public void freshProcess() {
        // The device plays any sound it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Each player the app creates is appended, so index 0 is the first player made after
        // incomingCall cleared the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The driver's main screen, once the user info (with the truck) has arrived. */
    private static MainActivity driverMain() {
        return enter("driver");
    }

    private static RtmCallEventListener calls() {
        // The listener the app registered, so tests can call it as the call SDK would.
        return app().getChatManager().getmRtmCallManager().getEventListener();
    }

    /** The dispatcher calls in: the call screen that the ChatManager opened, started as Android would. */
    private VoiceChatViewActivity incomingCall(RemoteInvitation invitation) {
        // Cleared first, so that players.get(0) is this call's ringtone.
        players.clear();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        calls().onRemoteInvitationReceived(invitation);
        // The call manager starts the screen through the application context, so the intent is
        // read from the application's shadow. Robolectric does not launch it, so start creates the
        // activity with that intent.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(VoiceChatViewActivity.class.getName(), intent.getComponent().getClassName());
        return start(VoiceChatViewActivity.class, intent);
    }

    /**
     * Finds the view by content description rather than by text. Exactly one view must match, and
     * settle then runs the work the click queued.
     */
    private static void tap(Activity activity, String description) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, views.size());
        views.get(0).performClick();
        settle();
    }

    @Test
    public void signsInToCallsWithTheSavedLoginAndOutOnLogout() {
        driverMain();
        ChatManager chat = app().getChatManager();
        // isLogin becomes 1 after sign-in, and an RTM token is issued for user id "101".
        await(() -> chat.getIsLogin() == 1);
        assertTrue(BackendServer.store().rtmTokens.containsKey("101"));

        // A sticky LoginEvent with 0 signs the call manager out, which is seen when isLogin drops
        // back to 0.
        BusProvider.getBus().postSticky(new LoginEvent(0));
        await(() -> chat.getIsLogin() == 0);
    }

    @Test
    public void incomingCallOpensTheCallScreen() {
        driverMain();
        VoiceChatViewActivity call = incomingCall(new RemoteInvitation(DISPATCHER));
        assertEquals(DISPATCHER + "调度呼叫", ((TextView) call.findViewById(R.id.tv_caller)).getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.iv_join).getVisibility());
        assertEquals(DISPATCHER, call.getRemoteInvitation().getCallerId());
        MediaPlayer ring = players.get(0);
        assertTrue(ring.isPlaying());
        assertTrue(ring.isLooping());
    }

    @Test
    public void answeringJoinsTheDriversChannel() {
        driverMain();
        VoiceChatViewActivity call = incomingCall(new RemoteInvitation(DISPATCHER));
        tap(call, "接听");
        // Answering ends the ringtone player, so it reaches the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        await(() -> call.findViewById(R.id.iv_join).getVisibility() == View.GONE);
        // The channel is the driver's number "13800000001" and the user id is 101. The RTC token
        // is stored under "channel/uid".
        assertEquals("已成功加入13800000001频道,用户id:101", toast());
        assertTrue(BackendServer.store().rtcTokens.containsKey("13800000001/101"));
    }

    @Test
    public void hangingUpRefusesAndClosesTheScreen() {
        driverMain();
        VoiceChatViewActivity call = incomingCall(new RemoteInvitation(DISPATCHER));
        tap(call, "挂断");
        assertTrue(call.isFinishing());
        // Refusing requests no RTC token.
        assertTrue(BackendServer.store().rtcTokens.isEmpty());
    }

    @Test
    public void callerCancellingClosesTheScreen() {
        driverMain();
        RemoteInvitation invitation = new RemoteInvitation(DISPATCHER);
        VoiceChatViewActivity call = incomingCall(invitation);
        calls().onRemoteInvitationCanceled(invitation);
        // The cancel arrives through the same listener, and the screen closes on its own.
        await(call::isFinishing);
        assertEquals("对方取消了通话", toast());
    }

    // ---- the phone's position ----

    private static ShadowLocationManager gps() {
        // Grants both location permissions and enables the GPS provider on the shadow
        // LocationManager each time it is called.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    /** The device's GPS reports this position. */
    private static void moveTo(ShadowLocationManager gps, double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy is 5 m, and the wall time and elapsed realtime are set to now, so the fix
        // counts as complete and current.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
    }

    /** Lets time pass (the location client works on timers) until the condition holds. */
    private static void awaitFix(ShadowLocationManager gps, double lat, double lng, Callable<Boolean> condition) {
        // Gives up after 20 seconds of wall time.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                // The fix is sent again every round, so it also reaches a listener that registered
                // after an earlier round.
                moveTo(gps, lat, lng);
                // Each round advances the main looper by 500 ms to run the client's timers. The 20
                // ms sleep lets other threads progress in real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test as an AssertionError.
            throw new AssertionError(e);
        }
        fail("no fix arrived");
    }

    private static List<JsonObject> reports() {
        // The store's own list, not a copy.
        return BackendServer.store().gpsReports;
    }

    /** The last report near the given latitude (the client reports in GCJ-02, a few hundred metres off). */
    private static JsonObject reportNear(double lat) {
        List<JsonObject> rows = reports();
        // Searches from the newest report backwards. A tolerance of 0.005 degrees of latitude
        // (about 0.56 km) absorbs the GCJ-02 offset, and the method returns null when no report is
        // that close.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (Math.abs(rows.get(i).get("latitude").getAsDouble() - lat) < 0.005) {
                return rows.get(i);
            }
        }
        return null;
    }

    private static Intent locationServiceStart() {
        // Drains the queue of started services, dropping every intent until the one for
        // LocationService. Returns null if none was queued.
        Intent intent = shadowOf(app()).getNextStartedService();
        while (intent != null && !LocationService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedService();
        }
        return intent;
    }

    /** The location service that the main screen started for a truck with positionType 0. */
    private static LocationService startedLocationService() {
        Intent intent = locationServiceStart();
        assertNotNull("no location service started", intent);
        // Robolectric does not run a started service, so the service is built from the queued
        // intent, then created and sent onStartCommand with flags 0 and startId 1.
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, intent);
        return controller.create().startCommand(0, 1).get();
    }

    @Test
    public void positionIsReportedInTheBackground() {
        driverMain();
        ShadowLocationManager gps = gps();
        LocationService service = startedLocationService();
        awaitFix(gps, 22.60, 114.06, () -> reportNear(22.60) != null);
        JsonObject truck = BackendServer.store().trucks.get(1L);
        // Truck 1's stored position follows the fix. The longitude tolerance is twice the latitude
        // one.
        assertEquals(22.60, truck.get("currentLat").getAsDouble(), 0.005);
        assertEquals(114.06, truck.get("currentLng").getAsDouble(), 0.01);
        // The service is still in the foreground while it reports.
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void eachReportCarriesTheDistanceRunSoFar() {
        driverMain();
        ShadowLocationManager gps = gps();
        startedLocationService();
        awaitFix(gps, 22.60, 114.06, () -> reportNear(22.60) != null);
        // 0.01 degree of latitude is 1.112 km
        awaitFix(gps, 22.61, 114.06, () -> reportNear(22.61) != null);
        JsonObject second = reportNear(22.61);
        // 12035.5 plus the 1.112 km run between the first two fixes gives 12036.612, within 0.02.
        assertEquals(12035.5 + 1.112, second.get("mileage").getAsDouble(), 0.02);
        // The report also carries the truck's plate number.
        assertEquals("粤B12345", second.get("plateno").getAsString());
        awaitFix(gps, 22.63, 114.06, () -> reportNear(22.63) != null);
        // Going on to 22.63 adds 2 × 1.112 = 2.224 km, so the mileage totals 3.336 km over the
        // start and keeps accumulating across reports.
        assertEquals(12035.5 + 3.336, reportNear(22.63).get("mileage").getAsDouble(), 0.03);
        // The truck's stored driveDistance carries the same total.
        assertEquals(12035.5 + 3.336, BackendServer.store().trucks.get(1L).get("driveDistance").getAsDouble(), 0.03);
    }

    @Test
    public void withoutTokenTheServiceLeavesTheForeground() {
        ShadowLocationManager gps = gps();
        // Nobody has signed in and no intent is given, so the service starts without a token.
        LocationService service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1).get();
        assertFalse(shadowOf(service).isForegroundStopped());
        // Fixes keep arriving while the test waits for the service to leave the foreground.
        awaitFix(gps, 22.60, 114.06, () -> shadowOf(service).isForegroundStopped());
        assertTrue(reports().isEmpty());
    }

    @Test
    public void truckNotPositionedByPhoneStartsNoReportsAndStopsARunningService() {
        // The manager's main screen queues no LocationService start.
        enter("manager");
        assertNull(locationServiceStart());
        ShadowLocationManager gps = gps();
        // A service started by hand for this user stops its foreground work and sends no reports.
        LocationService service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1).get();
        awaitFix(gps, 22.60, 114.06, () -> shadowOf(service).isForegroundStopped());
        assertTrue(reports().isEmpty());
    }
}
