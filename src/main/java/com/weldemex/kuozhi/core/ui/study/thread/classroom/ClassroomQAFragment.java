/*
 * Shows a classroom's paged list of questions and discussions, loads its pages through the
 * presenter and opens a detail screen when an item is tapped. Every load goes through ApiGetList,
 * which either shows the not-logged-in view or sets isLoading and asks the presenter for items
 * from offset start. The presenter answers with setListDataSuccess or setListDataError and then
 * dismissLoadingDialog, which clears isLoading and the spinners. The start field is the shared
 * cursor: pull-to-refresh and the event reload reset it to 0 so the next page replaces the list,
 * while scrolling to the end keeps it so the page is appended.
 */
package com.weldemex.kuozhi.core.ui.study.thread.classroom;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.thread.QAResultBean;
import com.weldemex.kuozhi.core.databinding.FragmentClassroomQaBinding;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.standard.BaseVPFragment;
import com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.core.ui.study.classroom.listener.ICourseStateListener;
import com.weldemex.kuozhi.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.weldemex.kuozhi.core.util.TrackCustomEvent;
import com.weldemex.kuozhi.core.util.core.CoreEngine;

import java.util.List;

public class ClassroomQAFragment extends BaseVPFragment<FragmentClassroomQaBinding, ClassroomQAContract.Presenter> implements
        ClassroomQAContract.View, ICourseStateListener, ClassroomActivity.WidgetState {
    private RecyclerView mRvDiscuss;
    private ClassroomQAAdapter catalogueAdapter;

    /**
     * The presenter copies this value when it is created, so it has to be read from the arguments
     * before createPresenter runs.
     */
    private int mClassroomId;
    private android.view.View mEmpty;
    private android.view.View mLoadView;
    /**
     * Whether the user has joined the classroom, as set through reFreshView; only then does
     * tapping an item open it.
     */
    private boolean isJoin;
    private android.view.View mUnLoginView;
    private int start = 0;//列表当前已加载的条数
    /**
     * True from the moment a request is sent until dismissLoadingDialog runs; it stops the scroll
     * and refresh listeners from starting a second request at the same time.
     */
    private boolean isLoading;
    private SwipeRefreshLayout mSwipe;

    @Override
    protected void initArgumentsData() {
        // getArguments must not be null here, and getInt returns 0 if the key is absent.
        mClassroomId = getArguments().getInt("Classroom_id");
    }

    @Override
    protected ClassroomQAContract.Presenter createPresenter() {
        return new ClassroomQAPresenter(mClassroomId, this);
    }

    @Override
    protected void initView(android.view.View view) {
        mUnLoginView = view.findViewById(R.id.ll_no_login);
        mRvDiscuss = view.findViewById(R.id.lv_discuss);
        mLoadView = view.findViewById(R.id.ll_frame_load);
        mEmpty = view.findViewById(R.id.ll_discuss_empty);

        mSwipe = view.findViewById(R.id.swipe_refresh);
        mSwipe.setColorSchemeResources(R.color.primary_color);
        catalogueAdapter = new ClassroomQAAdapter(getActivity());
        mRvDiscuss.addItemDecoration(new DividerDecoration(ColorUtils.getColor(R.color.stroke_divider_E1E1E1),
                mContext.getResources().getDimensionPixelOffset(R.dimen.divider_height)));
        mRvDiscuss.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDiscuss.setAdapter(catalogueAdapter);
        // Runs after the adapter is created because the click listener is attached to
        // catalogueAdapter.
        setRecyclerViewListener();
    }

    @Override
    protected void lazyLoadData() {
        ApiGetList();
    }

    private void setRecyclerViewListener() {
        //滑动监听
        mRvDiscuss.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so that the idle check below can compare it with the last
            // adapter position.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last position visible and no
                // request pending; for example, if getItemCount is 21, the load fires once
                // position 20 is the last visible one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading
                        && lastVisibleItem == catalogueAdapter.getItemCount() - 1) {
                    //滑到底部时加载更多
                    catalogueAdapter.changeMoreStatus(ClassroomQAAdapter.LOADING_MORE);
                    ApiGetList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager installed in initView.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
            }
        });
        //下拉刷新
        mSwipe.setOnRefreshListener(() -> {
            // A refresh during a pending load only stops the spinner, because resetting start
            // while a page is in flight would make that reply be treated as a fresh first page.
            if (isLoading) {
                mSwipe.setRefreshing(false);
                return;
            }
            // Resetting to 0 makes setListDataSuccess replace the list instead of appending to it.
            start = 0;
            ApiGetList();
        });

        //点击事件
        catalogueAdapter.setOnItemClickListener(
                (view, data) -> startThreadActivity(data));
    }

    @Override
    public void reFreshView(boolean isJoin) {
        this.isJoin = isJoin;
    }

    @Override
    public void setTopViewVisibility(boolean visibility) {
        // Toggles the swipe only while the not-logged-in view is hidden, so a logged-out screen
        // keeps refresh disabled as ApiGetList left it; the null check covers calls made before
        // initView.
        if (mSwipe != null && mUnLoginView.getVisibility() == android.view.View.GONE) {
            mSwipe.setEnabled(visibility);
        }
    }

    private void startThreadActivity(QAResultBean.ResourcesBean data) {
        if (isJoin) {
            // Only the question and discussion types are tracked; an item of any other type still
            // opens.
            if ("question".equals(data.getType())) {
                new TrackCustomEvent.Builder().setEvent("classroom_question_info_click").build().track();
            } else if ("discussion".equals(data.getType())) {
                new TrackCustomEvent.Builder().setEvent("classroom_discuss_info_click").build().track();
            }
            Bundle bundle = new Bundle();
            bundle.putString("thread_target_type", "classroom");
            // Integer.parseInt throws NumberFormatException if the target id or the id is not a
            // number.
            bundle.putInt("thread_target_id", Integer.parseInt(data.getTargetId()));
            bundle.putInt("from_id", Integer.parseInt(data.getId()));
            bundle.putString("target_type", data.getType());
            CoreEngine.create(getContext()).runNormalPluginWithBundle("DiscussDetailActivity", getActivity(), bundle);
        } else {
            ToastUtils.shortCenterToast(getContext(), getString(R.string.discuss_join_hint));
        }
    }

    /**
     * Shared entry point for paging, refresh and the event reload; it reads start, so callers set
     * it first.
     */
    private void ApiGetList() {
        // An empty or null token means logged out: no request is sent, so isLoading keeps its
        // current value.
        if (TextUtils.isEmpty(WeldemexApp.app.token)) {
            mUnLoginView.setVisibility(android.view.View.VISIBLE);
            catalogueAdapter.changeMoreStatus(ClassroomQAAdapter.NO_LOAD_MORE);
            mSwipe.setEnabled(false);
        } else {
            mUnLoginView.setVisibility(android.view.View.GONE);
            mLoadView.setVisibility(android.view.View.VISIBLE);
            mSwipe.setEnabled(true);
            // Set before the request so that the listeners skip further loads until
            // dismissLoadingDialog clears it.
            isLoading = true;
            mPresenter.getListData(start);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        isLoading = false;
        mLoadView.setVisibility(android.view.View.GONE);
        mSwipe.setRefreshing(false);
    }

    @Override
    public void setListDataError() {
        // Only a failed or empty first page shows the empty view; a failure on a later page leaves
        // the current list in place.
        if (start == 0) {
            mEmpty.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void setListDataSuccess(List<QAResultBean.ResourcesBean> data) {
        // start == 0 marks a fresh first page, which replaces the list; any other value appends.
        // start then grows by the page size (e.g. 0 → 20 → 40 with full pages) and becomes the
        // next offset.
        if (start == 0) {
            catalogueAdapter.setDataAndNotifyData(data);
        } else {
            catalogueAdapter.AddFooterItem(data);
        }
        start += data.size();
        if (start > 0) {
            mEmpty.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // An event of type 56 reloads the list from offset 0.
        if (event.getType() == 56) {
            start = 0;
            ApiGetList();
        }
    }

}
