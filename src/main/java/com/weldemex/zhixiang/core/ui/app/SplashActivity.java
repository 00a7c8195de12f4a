/*
 * Shows the first-run guide as a ViewPager holding a single page inflated from
 * SplashOkBtnLayoutBinding. initView installs the adapter, and the button on that page calls
 * finishGuide, the only place a result is set.
 */
package com.weldemex.zhixiang.core.ui.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.zhixiang.core.databinding.ActivitySplashBinding;
import com.weldemex.zhixiang.core.databinding.SplashOkBtnLayoutBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

/**
 * The app's first-run guide, started for a result by the launch screen: its page ends with a
 * start button that returns RESULT_OK so the launch goes on. Leaving it with back cancels.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, IBasePresenter> {

    @Override
    protected void initView() {
        getBinding().jazzyPager.setAdapter(new GuidePagerAdapter());
        // With only one page there is nothing to page between, so the dot indicator is hidden.
        getBinding().pointlayout.setVisibility(View.GONE);
    }

    private void finishGuide() {
        // The result is set before finish so that it reaches the caller; without it the caller
        // sees the default cancel.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view itself as the key, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SplashOkBtnLayoutBinding page = SplashOkBtnLayoutBinding.inflate(LayoutInflater.from(container.getContext()),
                    container, false);
            page.splashOkBtn.setOnClickListener(v -> finishGuide());
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
