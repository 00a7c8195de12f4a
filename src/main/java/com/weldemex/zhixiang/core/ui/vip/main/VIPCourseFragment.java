/*
 * Shows a vertical list of the courses tied to one VIP level and loads them ten at a time. The
 * level id comes from newInstance's arguments, or later from setVIPId, which resets the offset and
 * reloads. Each request remembers the level and offset it was sent with, and its reply is dropped
 * if either has changed since. An accepted page replaces the list at offset 0 or is appended
 * otherwise, and mOffset moves forward so the next load-more asks for the following page.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.FragmentVipCourseAndClassroomBinding;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VIPCourseFragment extends BaseVPFragment<FragmentVipCourseAndClassroomBinding, IBasePresenter> {

    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String VIP_ID = "vip_id";

    private int mVIPId;

    /**
     * Offset of the next page to request. setCourseList advances it from the server's paging and
     * setVIPId resets it to 0.
     */
    private int mOffset;

    private VIPCourseAdapter mAdapter;

    private final ICourseService mCourseService = new CourseServiceImpl();

    public static VIPCourseFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(VIP_ID, id);
        VIPCourseFragment fragment = new VIPCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Without arguments mVIPId stays 0, so the first request is made for level 0.
        if (getArguments() != null) {
            this.mVIPId = this.getArguments().getInt(VIP_ID);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().rlVipRights.setLayoutManager(linearLayoutManager);
        // The 12dp gap is converted to pixels once and captured by the decoration.
        final int space = ConvertUtils.dp2px(12);
        getBinding().rlVipRights.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets the bottom gap, so no space trails the list.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = space;
                }
            }
        });
        mAdapter = new VIPCourseAdapter(getActivity());
        getBinding().rlVipRights.setAdapter(mAdapter);
        // The first page loads only after the adapter is attached, because setCourseList writes
        // into mAdapter.
        getCourseList();
        // Load-more reuses getCourseList, which reads mOffset at call time; by then setCourseList
        // has moved it past the items already shown.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getCourseList);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CourseProject courseSet = mAdapter.getData().get(position);
            GoodsActivity.launch(getActivity(), courseSet.getSpec().getGoodsId(), courseSet.getSpec().getId());
        });
    }

    //课程列表刷新
    private void getCourseList() {
        // Snapshot of this request's key. onNext compares it with the fields as they stand when
        // the reply arrives.
        final int requestVIPId = mVIPId;
        final int requestOffset = mOffset;
        mCourseService
                .getCourseByLevelId(mVIPId, mOffset, 10, 0, "-price", ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<CourseProject>>(true) {
                    @Override
                    public void onNext(DataPageResult<CourseProject> result) {
                        // A response for another level or an outdated offset is ignored.
                        if (requestVIPId != mVIPId || requestOffset != mOffset) {
                            return;
                        }
                        // Posts the total as a string with code 74 on the default EventBus, before
                        // the list is touched.
                        EventBus.getDefault().post(new MessageEvent<>(result.paging.getTotal() + "", 74));
                        setCourseList(result.data, result.paging.getOffset(), result.paging.getTotal());
                    }
                });
    }

    /**
     * A total of 0 empties the list and shows the transparent empty layout, leaving mOffset
     * unchanged. Otherwise mOffset becomes the server offset plus the page size; for example,
     * offset 10 with 10 items gives 20.
     */
    private void setCourseList(List<CourseProject> data, int offset, int total) {
        if (total == 0) {
            mAdapter.getData().clear();
            mAdapter.setList(null);
            mAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }
        mOffset = data.size() + offset;
        if (offset == 0) {
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
        }
        // Once the shown items reach the total, load-more is ended; otherwise it is marked
        // complete so another page can be requested.
        if (mAdapter.getData().size() >= total) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Restarting at offset 0 also makes onNext discard any reply still pending for the old level.
     */
    public void setVIPId(int id) {
        this.mVIPId = id;
        this.mOffset = 0;
        getCourseList();
    }

    /**
     * Replaces the list directly, without touching mOffset or the load-more state.
     */
    public void setData(ArrayList<CourseProject> data) {
        mAdapter.setList(data);
    }
}
