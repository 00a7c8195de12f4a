/*
 * Lists a course's notes with pull-to-refresh and load-more paging. Both refresh and load-more ask
 * CourseNotePresenter for notes starting at the start offset. The presenter calls
 * getCourseNoteListSuc with each page, which replaces or appends the adapter data and advances the
 * offset by the number of notes received. A MessageEvent of type 67 or the lazy-load hook triggers
 * an automatic refresh, and tapping a note opens its detail page when the host is
 * CourseStudyActivity.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.note;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.note.Note;
import com.weldemex.zhixiang.core.databinding.FragmentCourseNoteBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class CourseNoteFragment extends BaseVPFragment<FragmentCourseNoteBinding, CourseNotePresenter>
        implements CourseNoteContract.View, CourseProjectFragmentListener {

    private CourseProject courseProject;
    /**
     * Offset of the next note to request. It also tells getCourseNoteListSuc whether a page
     * belongs to a refresh (0) or to a load-more.
     */
    private int start = 0;
    private CourseNoteAdapter mAdapter;

    @Override
    protected void initArgumentsData() {
        // The course arrives as a Serializable under the "course" key returned by getBundleKey,
        // and every fetch needs its id.
        courseProject = (CourseProject)getSerializable(getBundleKey());
    }

    @Override
    protected CourseNotePresenter createPresenter() {
        return new CourseNotePresenter();
    }

    @Override
    protected void initView(View view) {
        initStatusLayoutManager(getBinding().smartRefreshLayout);
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerDecoration dividerDecoration =
                new DividerDecoration(ColorUtils.getColor(R.color.stroke_divider_E1E1E1), SizeUtils.dp2px(0.5f));
        getBinding().recyclerView.addItemDecoration(dividerDecoration);

        mAdapter = new CourseNoteAdapter(mContext);
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When the host is any other activity, the click does nothing.
            if (getActivity() instanceof CourseStudyActivity) {
                ((CourseStudyActivity) getActivity()).showNoteDetailPage(mAdapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // 67: a note was added, reload the list
        if (messageEvent.getType() == 67) {
            lazyLoadData();
        }
    }

    @Override
    protected void lazyLoadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the offset before the request makes the reply take the refresh branch and
        // replace the list.
        start = 0;
        mPresenter.getCourseNoteList(courseProject.id, start);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getCourseNoteList(courseProject.id, start);
    }

    @Override
    public void getCourseNoteListSuc(List<Note> daths) {
        isLoadDataSuc = true;
        // With the presenter's page size of 10, a refresh returning 10 notes sets start to 10. A
        // load-more returning 4 appends them and moves start to 14, and an empty load-more only
        // shows the no-more-data toast, leaving start unchanged. If the first page is empty, start
        // stays 0, so the next reply is again handled as a refresh.
        if (start == 0) {
            finishRefresh();
            if (CollectionUtils.isEmpty(daths)) {
                mStatusLayoutManager.showEmptyLayout();
                return;
            }
            mStatusLayoutManager.showSuccessLayout();
            mAdapter.setNewData(daths);
        } else {
            finishLoadMore();
            if (CollectionUtils.isEmpty(daths)) {
                showToast(R.string.no_more_data);
                return;
            }
            mAdapter.addData(daths);
        }
        start += daths.size();
    }

    @Override
    public String getBundleKey() {
        return "course";
    }
}
