/*
 * Shows a keyword search screen for goods. A typed keyword goes from the search button or the
 * keyboard's search action to the presenter. The presenter answers through show() with one flat
 * list, which SearchGoodsAdapter draws as group headers (types 0–2), result rows (3–5) and "more"
 * rows (6–8). Tapping a result opens its detail screen. Tapping a "more" row opens
 * SearchGoodsMoreActivity to page through one group. The item decoration and the click handler
 * both branch on those same nine type codes, so the codes must match the adapter's addItemType
 * calls.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.GoodsSearchResult;
import com.weldemex.zhixiang.core.databinding.ActivitySearchGoodsBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.util.listener.SimpleEditorActionListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class SearchGoodsActivity extends BaseActivity<ActivitySearchGoodsBinding, SearchGoodsContract.Presenter> implements SearchGoodsContract.View {

    private SearchGoodsAdapter mAdapter;

    /**
     * Starts the screen from whatever activity is on top, so callers need no Context of their own.
     */
    public static void launch() {
        Activity activity = ActivityUtils.getTopActivity();
        activity.startActivity(new Intent(activity, SearchGoodsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SearchGoodsContract.Presenter createPresenter() {
        return new SearchGoodsPresenter(this);
    }

    @Override
    protected void initStatusBar() {
        // Gives a white status bar with dark icons. keyboardEnable lets ImmersionBar shift the
        // layout when the soft keyboard opens, because the keyboard is shown at once on entry.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        // Base spacing unit of 8dp in pixels. Side margins and result gaps use twice this, 16dp;
        // the last "more" row uses one unit.
        int section = ConvertUtils.dp2px(8);
        getBinding().rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // The decoration reads mAdapter only when RecyclerView lays out children, which happens
        // after mAdapter is assigned below. That is why setting the adapter after adding the
        // decoration still works.
        getBinding().rvSearchResult.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                switch (mAdapter.getItemViewType(position)) {
                    // group headers
                    case 0:
                    case 1:
                    case 2:
                        outRect.top = 0;
                        outRect.bottom = 0;
                        break;
                    // result items
                    case 3:
                    case 4:
                    case 5:
                        outRect.top = 0;
                        outRect.bottom = section * 2;
                        break;
                    // "more" entries
                    case 6:
                    case 7:
                    case 8:
                        outRect.top = 0;
                        // A "more" row gets bottom space only when it is the last item in the
                        // list, so the list does not end flush. Other "more" rows keep the zero
                        // bottom that super sets.
                        if (position == mAdapter.getItemCount() - 1) {
                            outRect.bottom = section;
                        }
                        break;
                }
                // Every row gets 16dp on both sides, whatever its type, including positions that
                // match no case.
                outRect.left = section * 2;
                outRect.right = section * 2;
            }
        });
        mAdapter = new SearchGoodsAdapter();
        getBinding().rvSearchResult.setAdapter(mAdapter);
        initEvents();
    }

    private void initEvents() {
        // Focuses the field and opens the keyboard at once, so the user can type without tapping.
        getBinding().etSearchText.requestFocus();
        KeyboardUtils.showSoftInput(this);
        getBinding().ivBack.setOnClickListener(v -> {
            finish();
        });
        // The button and the keyboard's search action do the same thing. Each hides the keyboard
        // and sends the trimmed text, which may be empty, to the presenter.
        getBinding().tvSearch.setOnClickListener(v -> {
            hideKeyboard(getBinding().etSearchText);
            mPresenter.searchData(getBinding().etSearchText.getText().toString().trim());
        });
        getBinding().etSearchText.setOnEditorActionListener(new SimpleEditorActionListener() {
            @Override
            protected void onSearchAction(String text) {
                hideKeyboard(getBinding().etSearchText);
                mPresenter.searchData(getBinding().etSearchText.getText().toString().trim());
            }
        });
        mAdapter.addChildClickViewIds(R.id.tv_goods_search_more);
        // Result types 3 and 4 open GoodsActivity by id, and type 5 opens the item-bank exercise
        // screen in "learn" mode. "More" rows pass the bean's type and the field's current trimmed
        // text. The text is read again at click time, so it is whatever the field holds now, not
        // the keyword that was last searched.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsSearchResult bean = mAdapter.getItem(position);
            switch (bean.getItemType()) {
                case 3:
                case 4:
                    GoodsActivity.launch(this, bean.getId(), 0);
                    break;
                case 5:
                    ItemBankExerciseActivity.launch(this, bean.getId(), "learn");
                    break;
                case 6:
                case 7:
                case 8:
                    SearchGoodsMoreActivity.launch(bean.getType(), getBinding().etSearchText.getText().toString().trim());
                    break;
            }
        });
    }

    @Override
    public void show(List<GoodsSearchResult> data) {
        // With no results the adapter's data is cleared and the empty-search view is shown. Any
        // other response replaces the whole list, so results from an earlier search never build
        // up.
        if (data.size() == 0) {
            mAdapter.getData().clear();
            mAdapter.setList(null);
            mAdapter.setEmptyView(R.layout.view_empty_search);
        } else {
            mAdapter.setList(data);
        }
    }
}
