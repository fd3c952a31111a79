/*
 * Hosts a WorkOrderFragment built from an assessment detail. The detail comes either as an
 * "assess" parcel from the intent or is loaded by the presenter from an "assessId" extra. The
 * fragment is added under the tag "workOrder". After a recreation, initData looks up that tag so
 * the restored fragment is reused and no second one is added.
 */
package com.pelvelio.assess.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelvelio.assess.R;
import com.pelvelio.assess.present.assess.PAssessFinish;
import com.pelvelio.assess.ui.fragment.WorkOrderFragment;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.mvp.XActivity;

public class AssessFinishActivity extends XActivity<PAssessFinish> {

    @BindView(0)
    FrameLayout layoutContent;
    private Integer orderStatus;
    private String assessId;
    private AssessDetailVO detailVO;
    private WorkOrderFragment workOrderFragment;
    private Integer orderAction;
    public final static  Integer WORK = 0;
    public final static  Integer EVA = 1;
    public final static  Integer PAY = 2;

    @Override
    public void initData(Bundle savedInstanceState) {
        assessId = getIntent().getStringExtra("assessId");
        detailVO = getIntent().getParcelableExtra("assess");
        // After a recreation the fragment manager brings the fragment back, so returning here
        // avoids adding a duplicate on top of it.
        if (savedInstanceState != null) {
            workOrderFragment = (WorkOrderFragment) getSupportFragmentManager().findFragmentByTag("workOrder");
            if (workOrderFragment != null) {
                return;
            }
        }
        // A parcel takes priority over the id; if neither extra is present, nothing is added.
        if (detailVO != null) {
            returnDetail(detailVO);
        } else if (assessId != null) {
            getP().getAssessDetail(assessId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assess_finish;
    }

    @Override
    public PAssessFinish newP() {
        return new PAssessFinish();
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped one at a time before the activity itself closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    public void returnDetail(AssessDetailVO data) {
        orderStatus = data.getAssessStatus();
        workOrderFragment = WorkOrderFragment.getInstance(data);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, such as when the detail arrives late.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_content, workOrderFragment,"workOrder")
                .commitAllowingStateLoss();
    }
}
