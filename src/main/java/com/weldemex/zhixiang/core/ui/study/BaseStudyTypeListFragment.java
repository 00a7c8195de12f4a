/*
 * Shows one tab of the user's study lists in a RecyclerView, filled by MyStudyPresenter and
 * extended page by page as the user scrolls. lazyLoadData resets the paging state, shows a
 * skeleton placeholder and calls the subclass's getListData, which picks a presenter request. The
 * presenter answers through the show methods, which all lead into setAdapterData, and through
 * dismissLoadingDialog, which hides the skeleton. mOffset and mCourseTotal are shared between
 * these calls, and mOffset is the start sent with each request.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.JoinedItem;
import com.weldemex.zhixiang.core.bean.study.course.StudyCourse;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.zhixiang.core.databinding.FragmentStudyTypeListBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public abstract class BaseStudyTypeListFragment<AP extends BaseQuickAdapter>
        extends BaseVPFragment<FragmentStudyTypeListBinding, MyStudyPresenter>
        implements MyStudyContract.View, OnItemClickListener {
    public static final String ARG_INDEX = "index";
    protected AP mAdapter;
    /**
     * Tab position read from the ARG_INDEX argument. It stays -1 when the fragment has no
     * arguments, so it then only matches a type 47 event whose body is -1.
     */
    protected int mIndex = -1;
    /**
     * Count of items received so far: the server's offset plus the size of the last page. It is
     * sent as the start of the next request and reset to 0 on every reload.
     */
    protected int mOffset;
    /**
     * Total from the last paged response. Unpaged lists set it to 0.
     */
    protected int mCourseTotal;
    protected RecyclerViewSkeletonScreen mSkeletonScreen;

    @Override
    protected MyStudyPresenter createPresenter() {
        return new MyStudyPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (Objects.nonNull(getArguments())) {
            mIndex = getArguments().getInt(ARG_INDEX, -1);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setFocusable(true);
        if (DeviceUtils.isTablet()) {
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        int space = ConvertUtils.dp2px(8);
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first adapter position gets twice the top gap, 16dp instead of 8dp. Every
                // item keeps 8dp below it.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space * 2;
                } else {
                    outRect.top = space;
                }
                outRect.bottom = space;
            }
        });
        // The adapter must exist before its listeners are set. Reaching the end of the list calls
        // getListData again, which requests from the current mOffset.
        mAdapter = createAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getListData);
    }

    protected abstract AP createAdapter();

    @Override
    protected void lazyLoadData() {
        // Old rows are cleared before either branch, so a logged-out user sees only the no-login
        // status view.
        mAdapter.setNewData(null);
        if (!UserHelper.isLogin()) {
            getBinding().statusView.setNoLoginView();
            getBinding().statusView.showView(true);
            return;
        }
        // The empty-course view is prepared but hidden. setAdapterData shows it if the first page
        // comes back empty.
        getBinding().statusView.showView(false);
        getBinding().statusView.setEmptyCourseView();
        mOffset = 0;
        mCourseTotal = 0;
        // The skeleton covers the list until dismissLoadingDialog hides it.
        mSkeletonScreen = Skeleton.bind(getBinding().recyclerView)
                .adapter(mAdapter)
                .load(R.layout.item_skeleton_course)
                .show();
        getListData();
    }

    protected abstract void getListData();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void getMeJoined() {
        mPresenter.getMyJoined();
    }

    protected void getMyStudyCourse() {
        mPresenter.getMyStudyCourse(mOffset);
    }

    protected void getMyStudyClassRoom() {
        mPresenter.getMyStudyClassRoom(mOffset);
    }

    protected void getMyStudyLiveCourseSet() {
        mPresenter.getMyStudyLiveCourseSet(mOffset);
    }

    protected void findMyStudyItemBankExercises() {
        mPresenter.findMyStudyItemBankExercises(mOffset);
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // type 47 carries the index of the tab to reload
        if (event.getType() == 47) {
            // The message body must be an Integer, or this cast throws.
            int index = (int) event.getMessageBody();
            LogUtils.dTag(getTag(), "index: " + index);
            if (index == mIndex) {
                lazyLoadData();
            }
        } else if (event.getType() == 3
                || event.getType() == 43
                || event.getType() == 44) {
            // Types 3, 43 and 44 reload every tab, whatever its index.
            lazyLoadData();
        }
    }

    @Override
    public void showStudyCourse(List<StudyCourse> data, int offset, int total) {
        setAdapterData(data, offset, total);
    }

    @Override
    public void showLiveCourse(List<Study> data) {
        setAdapterData(data, 0, 0);
    }

    @Override
    public void showClassRoom(List<ClassroomBean> data) {
        setAdapterData(data, 0, 0);
    }

    @Override
    public void showMyJoined(List<JoinedItem> data) {
        setAdapterData(data, 0, 0);
    }

    @Override
    public void showItemBankExercisesProject(List<StudyItemBankExercise> data, int offset,
            int total) {
        setAdapterData(data, offset, total);
    }

    private void setAdapterData(List<?> data, int offset, int total) {
        LogUtils.dTag(getTag(), "offset: " + offset + "==>total: " + total);
        // An empty first page only shows the status view, leaving the adapter as lazyLoadData
        // cleared it. An empty later page falls through and just updates the load-more state.
        if (offset == 0 && CollectionUtils.isEmpty(data)) {
            getBinding().statusView.showView(true);
        } else {
            getBinding().statusView.showView(false);
            // Example: a response at offset 10 with 10 items and total 23 sets mOffset to 20, so
            // loading continues. The next one, at offset 20 with 3 items, gives 23, which reaches
            // the total and ends load-more. Unpaged lists pass total 0, so they end after one
            // response.
            mOffset = offset + ((data != null) ? data.size() : 0);
            mCourseTotal = total;
            if (offset == 0) {
                // Offset 0 replaces the rows. Any later offset appends, and a null later page adds
                // nothing.
                mAdapter.setNewInstance((List) data);
            } else {
                if (!CollectionUtils.isEmpty(data)) {
                    mAdapter.addData((Collection) data);
                }
            }
            if (mOffset >= total) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Hides the skeleton after unpaged loads (total 0) or while mOffset is at most 10, which
        // covers a first page of 10. After a second page, for example mOffset 20 of 23, hide is
        // skipped.
        if (mCourseTotal == 0 || mOffset <= 10) {
            mSkeletonScreen.hide();
        }
    }
}
