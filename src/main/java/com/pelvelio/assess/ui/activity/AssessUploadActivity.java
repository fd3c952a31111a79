/*
 * Upload screen for one assessment, with image, audio and video pages in a view pager driven by a
 * tab bar. The detail either arrives as an "assess" parcel or is fetched by id through
 * PAssessUpload; while it is fetched, the stateful layout shows loading until returnAssess builds
 * the pages. onBackPressed depends on the page order set in initViews: the first page must stay
 * the image fragment, whose pending images trigger a confirmation before leaving. finishUpload
 * moves on to AssessFinishActivity once the detail reports the start-work status.
 */
package com.pelvelio.assess.ui.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pelvelio.assess.R;
import com.pelvelio.assess.present.assess.PAssessUpload;
import com.pelvelio.assess.ui.fragment.UploadAudioFragment;
import com.pelvelio.assess.ui.fragment.UploadImageFragment;
import com.pelvelio.assess.ui.fragment.UploadVideoFragment;
import com.pelvelio.common.base.XFragmentAdapter;
import com.pelvelio.common.constant.enums.AssessStatusEnum;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.view.ViewPagerCompat;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xutil.common.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class AssessUploadActivity extends XActivity<PAssessUpload> {

    /**
     * Tab titles in page order, passed to the fragment adapter; initViews adds the same three
     * labels to the tab bar.
     */
    public static final String[] mTitles = {"图片", "音频", "视频"};


    XFragmentAdapter adapter;
    TitleBar titleBar;
    TabSegment tabUpload;
    ViewPagerCompat viewPager;
    StatefulLayout llStateful;
    FrameLayout videoFullContainer;


    private String assessId;
    List<Fragment> fragmentList = new ArrayList<>();
    private AssessDetailVO detailVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set on the window, so these
        // calls come ahead of super.onCreate. The explode transitions are set only from Lollipop
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        tabUpload = findViewById(R.id.tab_upload);
        viewPager = findViewById(R.id.view_pager);
        llStateful = findViewById(R.id.ll_stateful);
        videoFullContainer = findViewById(R.id.video_full_container);
        detailVO = getIntent().getParcelableExtra("assess");
        assessId = getIntent().getStringExtra("assessId");
        // When a parcel is present, its id replaces any "assessId" extra; an id of 42 becomes the
        // string "42".
        if(ObjectUtils.isNotEmpty(detailVO)){
            assessId = ""+detailVO.getAssessId();
        }
        if (detailVO != null) {
            initViews();
        } else if (assessId != null) {
            // The loading state stays until returnAssess switches the layout to content.
            llStateful.showLoading();
            getP().getAssessDetail(assessId);
        }
    }


    protected void initViews() {
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Clearing first keeps the list at exactly three pages if initViews runs again.
        fragmentList.clear();
        // The image fragment must stay at index 0, since onBackPressed casts that entry to
        // UploadImageFragment.
        fragmentList.add(UploadImageFragment.newInstance(detailVO));
        fragmentList.add(UploadAudioFragment.newInstance("" + detailVO.getAssessId(), detailVO.getAssessNo(), detailVO.getAssessStatus()));
        fragmentList.add(UploadVideoFragment.newInstance("" + detailVO.getAssessId(), detailVO.getAssessNo(), detailVO.getAssessStatus()));
        // The adapter is created only on the first call; later calls reuse it.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        }
        tabUpload.addTab(new TabSegment.Tab("图片"))
                .addTab(new TabSegment.Tab("音频"))
                .addTab(new TabSegment.Tab("视频"));
        viewPager.setAdapter(adapter);
        // A limit of 4 is more than the two neighbours any of the three pages can have, so every
        // page stays alive once created and keeps its state across tab switches.
        viewPager.setOffscreenPageLimit(4);
        tabUpload.setMode(TabSegment.MODE_FIXED);
        tabUpload.notifyDataChanged();
        tabUpload.selectTab(0);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // Links tab selection and page swipes so that each follows the other.
        tabUpload.setupWithViewPager(viewPager, true);

        // detailVO is read from the intent only when no detail is held yet. The "工单" action is
        // therefore added both when the activity was started with a parcel and when the detail was
        // fetched by id. The status must be non-null, since it is unboxed for the comparison.
        if (detailVO == null) {
            detailVO = getIntent().getParcelableExtra("assess");
        }
        if (detailVO != null && detailVO.getAssessStatus() < OrderStatusEnum.CHECKED_INFO.getValue()) {
            titleBar.addAction(new TitleBar.TextAction("工单") {
                @Override
                public void performAction(View view) {
                    // assessId here is the value fixed in initData, taken from the parcel when one
                    // was given.
                    getP().checkUpload(assessId);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    public PAssessUpload newP() {
        return new PAssessUpload();
    }

    /**
     * Leaves the loading state shown in initData and builds the pages from the result's data.
     * initViews reads detailVO, so it must be assigned first.
     */
    public void returnAssess(Result<AssessDetailVO> result) {
        llStateful.showContent();
        detailVO = result.getData();
        initViews();
    }

    public void finishUpload(AssessDetailVO data) {
        // Only the start-work status opens the finish screen; any other status, or null data,
        // leaves the user on this screen.
        if ( data!=null &&  data.getAssessStatus().equals(AssessStatusEnum.START_WORK.getValue())) {
            // The detail is passed as the "assess" parcel, which AssessFinishActivity reads to
            // build its work order fragment without another request.
            Router.newIntent(this)
                    .to(AssessFinishActivity.class)
                    .setDestroy(true)
                    .putParcelable("assess", data)
                    .launch();
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy is called by hand only for fragments the fragment manager does not hold,
        // before the activity's own teardown.
        for (Fragment fragment : fragmentList) {
            if (!fragment.isAdded()) {
                fragment.onDestroy();
            }
        }
        // An exception from the superclass teardown is printed and swallowed instead of crashing
        // the app during destroy.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With no pages there are no images to lose, so the default back handling runs.
        if (fragmentList != null && fragmentList.size() > 0) {
            // If checkNewImage reports images that have not been uploaded, back goes through a
            // confirmation instead of leaving at once.
            if (((UploadImageFragment) fragmentList.get(0)).checkNewImage()) {
                confirmBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void confirmBack() {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "已选择的图片中,还存在未上传的图片,返回后会导致图片丢失,是否返回?",
                getString(R.string.lab_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Calling the superclass directly skips this class's override, which would
                        // otherwise check for new images again and reopen the dialog.
                        AssessUploadActivity.super.onBackPressed();
                    }
                },
                getString(R.string.lab_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the dialog, so the user stays on the screen with
                        // the images that have not been uploaded.
                        dialog.dismiss();
                    }
                });
    }
}
