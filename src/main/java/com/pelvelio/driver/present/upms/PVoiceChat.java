/*
 * Runs an incoming voice call for VoiceChatViewActivity. initAgoraEngineAndJoinChannel creates the
 * RTC engine with an event handler that passes join, rejoin, mute and offline events to the view
 * on the UI thread. answerCall accepts the RTM invitation through the application's ChatManager,
 * and only after that succeeds does it fetch an RTC token from the server and join the channel;
 * refuse declines the invitation instead. destory stops the ringtone, leaves the channel and
 * destroys the engine. All these paths share mRtcEngine, so the engine must be created before a
 * call is answered, and it is null again after destory.
 */
package com.pelvelio.driver.present.upms;

import android.util.Log;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XPresent;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.App;
import com.pelvelio.driver.R;
import com.pelvelio.driver.ui.activity.rtc.VoiceChatViewActivity;
import com.pelvelio.driver.utils.agora.rtm.ChatManager;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;

/**
 * 语音聊天业务类
 *
 */
public class PVoiceChat extends XPresent<VoiceChatViewActivity> {
    private static final String LOG_TAG = PVoiceChat.class.getSimpleName();
    /**
     * Set by initializeAgoraEngine and set back to null by destory; leaveChannel and joinChannel
     * dereference it without checking, so they depend on that order.
     */
    private RtcEngine mRtcEngine;
    /**
     * Taken from the App object on the first answerCall, refuse or destory and then reused;
     * answerCall and refuse also cache its RtmClient in rtmClient.
     */
    private ChatManager chatManager;
    private RtmClient rtmClient;

    /**
     * RTC engine callbacks, forwarded to the view on the UI thread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        // Agora delivers these callbacks off the main thread, so each view update is posted to the
        // UI thread, and any exception raised while reaching the view is printed and swallowed.
        @Override
        public void onUserOffline(final int uid, final int reason) {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getV().onRemoteUserLeft(uid, reason);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getV().onRemoteUserVoiceMuted(uid, muted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getV().onJoinChannelSuccess(uid, channel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // A rejoin reaches the view through the same onJoinChannelSuccess call as a first join, so
        // the view cannot tell the two apart.
        @Override
        public void onRejoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getV().onJoinChannelSuccess(uid, channel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 初始化AngoraEngine
     */
    public void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
    }

    /**
     * Builds the engine from the view's base context, the agora_app_id string resource and
     * mRtcEventHandler. Any failure is logged and rethrown as a RuntimeException, so a broken SDK
     * setup stops the app at once instead of leaving mRtcEngine null.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(getV().getBaseContext(), getV().getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Requires an engine created by initializeAgoraEngine; with a null engine this throws
     * NullPointerException.
     */
    public void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    /**
     * Teardown order: stop the ringtone, leave the channel, then destroy the engine and drop the
     * reference. If this runs a second time, leaveChannel meets a null engine, and the exception
     * is caught and printed.
     */
    public void destory(RemoteInvitation invitation) {
        try {
            if (chatManager == null) {
                chatManager = ((App) getV().getApplication()).getChatManager();
            }
            chatManager.stopRingtone();
            //退出频道
            leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null before initialization and after destory.
     */
    public RtcEngine getRtcEngine() {

        return mRtcEngine;
    }

    //接听电话
    public void answerCall(RemoteInvitation invitation) {
        // The manager and its RtmClient are cached together only when the manager is still
        // missing.
        if (chatManager == null) {
            chatManager = ((App) getV().getApplication()).getChatManager();
            rtmClient = chatManager.getRtmClient();
        }
        chatManager.stopRingtone();
        // The channel join sits inside onSuccess, so the RTC channel is entered only after the RTM
        // invitation is accepted; a failed accept only writes a log line.
        rtmClient.getRtmCallManager().acceptRemoteInvitation(invitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.i("ACCEPT_TAG", "accept success");
                //接听的话要加入频道
                joinChannel();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i("ACCEPT_TAG", "accept error");
            }
        });
    }


    /**
     * Reads the driver's phone and user id from saved settings. Both are sent to get a token, the
     * phone then becomes the channel name, and the id is parsed back to an int as the local uid;
     * for example, user id 1024 gives account "1024" and uid 1024.
     */
    private void joinChannel() {

        final String username = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getPhone();//这个是用户的手机号码
        final String account = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getUserId()+"";//这个是用户的ID


        // The request is tied to the view's lifecycle through bindToLifecycle, so a response that
        // arrives after the activity ends is not delivered.
        Api.getHajyService().getRtcToken(username,account)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<Result<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Result<String> data) {
                        // A non-zero code is ignored and nothing is joined; a zero code with an
                        // empty token throws instead of joining.
                        if (data.getCode() == 0) {
                            String rtcToken = data.getData();

                            if (StringUtils.isEmpty(rtcToken)) {
                                throw new RuntimeException("空的TRC令牌");
                            }
                            // The communication profile is set before joinChannel, because the SDK
                            // applies the profile at join time.
                            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
                            // Integer.parseInt throws NumberFormatException if the user id does
                            // not fit in an int.
                            mRtcEngine.joinChannel(rtcToken, username, "APP加入频道", Integer.parseInt(account));
                        }
                    }
                });

    }

    //拒绝通话
    public void refuse(RemoteInvitation invitation) {

        // Unlike answerCall, this fetches both again when either one is missing.
        if (chatManager == null || rtmClient == null) {
            chatManager = ((App) getV().getApplication()).getChatManager();
            rtmClient = chatManager.getRtmClient();
        }

        try {
            // The refusal is not followed up: both outcomes only log, and an exception thrown
            // while sending is printed and swallowed.
            rtmClient.getRtmCallManager().refuseRemoteInvitation(invitation, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    Log.i("REFUSE_TAG", "refuse success");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.i("REFUSE_TAG", "refuse error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
