package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.model.notify.NotificationCompanyDetailVo;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

/**
 * 消息通知adapter
 */
public class NotificationAdapter extends SimpleRecAdapter<NotificationCompanyDetailVo, NotificationAdapter.ViewHolder> {

    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NotificationCompanyDetailVo notificationCompanyDetailVo = data.get(position);
        holder.tvTitle.setText(notificationCompanyDetailVo.getTitle());
        holder.tvDateTime.setText(notificationCompanyDetailVo.getNotifyTime());
        holder.llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, notificationCompanyDetailVo, 1, holder);
            }
        });
        if (notificationCompanyDetailVo.getIsRead() == 0) {
            if (holder.badgeView == null) {
                holder.badgeView = new BadgeView(context);
            }
            holder.badgeView.bindTarget(holder.tvTitle).setBadgeText("新").setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeTextSize(10, true);
        } else {
            if (holder.badgeView != null) {
                holder.badgeView.hide(true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_notification;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_notification)
        LinearLayout llNotification;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        BadgeView badgeView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
