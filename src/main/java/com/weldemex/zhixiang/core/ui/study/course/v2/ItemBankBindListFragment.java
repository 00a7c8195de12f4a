/*
 * Shows a vertical list of item banks bound to goods, chosen by a type string and a bind id passed
 * in as fragment arguments. newInstance stores both values in a Bundle, initArgumentsData reads
 * them back into fields, and lazyLoadData uses those fields to query the goods service. Because of
 * this, initArgumentsData must run before lazyLoadData. Results either fill the adapter or show an
 * empty view. Tapping a row opens that bank's exercise screen in "learn" mode.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankBindListBinding;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.adapter.ItemBankBindAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class ItemBankBindListFragment extends BaseVPFragment<FragmentItemBankBindListBinding, IBasePresenter> {

    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private String mType;
    private int mBindId;
    private ItemBankBindAdapter mAdapter;

    /**
     * The keys "type" and "bindId" must match the ones read in initArgumentsData, or the query
     * gets unset values.
     */
    public static ItemBankBindListFragment newInstance(String type, int bindId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("bindId", bindId);
        ItemBankBindListFragment fragment = new ItemBankBindListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new ItemBankBindAdapter();
        getBinding().rvItemBankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvItemBankList.setAdapter(mAdapter);
        // Converted to pixels once and captured by the decoration below. The decoration sets the
        // top offset of every row, including the first, so a 12dp gap also sits above the top row.
        int space = ConvertUtils.dp2px(12);
        getBinding().rvItemBankList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = space;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is the tapped row's index in the adapter's current list. It yields
                // the bound info whose exercise id is launched, using the top activity as the
                // launch context.
                ItemBankBindInfo itemBankBindInfo = mAdapter.getItem(position);
                ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(), itemBankBindInfo.getItemBankExerciseId(), "learn");
            }
        });
    }

    @Override
    protected void initArgumentsData() {
        super.initArgumentsData();
        mType = getString("type");
        mBindId = getInt("bindId");
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        mGoodsService.getItemBankInGoods(mType, mBindId).subscribe(new BaseSubscriber<List<ItemBankBindInfo>>() {
            @Override
            public void onNext(List<ItemBankBindInfo> data) {
                // An empty result only sets the transparent empty layout and skips setList, so the
                // adapter's list is not replaced.
                if (data.isEmpty()) {
                    mAdapter.setEmptyView(R.layout.view_empty_transparent);
                } else {
                    mAdapter.setList(data);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // Failures only show the message as a short toast; no retry is made and the list
                // is not changed.
                ToastUtils.showShort(error.message);
            }
        });
    }
}
