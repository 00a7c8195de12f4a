/*
 * Shows one unpaged list of the item bank exercises found for a type string and a bind id, and
 * opens an exercise screen when a row is tapped. launch packs both values into the intent and
 * initIntentData reads them back. initView builds the list and then calls initData, which fetches
 * the items from the goods service and either fills the adapter or shows an empty view.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankListBinding;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.adapter.ItemBankBindAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class ItemBankBindListActivity
        extends BaseActivity<ActivityItemBankListBinding, IBasePresenter> {
    private ItemBankBindAdapter mAdapter;
    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private String mType;
    /**
     * Defaults to 0 when the intent has no bindId extra.
     */
    private int mBindId;

    /**
     * Starts from the activity currently on top, so callers pass no context. The extra keys must
     * match the ones read in initIntentData.
     */
    public static void launch(String type, int bindId) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, ItemBankBindListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bindId", bindId);
        topActivity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolbarDivider(true);
        initToolBar("题库课程", true, ColorUtils.getColor(R.color.bg_37393D));
        mAdapter = new ItemBankBindAdapter();
        getBinding().rvItemBankList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvItemBankList.setAdapter(mAdapter);
        int space = ConvertUtils.dp2px(12);
        getBinding().rvItemBankList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the first included, gets a 12dp gap above it and no other margin.
                outRect.top = space;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Sends the tapped row's exercise id to the exercise screen with the mode string
                // learn. The screen is opened from the current top activity.
                ItemBankBindInfo data = mAdapter.getItem(position);
                ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(),
                        data.getItemBankExerciseId(), "learn");
            }
        });
        // Runs last, after the adapter is attached. It reads mType and mBindId, so initIntentData
        // must have filled them before initView gets here.
        initData();
    }

    @Override
    protected void initIntentData(Intent intent) {
        mType = intent.getStringExtra("type");
        mBindId = intent.getIntExtra("bindId", 0);
    }

    private void initData() {
        mGoodsService.getItemBankInGoods(mType, mBindId)
                .subscribe(new BaseSubscriber<List<ItemBankBindInfo>>() {
                    @Override
                    public void onNext(List<ItemBankBindInfo> itemBankBindInfos) {
                        // An empty result sets the empty view and leaves the adapter's data as it
                        // was.
                        if (itemBankBindInfos.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.view_empty_transparent);
                        } else {
                            mAdapter.setList(itemBankBindInfos);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // A failure only shows a short toast with the error message, and the list
                        // is left unchanged.
                        ToastUtils.showShort(error.message);
                    }
                });
    }
}
