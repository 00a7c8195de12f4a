/*
 * Lists the members of one item-bank exercise page by page through the presenter, with
 * pull-to-refresh and load-more. A refresh requests offset 0 and replaces the adapter's rows. A
 * load-more requests the stored next offset until it reaches the server total. The shared isPull
 * flag, set before each request, decides both whether the response clears the list and which
 * indicator dismissLoadingDialog stops.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankExercisesMemberBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.widget.LinearSpacingDivider;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;
import com.weldemex.zhixiang.core.util.ItemClickSupport;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class ItemBankExerciseMemberFragment extends BaseFragment<FragmentItemBankExercisesMemberBinding, ItemBankExerciseMemberPresenter>
        implements ItemBankExerciseMemberContract.View {

    int mExerciseId;
    ItemBankExerciseMemberAdapter mAdapter;
    /**
     * True for a refresh and false for a load-more. It is read later by onShowMembers and
     * dismissLoadingDialog.
     */
    boolean isPull;

    int mOffset;
    int mTotal;

    @Override
    protected void initArgumentsData() {
        // The exercise id comes from the host activity's intent and defaults to 0 when absent.
        mExerciseId = getActivity().getIntent().getIntExtra(ItemBankExerciseMemberActivity.EXTRA_EXERCISE_ID, 0);
    }

    @Override
    protected ItemBankExerciseMemberPresenter createPresenter() {
        return new ItemBankExerciseMemberPresenter(this);
    }

    @Override
    protected void initView() {
        getBinding().rvMembers.setHasFixedSize(true);
        getBinding().rvMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvMembers.addItemDecoration(new LinearSpacingDivider(mContext, LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(1.0F), getResources().getColor(R.color.base_list_line_color)));

        // This listener reads mAdapter when a row is clicked, so it is safe to assign the adapter
        // after registering it. The null check covers a click on the empty-layout row, where
        // getItem returns null.
        ItemClickSupport.addTo(getBinding().rvMembers).setOnItemClickListener((recyclerView, position, itemView) -> {
            ItemBankExerciseMember member = mAdapter.getItem(position);
            if (member != null) {
                FlutterRouterHelper.openStudentProfile(member.getUser().id);
            }
        });

        mAdapter = new ItemBankExerciseMemberAdapter(getActivity());
        getBinding().rvMembers.setAdapter(mAdapter);

        initSmartRefreshLayout();
        autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isPull = true;
        mPresenter.getMembers(mExerciseId, 0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isPull = false;
        // When the next offset has reached the total, no request is made; a toast is shown and the
        // load-more indicator is stopped here directly.
        if (mOffset >= mTotal) {
            ToastUtils.showShort(R.string.label_no_more_data);
            finishLoadMore();
        } else {
            mPresenter.getMembers(mExerciseId, mOffset);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        if (isPull) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }

    @Override
    public void onShowMembers(List<ItemBankExerciseMember> members, int offset, int total) {
        // The next offset is the page's offset plus the page size of 10 the presenter requests.
        // For example, with offset 20 and total 25 it becomes 30, so the next load-more stops at
        // the check in onLoadMore.
        mOffset =
                offset+10;
        mTotal = total;

        if (isPull) {
            mAdapter.clear();
        }

        mAdapter.addItems(members);
    }
}
