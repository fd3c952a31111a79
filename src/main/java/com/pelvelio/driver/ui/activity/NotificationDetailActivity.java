/*
 * Shows one notification. On setup it reads the configId and notificationId extras from the
 * launching intent and asks its PNotificationDetail presenter for the content. returnContent then
 * puts the received title in the title bar and renders the body as rich text in tvContent.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvelio.common.model.notify.NotificationCompanyVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.notification.PNotificationDetail;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zzhoujay.richtext.RichText;

public class NotificationDetailActivity extends XActivity<PNotificationDetail> {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private String configId;

    /**
     * 通知id
     */
    private String notificationId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_content;
    }

    @Override
    public void initData(Bundle bundle) {
        // The back arrow in the title bar closes the screen.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getStringExtra gives null when an extra is missing; null ids go to the presenter
        // unchanged.
        configId = getIntent().getStringExtra("configId");
        notificationId = getIntent().getStringExtra("notificationId");

        getP().getContent(configId, notificationId);
    }

    @Override
    public PNotificationDetail newP() {
        return new PNotificationDetail();
    }

    public void returnContent(NotificationCompanyVo obj) {

        titleBar.setTitle(obj.getTitle());
        // The body is parsed as rich text without borders and is tied to this activity through
        // bind.
        RichText.from(obj.getContent()).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tvContent);
    }
}
