/** Stand-in for XPush's XPushMsg: a received notification or message with its key/value extras. */
package com.xuexiang.xpush.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class XPushMsg implements Parcelable {

    private int mId;
    private String mTitle;
    private String mContent;
    private String mMsg;
    private String mExtraMsg;
    private Map<String, String> mKeyValue;

    public XPushMsg(int id, String title, String content, String msg, String extraMsg, Map<String, String> keyValue) {
        mId = id;
        mTitle = title;
        mContent = content;
        mMsg = msg;
        mExtraMsg = extraMsg;
        mKeyValue = keyValue;
    }

    protected XPushMsg(Parcel in) {
        mId = in.readInt();
        mTitle = in.readString();
        mContent = in.readString();
        mMsg = in.readString();
        mExtraMsg = in.readString();
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        if (bundle != null) {
            mKeyValue = new HashMap<>();
            for (String key : bundle.keySet()) {
                mKeyValue.put(key, bundle.getString(key));
            }
        }
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getExtraMsg() {
        return mExtraMsg;
    }

    /**
     * Never null: an empty map when the event carried no extras.
     */
    public Map<String, String> getKeyValue() {
        return mKeyValue != null ? mKeyValue : new HashMap<String, String>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mMsg);
        dest.writeString(mExtraMsg);
        Bundle bundle = null;
        if (mKeyValue != null) {
            bundle = new Bundle();
            for (Map.Entry<String, String> e : mKeyValue.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
        }
        dest.writeBundle(bundle);
    }

    public static final Creator<XPushMsg> CREATOR = new Creator<XPushMsg>() {
        @Override
        public XPushMsg createFromParcel(Parcel in) {
            return new XPushMsg(in);
        }

        @Override
        public XPushMsg[] newArray(int size) {
            return new XPushMsg[size];
        }
    };

    @Override
    public String toString() {
        return "XPushMsg{id=" + mId + ", title=" + mTitle + ", content=" + mContent + ", msg=" + mMsg
                + ", extraMsg=" + mExtraMsg + ", keyValue=" + mKeyValue + "}";
    }
}
