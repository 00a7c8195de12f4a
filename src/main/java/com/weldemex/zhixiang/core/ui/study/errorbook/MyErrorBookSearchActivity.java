/*
 * Searches one target type's error book for a typed keyword and lists the matches, opening the
 * detail screen for a tapped item. The tab fragment opens it through toActivity, which passes the
 * type as an intent extra and names the tapped view "search" for a shared-element transition;
 * initIntentData then reads the type back. Pressing search on the keyboard stores the text in
 * mSearchContent and calls search, and the error view's retry calls search too, so a retry repeats
 * the last query. Each search requests one result set with 0 and 100 as paging arguments and
 * switches between the loading, empty, success and error views from the subscriber callbacks.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.databinding.ActivityMyErrorBookSearchBinding;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.adapter.MyErrorBookTabAdapter;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.MainErrorBookDetailActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.weldemex.zhixiang.core.util.listener.SimpleEditorActionListener;
import com.gyf.immersionbar.ImmersionBar;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class MyErrorBookSearchActivity extends BaseActivity<ActivityMyErrorBookSearchBinding, IBasePresenter> {

    /**
     * The same name is set on the caller's view in toActivity and on llSearch in initView, so the
     * transition pairs the two views; changing only one side breaks the animation.
     */
    private static final String transitionName = "search";
    /**
     * Only toActivity sets this extra, and getTypeName dereferences it while initView builds the
     * hint.
     */
    private TargetType mType;
    private MyErrorBookTabAdapter mAdapter;
    /**
     * Null until the first keyboard search, so a retry before then does nothing.
     */
    private String mSearchContent;
    private IErrorBookService mErrorBookService;

    {
        // Runs in the instance initializer, so the service exists before any lifecycle callback
        // can call search.
        mErrorBookService = new ErrorBookServiceImpl();
    }

    public static void toActivity(Activity activity, TargetType type, View transitionView) {
        Intent intent = new Intent(activity, MyErrorBookSearchActivity.class);
        intent.putExtra(MyErrorBookTabFragment.ARG_TYPE, type);
        transitionView.setTransitionName(transitionName);
        ActivityUtils.startActivity(activity, intent, transitionView);
    }

    @Override
    protected void initIntentData(Intent intent) {
        mType = (TargetType) IntentUtilsEx.getSerializableExtra(intent, MyErrorBookTabFragment.ARG_TYPE);
    }

    @Override
    protected ImmersionBar getImmersionBarParams() {
        // adjustResize | stateVisible
        return super.getImmersionBarParams().keyboardEnable(true, 20);
    }

    @Override
    protected StatusLayoutManager.Builder createStatusLayoutManagerBuilder(View view) {
        return super.createStatusLayoutManagerBuilder(view).setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
            @Override
            public void onErrorChildClick(View v) {
                search();
            }
        });
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // The status views cover only the result list, so the search bar stays usable while
        // loading or after an error.
        initStatusLayoutManager(getBinding().recyclerView);
        getBinding().llSearch.setTransitionName(transitionName);
        getBinding().tvSearchHint.setHint(StringUtils.format(StringUtils.getString(R.string.my_error_book_search_hint), getTypeName()));
        getBinding().tvSearchHint.setOnEditorActionListener(new SimpleEditorActionListener() {
            @Override
            protected void onSearchAction(String action) {
                // Stored before searching so that a retry from the error view repeats the same
                // keyword.
                mSearchContent = action;
                search();
            }
        });

        getBinding().tvCancel.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void search() {
        // Ignores null and empty keywords, so no request is sent for a blank search.
        if (StringUtils.isEmpty(mSearchContent)) {
            return;
        }
        mErrorBookService.searchWrongBookList(mType, mSearchContent, 0, 100).subscribe(new SimpleSubscriber<DataPageResult<WrongBookItem>>(mSubscriptions, true) {
            @Override
            public void onSuccess(DataPageResult<WrongBookItem> result) {
                // The old results stay in the adapter but are hidden behind the empty view.
                if (CollectionUtils.isEmpty(result.data)) {
                    showEmptyStatusView();
                    return;
                }
                showSuccessStatusView();
                // Results replace the list rather than append, because every search starts from
                // offset 0.
                mAdapter.setNewData(result.data);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingStatusView();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                // The error view's child click leads back to search, which reuses mSearchContent.
                showErrorStatusView();
            }
        });
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setFocusable(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Puts 8dp between items, with no padding on the edge sides or before the first item.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingStart(false);
        getBinding().recyclerView.addItemDecoration(decoration);
        mAdapter = new MyErrorBookTabAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WrongBookItem item = mAdapter.getItem(position);
            // Every result opens MainErrorBookDetailActivity, including exercise items, which the
            // tab fragment routes elsewhere.
            MainErrorBookDetailActivity.launch(getContext(), item.getId(), item.getTargetId(), item.getName(), item.getTarget_type());
        });
    }

    public String getTypeName() {
        return mType.getTitle();
    }
}
