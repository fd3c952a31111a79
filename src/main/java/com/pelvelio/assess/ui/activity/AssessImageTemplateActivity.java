/*
 * Shows one image template. initData reads the "id" extra, finds the views and asks PImageTemplate
 * for the template, whose data comes back through returnInfo. The views must be found before the
 * request is sent, since returnInfo writes the title and the rich text into them.
 */
package com.pelvelio.assess.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvelio.assess.R;
import com.pelvelio.assess.present.conf.PImageTemplate;
import com.pelvelio.common.model.assess.AssessImageTemplate;
import com.pelvelio.common.mvp.XActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.zzhoujay.richtext.RichText;

public class AssessImageTemplateActivity extends XActivity<PImageTemplate> {

    private String templateId;
    TextView tvContent;
    TitleBar titleBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        templateId = getIntent().getStringExtra("id");
        tvContent = findViewById(R.id.tv_content);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the "id" extra is missing, a request is still sent, with a null id.
        getP().getTemplateInfo(templateId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template;
    }

    @Override
    public PImageTemplate newP() {
        return new PImageTemplate();
    }

    public void returnInfo(AssessImageTemplate data) {
        // The title comes from the template name and replaces any title the layout set.
        titleBar.setTitle(data.getTempName());

        RichText.from(data.getTempInfo())
                .bind(this)
                // 不显示图片边框
                .showBorder(false)
                // 图片最大宽度, 图片缩放会按照宽度等比例缩放
                .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                .into(tvContent);
    }
}
