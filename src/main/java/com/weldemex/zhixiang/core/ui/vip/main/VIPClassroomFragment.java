/*
 * Fragment that lists the classrooms of one VIP level ten at a time, sorted by "-price", with
 * load-more paging. mVIPId comes from the arguments or from setVIPId, and mOffset counts the rows
 * already loaded. getClassrooms requests a page from the current offset. setClassroomList replaces
 * or appends the rows, advances the offset and tells the load-more module whether more remain.
 * Each accepted response also posts the total count on the default EventBus, and tapping a row
 * opens GoodsActivity.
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
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.databinding.FragmentVipCourseAndClassroomBinding;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VIPClassroomFragment extends BaseVPFragment<FragmentVipCourseAndClassroomBinding, IBasePresenter> {

    /**
     * Argument key under which newInstance stores the level id.
     */
    private static final String VIP_ID = "vip_id";

    private VIPClassroomAdapter mAdapter;
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private int mVIPId;
    private int mOffset;

    public VIPClassroomFragment() {
    }

    /**
     * The id goes into the fragment arguments, which Android restores when it re-creates the
     * fragment.
     */
    public static VIPClassroomFragment newInstance(int vipId) {
        Bundle bundle = new Bundle();
        bundle.putInt(VIP_ID, vipId);
        VIPClassroomFragment instance = new VIPClassroomFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments the level id stays 0.
        if (getArguments() != null) {
            mVIPId = getArguments().getInt(VIP_ID);
        }

        getBinding().rlVipRights.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 12dp is converted to pixels once and reused by the decoration.
        int space = ConvertUtils.dp2px(12f);
        getBinding().rlVipRights.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the last gets bottom spacing; with three rows, gaps follow rows
                // 0 and 1 only.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()-1) {
                    outRect.bottom = space;
                }
            }
        });
        mAdapter = new VIPClassroomAdapter(getActivity());
        // Loads the first page, since mOffset is still 0 here.
        getClassrooms();
        // Each load-more request starts at mOffset, which setClassroomList has moved past the rows
        // already shown.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> VIPClassroomFragment.this.getClassrooms());
        getBinding().rlVipRights.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ClassroomBean classroomBean = mAdapter.getData().get(position);
            // Opens the goods page using the spec's goods id and the classroom's spec id.
            GoodsActivity.launch(getActivity(), classroomBean.spec.getGoodsId(), classroomBean.getSpecsId());
        });
    }

    private void getClassrooms() {

        // These copies let onNext tell whether the level or the offset changed while the request
        // was in flight.
        final int requestVIPId = mVIPId;
        final int requestOffset = mOffset;
        // Requests a page of 10 rows starting at mOffset, sorted by "-price".
        mClassroomService.getClassroomByLevelId(mVIPId,
                mOffset, 10, "-price")
                .subscribe(new BaseSubscriber<DataPageResult<ClassroomBean>>() {
                    @Override
                    public void onNext(DataPageResult<ClassroomBean> appClassroom) {
                        // A response for another level or an outdated offset is ignored.
                        if (requestVIPId != mVIPId || requestOffset != mOffset) {
                            return;
                        }
                        // The total is posted as a string with 75 before the list is updated.
                        EventBus.getDefault().post(new MessageEvent<>(appClassroom.paging.getTotal() + "", 75));
                        setClassroomList(appClassroom.data, requestOffset, appClassroom.paging.getTotal());
                    }
                });
    }


    private void setClassroomList(List<ClassroomBean> data, int offset, int totalNum) {

        // A zero total clears the rows and shows the transparent empty view, leaving mOffset
        // unchanged.
        if (totalNum == 0) {
            mAdapter.getData().clear();
            mAdapter.setList(null);
            mAdapter.setEmptyView(R.layout.view_empty_transparent);
            return;
        }

        // For example, offset 10 plus 10 returned rows gives 20, so the next request starts at 20.
        mOffset = data.size() + offset;
        // Offset 0, meaning the first page or the first page after setVIPId, replaces the rows;
        // any later page is appended.
        if (offset == 0) {
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
        }

        // With a total of 25, pages of 10 and 10 call loadMoreComplete, and the final 5 rows reach
        // 25 and call loadMoreEnd.
        if (mAdapter.getData().size() >= totalNum) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Resetting the offset makes the next response replace the list, and responses still in flight
     * for the old level fail the check in onNext.
     */
    public void setVIPId(int vipId) {
        this.mVIPId = vipId;
        mOffset = 0;
        getClassrooms();
    }

    /**
     * Replaces the rows directly without touching mOffset or the load-more state.
     */
    public void setData(ArrayList<ClassroomBean> classroomList) {
        mAdapter.setList(classroomList);
    }

}
