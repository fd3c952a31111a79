/** Stand-in for XUI's PreviewActivity: pages through the images given by PreviewBuilder, one photo fragment each, with a page indicator. */
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images from PreviewBuilder, one photo fragment each. Unlike XUI's preview, it
 * never reads an image's bounds, so it opens without the zoom from the thumbnail.
 */
public class PreviewActivity extends AppCompatActivity {

    public static final String KEY_IMAGE_PATHS = "com.xuexiang.xui.preview.imagePaths";
    public static final String KEY_POSITION = "com.xuexiang.xui.preview.position";
    public static final String KEY_TYPE = "com.xuexiang.xui.preview.type";
    public static final String KEY_SINGLE_FLING = "com.xuexiang.xui.preview.singleFling";
    public static final String KEY_CLASSNAME = "com.xuexiang.xui.preview.className";

    private final List<IPreviewInfo> mImgUrls = new ArrayList<>();
    private final List<BasePhotoFragment> mFragments = new ArrayList<>();
    private int mCurrentIndex;
    private boolean mSingleFling;
    private PreviewBuilder.IndicatorType mType = PreviewBuilder.IndicatorType.Number;
    private Class<? extends BasePhotoFragment> mPhotoFragmentClass = BasePhotoFragment.class;
    private ViewPager mViewPager;
    private TextView mIndicator;
    private boolean mInitialized;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Parcelable> list = getIntent().getParcelableArrayListExtra(KEY_IMAGE_PATHS);
        if (list != null) {
            for (Parcelable item : list) {
                mImgUrls.add((IPreviewInfo) item);
            }
        }
        mCurrentIndex = getIntent().getIntExtra(KEY_POSITION, 0);
        mSingleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        Object type = getIntent().getSerializableExtra(KEY_TYPE);
        if (type instanceof PreviewBuilder.IndicatorType) {
            mType = (PreviewBuilder.IndicatorType) type;
        }
        Object cls = getIntent().getSerializableExtra(KEY_CLASSNAME);
        if (cls instanceof Class) {
            mPhotoFragmentClass = (Class<? extends BasePhotoFragment>) cls;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(24 * getResources().getDisplayMetrics().density);
        root.addView(mIndicator, lp);
        setContentView(root);
    }

    /**
     * The fragments are made once the activity has started, so their views exist when
     * {@link #initFragment} returns.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!mInitialized) {
            mInitialized = true;
            initFragment(mImgUrls, mCurrentIndex, mPhotoFragmentClass);
        }
    }

    /**
     * Makes one photo fragment per image (with its view) and shows them in the pager at the
     * initial position.
     */
    protected void initFragment(List<IPreviewInfo> imgUrls, int currentIndex, Class<? extends BasePhotoFragment> className) {
        mFragments.clear();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < imgUrls.size(); i++) {
            BasePhotoFragment fragment;
            try {
                fragment = className.newInstance();
            } catch (Exception e) {
                fragment = new BasePhotoFragment();
            }
            Bundle args = new Bundle();
            args.putParcelable(BasePhotoFragment.KEY_PREVIEW_INFO, imgUrls.get(i));
            args.putBoolean(BasePhotoFragment.KEY_SINGLE_FLING, mSingleFling);
            fragment.setArguments(args);
            transaction.add(fragment, "preview_" + i);
            mFragments.add(fragment);
        }
        transaction.commitNow();

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mFragments.get(position).getView();
                if (view != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.addView(view);
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        int index = Math.max(0, Math.min(currentIndex, mFragments.size() - 1));
        mViewPager.setCurrentItem(index, false);
        updateIndicator(index);
    }

    private void updateIndicator(int position) {
        int count = mFragments.size();
        if (count <= 1) {
            mIndicator.setText(null);
            return;
        }
        if (mType == PreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) {
                dots.append(i == position ? '\u25CF' : '\u25CB');
                if (i < count - 1) {
                    dots.append(' ');
                }
            }
            mIndicator.setText(dots);
        } else {
            mIndicator.setText((position + 1) + "/" + count);
        }
    }

    public List<BasePhotoFragment> getFragments() {
        return mFragments;
    }
}
