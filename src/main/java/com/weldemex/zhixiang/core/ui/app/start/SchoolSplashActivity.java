/*
 * Shows an array of image sources from the intent as full-screen pages the user swipes through,
 * with a row of dots under them and an enter button that leads to the home screen. start packs the
 * array into the intent. initView reads it back, puts SplashAdapter on the pager, builds one dot
 * per image and paints page 0. Each later page change repaints the dots and shows the enter button
 * only on the last page. enterSchool reads and clears a pending goods id in MMKV, hands it to the
 * home plugin and finishes.
 */
package com.weldemex.zhixiang.core.ui.app.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.weldemex.zhixiang.core.databinding.SchSplashLayoutBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

/**
 * A school's splash pages, shown once after the school is picked: swipe through the images; the
 * enter button on the last page opens the home page.
 */
public class SchoolSplashActivity extends BaseActivity<SchSplashLayoutBinding, IBasePresenter> {

    /**
     * Intent extra key written by start and read back by initView.
     */
    private static final String SPLASHS = "splashs";

    /**
     * Image sources, one page and one dot each; initView makes it non-null, so getCount and the
     * loops can use its length directly.
     */
    private String[] mSplashs;

    public static void start(Activity activity, String[] splashs) {
        Intent intent = new Intent(activity, SchoolSplashActivity.class);
        intent.putExtra(SPLASHS, splashs);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mSplashs = getIntent().getStringArrayExtra(SPLASHS);
        if (mSplashs == null) {
            // With no images the pager stays empty and no dots are built; showPosition treats
            // length 0 as the last page, so the enter button still shows.
            mSplashs = new String[0];
        }
        getBinding().imagesPager.setAdapter(new SplashAdapter());
        getBinding().imagesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        getBinding().enterSchBtn.setOnClickListener(v -> enterSchool());
        // The dots must exist before showPosition(0) paints them, and the page listener only fires
        // on later changes, so page 0 is painted here by hand.
        initIndex();
        showPosition(0);
    }

    private void initIndex() {
        getBinding().viewpagerIndexLayout.removeAllViews();
        // Each dot is 6dp wide with half that as margin on each side, so neighbours sit 6dp apart;
        // at density 3 that is an 18px dot with 9px on either side.
        int size = SizeUtils.dp2px(6);
        for (int i = 0; i < mSplashs.length; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            getBinding().viewpagerIndexLayout.addView(dot, params);
        }
    }

    private void showPosition(int position) {
        for (int i = 0; i < getBinding().viewpagerIndexLayout.getChildCount(); i++) {
            // Every dot gets a fresh oval on each call, which overwrites the colour left by the
            // previous selection.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? 0xFF3DCD7F : 0x80FFFFFF);
            getBinding().viewpagerIndexLayout.getChildAt(i).setBackground(drawable);
        }
        // With 3 images the button appears only at position 2 and is gone again after swiping
        // back.
        boolean last = mSplashs.length == 0 || position == mSplashs.length - 1;
        getBinding().enterSchBtn.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    private void enterSchool() {
        // a goods page asked for by the scheme link that switched to this school opens from home
        int goodsId = MMKV.defaultMMKV().decodeInt("jump_goods_id", 0);
        // The key is removed right after reading, so a stored goods id is passed on once.
        MMKV.defaultMMKV().removeValueForKey("jump_goods_id");
        CoreEngine.create(this).runNormalPlugin("DefaultPageActivity", this, intent -> {
            // NEW_TASK with CLEAR_TASK starts home in a fresh task, so back from home cannot
            // return to the splash pages.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // 0 is the default decodeInt returns when nothing was stored, so the extra is added
            // only for a real id.
            if (goodsId != 0) {
                intent.putExtra("jump_goods_id", goodsId);
            }
        });
        finish();
    }

    private class SplashAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSplashs.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView itself, because instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(SchoolSplashActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide is tied to this activity, so its loads stop when the activity is destroyed.
            Glide.with(SchoolSplashActivity.this).load(mSplashs[position]).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // A page that leaves the pager's kept range is removed; coming back to it builds a new
            // ImageView and loads the image again.
            container.removeView((View) object);
        }
    }
}
