/*
 * Shows favorited questions one per page in a ViewPager2, opened from the favorite list with
 * either an item id or a list position. loadData asks the presenter for the full favorite list,
 * and showFavoriteList builds the pager, selects the requested position and wires the previous and
 * next buttons. A counter shows the current page as a 1-based index over the total, updated both
 * by the buttons and by page swipes.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.zhixiang.core.databinding.ActivityQuestionFavoriteBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

import java.util.HashMap;
import java.util.List;

public class ItemBankQuestionFavoriteActivity extends BaseActivity<ActivityQuestionFavoriteBinding, ItemBankQuestionFavoriteContract.Presenter> implements ItemBankQuestionFavoriteContract.View {

    public static final String POSITION = "position";
    public static String EXTRA_ITEM_id = "itemId";

    private String mItemId;

    private int mPosition;

    private FavoriteFragmentStateAdapter mAdapter;

    public static void launch(Context context, String itemId) {
        Intent intent = new Intent(context, ItemBankQuestionFavoriteActivity.class);
        intent.putExtra(EXTRA_ITEM_id, itemId);
        context.startActivity(intent);
    }

    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, ItemBankQuestionFavoriteActivity.class);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }


    @Override
    protected ItemBankQuestionFavoriteContract.Presenter createPresenter() {
        return new ItemBankQuestionFavoritePresenter(this);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Both extras are read, and the position defaults to 0, which opens the first question.
        mItemId = getIntent().getStringExtra(EXTRA_ITEM_id);
        mPosition = getIntent().getIntExtra(POSITION, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("题目收藏");
    }

    @Override
    protected void loadData() {
        mPresenter.getFavoriteItems();
    }

    @Override
    public void showFavoriteList(List<FavoriteItem> favoriteItemList) {
        // Pages other than the current one are kept alive up to the list size minus one, so every
        // page stays created. For 5 questions the limit is 4; for 1 or 0 it is 1.
        mAdapter = new FavoriteFragmentStateAdapter(this, favoriteItemList);
        // ViewPager2 rejects a limit of 0, so keep at least 1
        getBinding().vpSearchResult.setOffscreenPageLimit(Math.max(favoriteItemList.size() - 1, 1));
        getBinding().vpSearchResult.setAdapter(mAdapter);
        getBinding().tvQuestionCount.setText(String.valueOf("/" + favoriteItemList.size()));
        // The counter is 1-based. The pager only needs moving when the requested position is past
        // the first page, since it starts at page 0.
        getBinding().tvQuestionCurrentIndex.setText(String.valueOf(mPosition + 1));
        if (mPosition > 0) {
            getBinding().vpSearchResult.setCurrentItem(mPosition);
        }
        getBinding().tvNextQuestion.setOnClickListener(view -> {
            // At the last page the button only shows a toast; otherwise it moves one page forward
            // and refreshes the counter from the pager's new current item.
            if (getBinding().vpSearchResult.getCurrentItem() == mAdapter.getItemCount() - 1) {
                ToastUtils.showShort("已经是最后一题");
            } else {
                int index = getBinding().vpSearchResult.getCurrentItem() + 1;
                getBinding().vpSearchResult.setCurrentItem(index);
                getBinding().tvQuestionCurrentIndex.setText(String.valueOf(getBinding().vpSearchResult.getCurrentItem() + 1));
            }
        });
        getBinding().tvPreviousQuestion.setOnClickListener(view -> {
            // Mirror of the next button: page 0 shows a toast, and any other page moves one back.
            if (getBinding().vpSearchResult.getCurrentItem() == 0) {
                ToastUtils.showShort("已经是第一题");
            } else {
                int index = getBinding().vpSearchResult.getCurrentItem() - 1;
                getBinding().vpSearchResult.setCurrentItem(index);
                getBinding().tvQuestionCurrentIndex.setText(String.valueOf(getBinding().vpSearchResult.getCurrentItem() + 1));
            }
        });

        // Keeps the counter in step when the user swipes instead of using the buttons.
        getBinding().vpSearchResult.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getBinding().tvQuestionCurrentIndex.setText(String.valueOf(position + 1));
            }
        });
    }

    /**
     * Creates one ItemCardFragment per favorite item, with the page count fixed from the list size
     * at construction.
     */
    public static class FavoriteFragmentStateAdapter extends FragmentStateAdapter {

        private final int mItemCount;

        /**
         * Fragments cached by page position, so a position asked for again gets the same instance
         * instead of a new one.
         */
        private final HashMap<Integer, ItemCardFragment> mFragments;


        private final List<FavoriteItem> mList;

        public FavoriteFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<FavoriteItem> list) {
            super(fragmentActivity);
            mItemCount = list.size();
            mFragments = new HashMap<>(list.size());
            mList = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            ItemCardFragment itemCardFragment;
            if (mFragments.get(position) == null) {
                // The fragment is built from the item at that position, with the current top
                // activity passed in.
                itemCardFragment = new ItemCardFragment(ActivityUtils.getTopActivity(), false, mList.get(position), 0, null, 0, null);
                mFragments.put(position, itemCardFragment);
            } else {
                itemCardFragment = mFragments.get(position);
            }
            return itemCardFragment;
        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }
    }
}
