/*
 * Lists the user's orders with pull-to-refresh and load-more paging, and opens a matching screen
 * when an order is tapped. A refresh requests offset 0 and clears the adapter when the page
 * arrives; load-more requests the stored offset until it reaches the server total. A tap asks the
 * presenter whether the user joined the course, classroom or item bank, and the matching callback
 * opens the learning screen or a purchase page; VIP orders go straight to the VIP market. An
 * order-paid event marks the matching row successful.
 */
package com.weldemex.zhixiang.core.ui.user.mine.order;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.weldemex.zhixiang.core.databinding.FragmentMyOrderBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.ItemClickSupport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class MyOrderFragment extends BaseFragment<FragmentMyOrderBinding, MyOrderContract.Presenter> implements MyOrderContract.View {
    MyOrderAdapter mAdapter;
    int mOffset;
    int mTotal;
    /**
     * Set by onRefresh and onLoadMore; decides whether onShowOrders clears the list and which
     * indicator dismissLoadingDialog stops.
     */
    boolean isPull;

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected void initView() {
        getBinding().rvOrders.setHasFixedSize(true);
        getBinding().rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_my_order_divider));
        getBinding().rvOrders.addItemDecoration(mDividerItemDecoration);
        ItemClickSupport.addTo(getBinding().rvOrders).setOnItemClickListener((recyclerView, position, v) -> {
            // getItem returns null while only the empty row shows, so taps there do nothing;
            // unknown target types are ignored too.
            OrderListItem item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (StringUtils.equals(item.getTargetType(), "course")) {
                mPresenter.getCourseStatus(Integer.parseInt(item.getTargetId()), item.getGoodsId(), item.getSpecsId());
            } else if (StringUtils.equals(item.getTargetType(), "classroom")) {
                mPresenter.getClassStatus(Integer.parseInt(item.getTargetId()), item.getGoodsId(), item.getSpecsId());
            } else if (StringUtils.equals(item.getTargetType(), "item_bank_exercise")) {
                mPresenter.getItemBankStatus(Integer.parseInt(item.getTargetId()));
            } else if (StringUtils.equals(item.getTargetType(), "vip")) {
                VIPMarketActivity.launch(getActivity());
            }
        });
        mAdapter = new MyOrderAdapter(getActivity());
        getBinding().rvOrders.setAdapter(mAdapter);
        initSmartRefreshLayout();
        autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isPull = true;
        mPresenter.getOrders(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isPull = false;
        // E.g. after pages at offsets 0, 10 and 20 with a total of 25, mOffset is 30, so load-more
        // shows the no-more-data toast without requesting.
        if (mOffset >= mTotal) {
            ToastUtils.showShort(R.string.label_no_more_data);
            finishLoadMore();
        } else {
            mPresenter.getOrders(mOffset);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Stops whichever indicator matches the last request kind.
        super.dismissLoadingDialog();
        if (isPull) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }

    @Override
    public void onShowOrders(List<OrderListItem> items, int offset, int total) {
        // Advances a fixed 10 past the server's offset, not by the items received, e.g. a page at
        // offset 20 sets mOffset to 30.
        mOffset = offset + 10;
        mTotal = total;
        // A refresh replaces the list; load-more appends to it.
        if (isPull) {
            mAdapter.clear();
        }
        mAdapter.addItems(items);
    }

    @Override
    public void launchCourseSetActivity(int type, int targerId) {
        CourseSetActivity.launch(getActivity(), type, targerId, "learn");
    }

    @Override
    public void getCourseStatusSuc(int courseId, int goodsId, int specsId, boolean isJoin) {
        if (isJoin) {
            CourseProjectActivity.launch(mContext, courseId, 0);
        } else {
            // An unjoined course opens the goods page when the version check with 17 passes,
            // otherwise the course-set page.
            if (CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext, goodsId, specsId);
            } else {
                CourseSetActivity.launchCourse(getActivity(), courseId);
            }
        }
    }

    @Override
    public void getClassStatusSuc(int classId, int goodsId, int specsId, boolean isJoin) {
        if (isJoin) {
            ClassroomActivity.launch(getActivity(), classId);
        } else {
            // For classrooms the fallback opens the classroom screen whether or not the user
            // joined.
            if (CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext, goodsId, specsId);
            } else {
                ClassroomActivity.launch(getActivity(), classId);
            }
        }
    }

    @Override
    public void getItemBankStatusSuc(int itemBankId, boolean isJoin) {
        if (isJoin) {
            ItemBankExerciseStudyActivity.launch(getActivity(), itemBankId);
        } else {
            ItemBankExerciseActivity.launch(getActivity(), itemBankId, "learn");
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent message) {
        super.onReceiveMessage(message);
        switch (message.getType()) {
            // order state changed after payment
            case 17:
                if (mAdapter != null) {
                    // The message body's string form is used as the order number; mAdapter stays
                    // null until initView runs.
                    mAdapter.updateItem(message.getMessageBody().toString());
                }
                break;
            default:
                break;
        }
    }
}
