/*
 * Pages full-screen through a list of image strings that Glide loads. initView reads the list and
 * a start index counted from 1 from the intent, attaches an adapter that inflates one page per
 * image, and keeps the "page/total" counter in step with paging. The previous and next buttons
 * move one page and stop at the ends.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.databinding.ActivityImageViewerBinding;
import com.weldemex.zhixiang.core.databinding.PptLessonItemBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen image browser: swipe or use previous/next to page through the images, pinch to
 * zoom, and the counter shows "page/total". The close button finishes it.
 */
public class ImageViewerActivity extends BaseActivity<ActivityImageViewerBinding, IBasePresenter> {

    private static final String IMAGES = "images";
    private static final String INDEX = "index";

    private ArrayList<String> mImages;

    /**
     * @param index the page to open, counted from 1 (values out of range open the nearest page)
     */
    public static void launch(ArrayList<String> images, int index) {
        // Starts from the top activity when there is one, else from the application context.
        android.content.Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra(IMAGES, images);
        intent.putExtra(INDEX, index);
        // A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // A missing list becomes an empty one, so the adapter and counter still work and show
        // "0/0".
        mImages = getIntent().getStringArrayListExtra(IMAGES);
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // Turns the 1-based index into a page and clamps it: with 5 images, index 1 gives 0, index
        // 9 gives 4 and index 0 gives 0; a missing index defaults to 1, and an empty list gives 0.
        int current = Math.max(0, Math.min(mImages.size() - 1, getIntent().getIntExtra(INDEX, 1) - 1));
        getBinding().pptPageScreen.setVisibility(View.GONE);
        getBinding().ivClose.setOnClickListener(v -> finish());
        getBinding().pptViewpager.setAdapter(new ImagePagerAdapter());
        getBinding().pptViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNumber(position);
            }
        });
        getBinding().pptPagePrev.setOnClickListener(v -> {
            int item = getBinding().pptViewpager.getCurrentItem();
            if (item > 0) {
                getBinding().pptViewpager.setCurrentItem(item - 1);
            }
        });
        getBinding().pptPageNext.setOnClickListener(v -> {
            int item = getBinding().pptViewpager.getCurrentItem();
            if (item < mImages.size() - 1) {
                getBinding().pptViewpager.setCurrentItem(item + 1);
            }
        });
        // Jumps without animation. The counter is set directly because selecting page 0, where the
        // pager already is, reports no page change.
        getBinding().pptViewpager.setCurrentItem(current, false);
        showPageNumber(current);
    }

    private void showPageNumber(int position) {
        getBinding().pptPageStart.setText((mImages.isEmpty() ? 0 : position + 1) + "/" + mImages.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view as its key, so a view matches a key
            // only when they are the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PptLessonItemBinding item = PptLessonItemBinding.inflate(LayoutInflater.from(container.getContext()),
                    container, false);
            // The load is tied to this activity's lifecycle, and the page's spinner is hidden only
            // once a bitmap arrives.
            GlideApp.with(ImageViewerActivity.this)
                    .asBitmap()
                    .load(mImages.get(position))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            item.pptLessonProgress.setVisibility(View.GONE);
                            item.pptLessonImage.setImageBitmap(resource);
                        }
                    });
            container.addView(item.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return item.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the root view that instantiateItem added and returned as this page's key.
            container.removeView((View) object);
        }
    }
}
