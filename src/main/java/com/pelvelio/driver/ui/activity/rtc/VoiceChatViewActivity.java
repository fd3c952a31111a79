/*
 * Shows an incoming voice call from a dispatcher, identified by the "callerId" extra. Once
 * RECORD_AUDIO is granted, either at once or after the permission prompt, the presenter sets up
 * the Agora engine and joins the channel. A sticky RxBus subscription keeps the RTM invitation
 * from this caller and closes the screen when the other side refuses or cancels. The stored
 * remoteInvitation is shared state handed to the presenter's answerCall, refuse and destory. The
 * public onRemoteUser... and onJoinChannelSuccess methods react to call events, and Back is
 * ignored.
 */
package com.pelvelio.driver.ui.activity.rtc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.event.base.RemoteInvitationEvent;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PVoiceChat;
import com.pelvelio.driver.utils.XToastUtils;

import io.agora.rtm.RemoteInvitation;

import java.util.Locale;

public class VoiceChatViewActivity extends XActivity<PVoiceChat> {
    @BindView(R.id.tv_caller)
    TextView tvCaller;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    private static final String LOG_TAG = VoiceChatViewActivity.class.getSimpleName();

    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    /**
     * 是否已接听
     */
    private boolean isJoin = false;

    private RemoteInvitation remoteInvitation;

    private String callerId;
    @Override
    public void initData(Bundle savedInstanceState) {
        callerId = this.getIntent().getStringExtra("callerId");
        tvCaller.setText(callerId + "调度呼叫");
        // Exactly one path starts the engine. Either the permission is already held, or
        // onRequestPermissionsResult starts it after the user grants it.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            getP().initAgoraEngineAndJoinChannel();
        }
        // A sticky subscription also gets the last event posted before this screen opened, so an
        // invitation that arrived first is not lost.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<RemoteInvitationEvent>() {
            @Override
            public void onEvent(RemoteInvitationEvent remoteInvitationEvent) {
                Integer action = remoteInvitationEvent.getAction();
                // Action 1 stores an invitation, 3 means refused and 4 means cancelled. Any other
                // action is ignored.
                if(action == 1){
                    // Only an invitation from the caller shown on screen is stored. Invitations
                    // from other callers leave the field unchanged.
                    if(remoteInvitationEvent.getRemoteInvitation().getCallerId().equals(callerId)){
                        // 记录当前呼叫方的邀请
                        remoteInvitation = remoteInvitationEvent.getRemoteInvitation();

                    }
                } else if(action == 3){
                    // 如果是拒绝 结束当前界面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XToastUtils.warning("对方拒绝了通话");
                            getP().destory(remoteInvitation);
                            VoiceChatViewActivity.this.finish();
                        }
                    });
                }else if(action == 4){
                    // 如果是取消 结束当前界面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XToastUtils.warning("对方取消了通话");
                            getP().destory(remoteInvitation);
                            VoiceChatViewActivity.this.finish();
                        }
                    });
                }
            }
        });
    }


    @Override
    public PVoiceChat newP() {
        return new PVoiceChat();
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request under requestCode and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, is logged as -1.
        Log.i(LOG_TAG, "onRequestPermissionsResult " + (grantResults.length > 0 ? grantResults[0] : -1) + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                // An empty or denied result ends the call screen, because the channel cannot be
                // joined without the microphone.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getP().initAgoraEngineAndJoinChannel();
                } else {
                    showLongToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Posting to the UI thread lets this be called from any thread. The application context keeps
     * the toast independent of this activity.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_chat_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paths that already called destory before finish() reach it a second time here with the
        // same invitation.
        getP().destory(remoteInvitation);
    }

    /**
     * The selected state stands for "muted". Selecting tints the icon with colorPrimary, and the
     * same flag is passed to muteLocalAudioStream.
     */
    public void onLocalAudioMuteClicked(View view) {
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
        getP().getRtcEngine().muteLocalAudioStream(iv.isSelected());
    }

    public void onAnswerClicked(View view) {
        // If no matching action-1 event has arrived yet, remoteInvitation is still null when
        // passed here.
        getP().answerCall(remoteInvitation);
        isJoin = true;

    }

    /**
     * Each call sits in its own try block, so a failing refuse still lets destory run, and
     * finish() runs in every case.
     */
    public void onEncCallClicked(View view) {
        try {
            getP().refuse(remoteInvitation);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            getP().destory(remoteInvitation);
        }catch (Exception e){
            e.printStackTrace();
        }

        finish();
    }

    public void onRemoteUserLeft(int uid, int reason) {
        // 对方离开 释放邀请并关闭界面
        getP().destory(remoteInvitation);
        finish();
    }

    public void onRemoteUserVoiceMuted(int uid, boolean muted) {
        // Masking with 0xFFFFFFFFL prints the uid as an unsigned 32-bit number. For example, uid
        // -1 prints as 4294967295.
        showLongToast(String.format(Locale.US, "user %d muted or unmuted %b", (uid & 0xFFFFFFFFL), muted));
    }

    /**
     * Once the join succeeds, the answer button is hidden so the call cannot be answered twice.
     */
    public void onJoinChannelSuccess(int uid, String channel) {
        XToastUtils.success("已成功加入" + channel + "频道,用户id:" + uid);
        // 已加入频道, 隐藏接听按钮
        ivJoin.setVisibility(View.GONE);
    }

    public RemoteInvitation getRemoteInvitation() {
        return remoteInvitation;
    }

    /**
     * Replaces the invitation that later answer, end and destory calls use.
     */
    public void setRemoteInvitation(RemoteInvitation remoteInvitation) {
        this.remoteInvitation = remoteInvitation;
    }


    /**
     * 暂不允许后退
     */
    @Override
    public void onBackPressed() {

    }
}
