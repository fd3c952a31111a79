package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.ui.fragment.MainDispatchFragment;
import com.pelvelio.driver.ui.fragment.MainHeatFragment;
import com.pelvelio.driver.ui.fragment.MainNotificationFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Hosts one page of the 我的 menu, chosen by the String extra "type": "heatmap" (热力图),
 * "notify" (公告) or "dispatch" (调度). The notice and dispatch pages bring their own title bar,
 * so this screen's title bar shows only for the heat map.
 */
public class CommonFragmentActivity extends XActivity {

    private static final String TYPE_HEATMAP = "heatmap";
    private static final String TYPE_NOTIFY = "notify";
    private static final String TYPE_DISPATCH = "dispatch";

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Fragment fragment;
        if (TYPE_NOTIFY.equals(type)) {
            titleBar.setVisibility(View.GONE);
            fragment = MainNotificationFragment.newInstance();
        } else if (TYPE_DISPATCH.equals(type)) {
            titleBar.setVisibility(View.GONE);
            fragment = MainDispatchFragment.newInstance();
        } else if (TYPE_HEATMAP.equals(type)) {
            titleBar.setTitle("热力图");
            fragment = MainHeatFragment.newInstance();
        } else {
            finish();
            return;
        }
        // After a re-creation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_common_fragment, fragment)
                    .commit();
        }
    }

    /**
     * This screen has no presenter; each page has its own.
     */
    @Override
    public Object newP() {
        return null;
    }
}
