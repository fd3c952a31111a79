/*
 * Wraps the Agora RTM client for the driver app and ties it to the app's login state and incoming
 * voice calls. init() reads the app id, builds the client through loginRtm and subscribes to
 * LoginEvent, so logout events log out of RTM and login events rebuild the client and log in
 * again. loginRtm creates a fresh client whose listener passes connection and message callbacks to
 * the registered listeners, parking messages in the pool while none are registered. It also wires
 * a call listener that rings, opens VoiceChatViewActivity and posts invitation events. doLogin
 * fetches a token from the backend and logs in, and the shared isLogin flag blocks repeat logins;
 * mSendMsgOptions exists only after init() finishes, so the option accessors depend on it.
 */
package com.pelvelio.driver.utils.agora.rtm;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.util.Log;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.event.base.LoginEvent;
import com.pelvelio.common.event.base.RemoteInvitationEvent;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.event.ReceiveStatusEvent;
import com.pelvelio.driver.ui.activity.rtc.VoiceChatViewActivity;
import com.pelvelio.driver.utils.SystemHelper;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatManager {
    private final static String TAG = ChatManager.class.getSimpleName();
    /**
     * Replaced on every loginRtm call; the previous instance is released first.
     */
    private RtmClient mRtmClient;
    /**
     * 0 means not logged in, 1 means logged in; it becomes 1 only in the login success callback
     * and is reset to 0 on client rebuild, on a logout event and on token expiry, and doLogin
     * returns early while it is 1.
     */
    private Integer isLogin = 0;
    private SendMessageOptions mSendMsgOptions;
    /**
     * Kept in registration order; while it is empty, incoming peer and image messages go to
     * mMessagePool instead.
     */
    private List<RtmClientListener> mListenerList;
    private RtmMessagePool mMessagePool;
    private Context mContext;
    /**
     * Created lazily by playRingtone and released and set to null by stopRingtone, so each new
     * ring builds a new player.
     */
    private MediaPlayer mp;

    private RtmCallManager mRtmCallManager;

    public ChatManager(Context context) {
        mListenerList = new ArrayList<>();
        mMessagePool = new RtmMessagePool();
        mContext = context;

    }

    public void init() {
        //初始化声网rtm
        String appID = mContext.getString(R.string.agora_app_id);
        try {
            loginRtm(appID);
            // As a sticky subscription it also receives the latest LoginEvent already posted, so a
            // login that happened before init still triggers the matching RTM action.
            BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<LoginEvent>() {
                @Override
                public void onEvent(LoginEvent event) {
                    // Status 0 logs out and ignores the result, status 1 rebuilds the client and
                    // logs in, and any other status is ignored.
                    if (event.getLoginStatus() == 0) {
                        mRtmClient.logout(new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {

                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {

                            }
                        });
                        // The flag is cleared at once rather than in the logout callback, so a
                        // following doLogin is not skipped.
                        setIsLogin(0);
                    } else if (event.getLoginStatus() == 1) {
                        //登录声网
                        try {
                            loginRtm(appID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }  catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));

            // A failure while creating the client during init is rethrown unchecked and reaches
            // init's caller, whereas a failed rebuild from a login event is only printed.
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        mSendMsgOptions = new SendMessageOptions();

    }


    /**
     * Releases any existing client and resets the flag before creating a new one, because
     * otherwise the doLogin call at the end would return early on the stale value 1.
     */
    public void loginRtm(String appID) throws Exception {
        if (mRtmClient != null) {
            mRtmClient.release();
            setIsLogin(0);
        }
        mRtmClient = RtmClient.createInstance(mContext, appID, new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(final int state, final int reason) {
                for (RtmClientListener listener : mListenerList) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }

            @Override
            public void onMessageReceived(final RtmMessage message, final String peerId) {
                // Messages that arrive with nobody listening are stored per peer, to be read later
                // through getAllOfflineMessages and cleared through removeAllOfflineMessages.
                if (mListenerList.isEmpty()) {
                    mMessagePool.insertOfflineMessage(message, peerId);
                } else {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onMessageReceived(message, peerId);
                    }
                }
            }

            @Override
            public void onImageMessageReceivedFromPeer(final RtmImageMessage rtmImageMessage, final String peerId) {
                if (mListenerList.isEmpty()) {
                    mMessagePool.insertOfflineMessage(rtmImageMessage, peerId);
                } else {
                    for (RtmClientListener listener : mListenerList) {
                        listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId);
                    }
                }
            }

            // File messages, media progress and peer online status are received but ignored.
            @Override
            public void onFileMessageReceivedFromPeer(final RtmFileMessage rtmFileMessage, final String peerId) {

            }

            @Override
            public void onMediaUploadingProgress(final RtmMediaOperationProgress progress, final long l) {

            }

            @Override
            public void onMediaDownloadingProgress(final RtmMediaOperationProgress progress, final long l) {

            }

            @Override
            public void onTokenExpired() {
                try {
                    // The flag must drop to 0 before doLogin, which otherwise returns at once; the
                    // existing client is reused, and if no auth info is stored the
                    // NullPointerException is caught and printed.
                    isLogin = 0;
                    doLogin("" + SettingSPUtils.getInstance().getAuthInfo().getUser_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPeersOnlineStatusChanged(final Map<String, Integer> map) {

            }
        });
        mRtmCallManager = mRtmClient.getRtmCallManager();
        mRtmCallManager.setEventListener(new RtmCallEventListener() {
            @Override
            public void onLocalInvitationReceivedByPeer(final LocalInvitation localInvitation) {

            }

            @Override
            public void onLocalInvitationCanceled(final LocalInvitation localInvitation) {

            }

            @Override
            public void onLocalInvitationAccepted(final LocalInvitation localInvitation, final String s) {

            }

            @Override
            public void onLocalInvitationRefused(final LocalInvitation localInvitation, final String s) {

            }

            @Override
            public void onLocalInvitationFailure(final LocalInvitation localInvitation, final int i) {

            }

            // Brings the app to the front, rings unless the voice chat screen is already current,
            // and opens that screen with the caller id; FLAG_ACTIVITY_NEW_TASK is required because
            // starting an activity from a non-activity context needs it.
            @Override
            public void onRemoteInvitationReceived(final RemoteInvitation remoteInvitation) {
                SystemHelper.setTopApp(mContext);
                if(!(XActivity.getCurrentActivity() instanceof VoiceChatViewActivity)){
                    playRingtone();
                }
                BusProvider.getBus().postSticky(new ReceiveStatusEvent(3));
                Intent intent = new Intent(mContext, VoiceChatViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("callerId", remoteInvitation.getCallerId());
                mContext.startActivity(intent);
                //将remoteInvitation 放在RxBus中，可以在界面中调用拒绝和接受

                RemoteInvitationEvent remoteInvitationEvent = new RemoteInvitationEvent(remoteInvitation);
                // Posted sticky on RxBus.getDefault(), which is not the BusProvider bus used
                // above, so the screen just started receives the invitation even if it subscribes
                // after this post.
                RxBus.getDefault().postSticky(remoteInvitationEvent);

            }

            // Accepted and failed invitations only stop the ringing and post no invitation event.
            @Override
            public void onRemoteInvitationAccepted(final RemoteInvitation remoteInvitation) {
                stopRingtone();
            }

            @Override
            public void onRemoteInvitationRefused(final RemoteInvitation remoteInvitation) {
                // A refused invitation is posted with code 3 and a cancelled one with code 4, both
                // sticky, so the screen can tell the two apart.
                RemoteInvitationEvent remoteInvitationEvent = new RemoteInvitationEvent(remoteInvitation, 3);
                RxBus.getDefault().postSticky(remoteInvitationEvent);
                stopRingtone();
            }

            @Override
            public void onRemoteInvitationCanceled(final RemoteInvitation remoteInvitation) {
                RemoteInvitationEvent remoteInvitationEvent = new RemoteInvitationEvent(remoteInvitation, 4);
                RxBus.getDefault().postSticky(remoteInvitationEvent);
                stopRingtone();

            }

            @Override
            public void onRemoteInvitationFailure(final RemoteInvitation remoteInvitation, final int i) {

                stopRingtone();

            }
        });

        // With no stored auth info the client exists but stays logged out until a LoginEvent with
        // status 1 arrives.
        if (SettingSPUtils.getInstance().getAuthInfo() != null) {
            doLogin(SettingSPUtils.getInstance().getAuthInfo().getUser_id());
        }

    }


    /**
     * Returns while logged in, otherwise requests a token and logs in when the response code is 0;
     * a non-zero code, a network failure or a login failure leave the flag at 0 with no retry, and
     * two calls made before the first succeeds both send requests.
     */
    public void doLogin(final String userId) {
        if (isLogin == 1) {
            return;
        }

        Api.getHajyService().getRtmToken(userId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<Result<String>>() {
            @Override
            protected void onFail(NetError error) {

            }

            @Override
            public void onNext(Result<String> s) {
                if (s.getCode() == 0) {
                    String mToken = s.getData();
                    // mRtmClient is read when the token arrives, so the login goes to whichever
                    // client is current at that moment.
                    mRtmClient.login(mToken, userId, new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.i("LOGIN_TAG", "login success");
                            setIsLogin(1);
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Log.i("LOGIN_TAG", "login failed: " + errorInfo.getErrorCode());
                        }
                    });
                }
            }
        });
    }

    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    /**
     * Duplicates are not checked, so a listener registered twice gets each callback twice, and
     * unregister removes only one of its entries.
     */
    public void registerListener(RtmClientListener listener) {
        mListenerList.add(listener);
    }

    public void unregisterListener(RtmClientListener listener) {
        mListenerList.remove(listener);
    }

    public void enableOfflineMessage(boolean enable) {
        // Changes the shared options object that getSendMessageOptions returns, so every sender
        // using it is affected.
        mSendMsgOptions.enableOfflineMessaging = enable;
    }

    public boolean isOfflineMessageEnabled() {
        return mSendMsgOptions.enableOfflineMessaging;
    }

    public SendMessageOptions getSendMessageOptions() {
        return mSendMsgOptions;
    }

    public List<RtmMessage> getAllOfflineMessages(String peerId) {
        return mMessagePool.getAllOfflineMessages(peerId);
    }

    public void removeAllOfflineMessages(String peerId) {
        mMessagePool.removeAllOfflineMessages(peerId);
    }

    public RtmCallManager getmRtmCallManager() {
        return mRtmCallManager;
    }

    public Integer getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(final Integer isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Plays the default ringtone on a loop; any setup exception is printed and swallowed, and the
     * player stays allocated until stopRingtone.
     */
    public void playRingtone() {
        if (mp == null) {
            mp = new MediaPlayer();
        }
        try {
            //循环播放
            mp.setLooping(true);
            mp.setDataSource(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when no player exists, so it can be called from every invitation outcome
     * whether or not a ring was started.
     */
    public void stopRingtone() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
