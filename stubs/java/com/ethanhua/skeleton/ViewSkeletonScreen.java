package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Skeleton library's view placeholder: while shown, the placeholder layout
 * takes the view's place in its parent (same index and layout params); hide() puts the view back.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final int mLayoutId;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mLayoutId = builder.mLayoutId;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null) {
            return;
        }
        if (mSkeletonView == null) {
            // The placeholder is inflated plain with no shimmer, while the library shimmers it by
            // default.
            mSkeletonView = LayoutInflater.from(mActualView.getContext()).inflate(mLayoutId, parent, false);
        }
        swap(parent, mActualView, mSkeletonView);
    }

    @Override
    public void hide() {
        if (mSkeletonView == null || mSkeletonView.getParent() == null) {
            return;
        }
        swap((ViewGroup) mSkeletonView.getParent(), mSkeletonView, mActualView);
    }

    private void swap(ViewGroup parent, View out, View in) {
        int index = parent.indexOfChild(out);
        parent.removeViewAt(index);
        parent.addView(in, index, mActualView.getLayoutParams());
    }

    public static class Builder {
        private final View mView;
        private int mLayoutId;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
