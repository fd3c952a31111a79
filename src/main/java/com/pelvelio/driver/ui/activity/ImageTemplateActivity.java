/*
 * Shows one image template. initData reads the template id from the launching intent's "id" extra,
 * makes the title bar's left button close the screen, and asks the presenter for that template.
 * returnInfo puts the template name into the title and renders the rich-text body into the text
 * view when the body is not blank.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvelio.common.model.conf.ConfImageTemplateVo;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PImageTemplate;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.StringUtils;
import com.zzhoujay.richtext.RichText;

public class ImageTemplateActivity extends XActivity<PImageTemplate> {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private String templateId;
    @Override
    public void initData(Bundle savedInstanceState) {
        templateId = getIntent().getStringExtra("id");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // If the intent has no "id" extra, templateId is null and is passed on unchanged.
        getP().getTemplateInfo(templateId);

    }

    @Override
    public PImageTemplate newP() {
        return new PImageTemplate();
    }

    public void returnInfo(ConfImageTemplateVo vo) {

        titleBar.setTitle(vo.getTempName());
        // A body that is empty or only whitespace is skipped, which leaves the text view as the
        // layout defines it.
        if(!StringUtils.isEmptyTrim(vo.getTempInfo())){
            RichText.from(vo.getTempInfo())
                    .bind(this)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(tvContent);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template;
    }
}
