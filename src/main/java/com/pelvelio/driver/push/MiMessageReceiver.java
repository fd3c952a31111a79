/*
 * Handles Xiaomi push callbacks. Each message callback copies the content into fields and records
 * the first non-empty value among topic, alias and user account. Pass-through messages also start
 * MainActivity if the app is running, or SplashActivity if it is not. Notifications that arrive
 * hand pushType and orderId from the extParamsJson extra to XPushInit. Command results store their
 * returned arguments for each command. A successful registration uploads the regId as the
 * "xiaomi_push" token and then binds the user account through MiPushInit.register, while an
 * unregister result uploads an empty token.
 */
package com.pelvelio.driver.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.user.UserPushTokenDTO;
import com.pelvelio.common.net.ApiSubscriber;
import com.pelvelio.common.net.NetError;
import com.pelvelio.common.net.XApi;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.util.Utils;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.SplashActivity;
import com.pelvelio.driver.utils.XPushInit;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.List;
import java.util.Map;

/**
 * 必须创建这个类,否则用户接收不到小米的推送
 */
public class MiMessageReceiver extends PushMessageReceiver {

    // ui消息的消息体
    private String mMessage;

    // 命令返回的信息
    private String mReason;

    private String mCommand;
    // 注册成功的 反馈
    private String mRegId;

    private String mTopic;

    private String mAlias;

    private String mStartTime;

    private String mEndTime;

    private long mResultCode = -1;

    private String mUserAccount;

    /**
     * 当小米透传消息的时候
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context,
                                            MiPushMessage message) {
        Log.e("push","收到MiPush透传消息");
        mMessage = message.getContent();
        // Because this is an else-if chain, only the first non-empty of topic, alias and account
        // is stored; a message with both a topic and an alias sets mTopic only.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        //激活app时，使用以下代码
        Intent intent = Utils.isAppRunning(context) ? new Intent(context, MainActivity.class) : new Intent(context, SplashActivity.class);
        // 从非Activity的上下文启动页面需要新任务
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Runs for every pass-through message, whatever its content, and brings the app to the
        // front.
        context.startActivity(intent);
    }

    /**
     * 点击通知栏消息的时候
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context,
                                             MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * 用户接收到通知栏消息的时候
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context,
                                             MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        // extParamsJson 中带有 pushType 和 orderId
        Map<String, String> extMap = JsonUtil.fromJson((String) message.getExtra().get("extParamsJson"), new TypeToken<Map<String, String>>() {
        }.getType());

        // If no map comes out of the JSON extra, the notification is not handed on.
        if (extMap != null) {
            XPushInit.handleReceiveNotification(extMap.get("pushType"), extMap.get("orderId"));
        }

    }

    /**
     * 控制台收到命令返回,包括别名设置成功
     *
     * @param context
     * @param message
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Arguments are read by position, and a missing one becomes null rather than throwing. The
        // first argument holds the command's value (regId, alias or topic); set-accept-time also
        // uses the second, so arguments ["08:00", "22:00"] set mStartTime to "08:00" and mEndTime
        // to "22:00". A failed result code leaves every field unchanged.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;

            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

            }
        }
    }

    /**
     * 可以反馈注册绑定是否成功,也可以 选择在前面回调的 绑定发送 项目的服务器
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceiveRegisterResult(Context context,
                                        MiPushCommandMessage message) {

        // 注册的结果回调,保存regId
        String command = message.getCommand();
        // Arguments are read by position in the same way as in onCommandResult.
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);
        // After a successful registration the regId is first sent to the server and then the user
        // account is bound; a failed registration does nothing.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                Log.e("push","小米推送绑定成功");
                Log.e("push", "get RegId successful, RegId = " + mRegId);

                UserPushTokenDTO pushTokenDTO = new UserPushTokenDTO("xiaomi_push",mRegId);

                // The upload runs asynchronously, so MiPushInit.register below can bind the
                // account before the server has answered.
                Api.getHajyService().setPushToken(pushTokenDTO)
                        .compose(XApi.<Result>getApiTransformer())
                        .compose(XApi.<Result>getScheduler())
                        .subscribe(new ApiSubscriber<Result>() {

                            @Override
                            protected void onFail(NetError error) {
                                XLog.e("更新小米的regId失败",error.getMessage());
                            }

                            @Override
                            public void onNext(Result data) {
                                XLog.d("更新小米的regId成功",data.getMsg());
                            }
                        });

                // 在这里进行是否需要在项目内登陆的判定 是否需要 让远程的服务器和 手机进行 regId的保存
                MiPushInit.register(context);
            }
        }  else if (MiPushClient.COMMAND_UNREGISTER.equals(command)) {

            // Unregistering uploads an empty regId whatever the result code, whereas registration
            // first checks for success.
            UserPushTokenDTO pushTokenDTO = new UserPushTokenDTO("xiaomi_push","");

            Api.getHajyService().setPushToken(pushTokenDTO)
                    .compose(XApi.<Result>getApiTransformer())
                    .compose(XApi.<Result>getScheduler())
                    .subscribe(new ApiSubscriber<Result>() {

                        @Override
                        protected void onFail(NetError error) {
                            XLog.e("更新小米的regId失败",error.getMessage());
                        }

                        @Override
                        public void onNext(Result data) {
                            XLog.d("更新小米的regId成功",data.getMsg());
                        }
                    });
        }
    }
}
