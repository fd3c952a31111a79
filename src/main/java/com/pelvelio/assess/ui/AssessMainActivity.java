/*
 * Activity typed on the PAssessMain presenter. Its overrides return a null presenter and a layout
 * id of 0, and its initData body is empty.
 */
package com.pelvelio.assess.ui;

import android.os.Bundle;

import com.pelvelio.assess.present.PAssessMain;
import com.pelvelio.common.mvp.XActivity;

public class AssessMainActivity extends XActivity<PAssessMain> {
    @Override
    public PAssessMain newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
