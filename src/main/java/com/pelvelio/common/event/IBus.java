/*
 * Contract for an event bus: objects register and unregister as receivers, and events are posted
 * either normally or as sticky, so that later subscribers also get them. Every event extends
 * AbsEvent and reports one of the tag constants, which lets receivers tell kinds apart without
 * checking classes.
 */
package com.pelvelio.common.event;

public interface IBus {

    void register(Object object);

    void unregister(Object object);

    void post(AbsEvent event);

    void postSticky(AbsEvent event);


    abstract class AbsEvent {
        /** 登录状态*/
        public static final int LOGIN_STATUS_TAG = 1;
        /** 订单数量变更 */
        public static final int ORDER_NUM_TAG = 2;
        /** 用户信息*/
        public static final int USER_INFO_TAG = 3;
        /** 用户信息改变 */
        public static final int USER_CHANGE_TAG = 4;
        /** 订单信息改变 */
        public static final int ORDER_CHANGE_TAG = 5;
        /** 鼓舞开启/关闭*/
        public static final int MSC_TAG = 6;
        /** gps发送tag*/
        public static final int GPS_TAG = 7;
        /** gps语音播报*/
        public static final int SPEAK_STATUS_TAG = 8;

        /** 评价车长数量*/
        public static final int ASSESS_NUM_TAG = 9;

        /** 评价个人数量*/
        public static final int ASSESS_CHANGE_TAG = 10;

        /** 接单状态*/
        public static final int RECEIVE_STATUS_TAG = 11;

        /** 运行证变更 */
        public static final int DRIVER_TRUCK_TAG = 12;

        /** 远程邀请*/
        public static final int REMOTE_INVITATION_TAG = 13;

        /**
         * Each subclass returns a single fixed constant from the list above.
         */
        public abstract int getTag();
    }
}
