/** Stand-in for XUI's MaterialSimpleListItem: one icon-and-text row of a MaterialSimpleListAdapter. */
package com.xuexiang.xui.widget.dialog.materialdialog.simplelist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class MaterialSimpleListItem {

    private final Builder mBuilder;

    private MaterialSimpleListItem(Builder builder) {
        mBuilder = builder;
    }

    Drawable getIcon() {
        return mBuilder.icon;
    }

    CharSequence getContent() {
        return mBuilder.content;
    }

    int getIconPadding() {
        return mBuilder.iconPadding;
    }

    public Object getTag() {
        return mBuilder.tag;
    }

    @Override
    public String toString() {
        return mBuilder.content != null ? mBuilder.content.toString() : "(no content)";
    }

    public static class Builder {
        private final Context mContext;
        private Drawable icon;
        private CharSequence content;
        private int iconPadding;
        private Object tag;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder icon(int iconRes) {
            this.icon = ContextCompat.getDrawable(mContext, iconRes);
            return this;
        }

        public Builder iconPaddingDp(int paddingDp) {
            this.iconPadding = Math.round(paddingDp * mContext.getResources().getDisplayMetrics().density);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public MaterialSimpleListItem build() {
            return new MaterialSimpleListItem(this);
        }
    }
}
