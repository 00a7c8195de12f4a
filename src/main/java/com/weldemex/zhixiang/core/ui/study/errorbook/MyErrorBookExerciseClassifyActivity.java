/*
 * Lists the exercise categories of one pool's wrong questions and opens the wrong-question detail
 * screen for the tapped category. loadData calls autoRefresh, and onRefresh fetches the categories
 * through getExerciseClassify. The result switches the status view to empty, content or error.
 * dismissLoadingDialog is overridden to also end the refresh, so the spinner stops when the
 * request finishes. A type-62 message reloads the list only for the matching target type.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.databinding.ActivityMyErrorBookExerciseClassifyBinding;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.adapter.MyErrorBookExerciseClassifyAdapter;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.MainErrorBookDetailActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/*
 *
 * @desc 错题本中练习分类列表
 */
public class MyErrorBookExerciseClassifyActivity extends BaseActivity<ActivityMyErrorBookExerciseClassifyBinding, IBasePresenter> {
    /**
     * Extra keys must match those read in initIntentData. The target fields are only passed on to
     * the detail screen when an item is tapped.
     */
    public static void launch(Context context, int poolId, int targetId, String targetTitle, TargetType targetType) {
        Intent intent = new Intent(context, MyErrorBookExerciseClassifyActivity.class);
        intent.putExtra("poolId", poolId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetTitle", targetTitle);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }

    private int mPoolId;
    //目标Id，可以为课程或班级
    private int mTargetId;
    //目标标题
    private String mTargetTitle;
    //目标类型，如课程或班级
    private TargetType mTargetType;
    //列表适配器
    private MyErrorBookExerciseClassifyAdapter mAdapter;
    //接口服务
    private IErrorBookService mErrorBookService = new ErrorBookServiceImpl();

    @Override
    protected void initIntentData(Intent data) {
        // A missing int extra falls back to 0, which is then sent as the pool id of the request.
        mPoolId = getIntent().getIntExtra("poolId", 0);
        mTargetId = getIntent().getIntExtra("targetId", 0);
        mTargetTitle = getIntent().getStringExtra("targetTitle");
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
    }

    @Override
    protected void initView() {
        initToolBar(mTargetTitle);
        initRecyclerView();
        initSmartRefreshLayout();
        initStatusLayoutManager(getBinding().smartRefreshLayout);
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setFocusable(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(true);
        getBinding().recyclerView.addItemDecoration(spaceDecoration);
        mAdapter = new MyErrorBookExerciseClassifyAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The item's type selects which category the detail screen opens with, alongside the
            // pool and target passed into this screen.
            ExerciseClassify item = mAdapter.getItem(i);
            //进入查看错题界面
            MainErrorBookDetailActivity.launch(getContext(), mPoolId, mTargetId, mTargetTitle, mTargetType, item.getType());
        });
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        if (messageEvent.getType() == 62) {
            //判断是否需要刷新
            if ((TargetType) messageEvent.getMessageBody() == mTargetType) {
                loadData();
            }
        }
    }

    @Override
    protected void loadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getExerciseClassify();
    }

    /*
     *
     * @desc 获取练习类型列表数据
     */
    private void getExerciseClassify() {
        // The pool id from the intent is the only request parameter.
        mErrorBookService.getExerciseClassify(mPoolId).subscribe(new SimpleSubscriber<List<ExerciseClassify>>(mSubscriptions, true) {
            @Override
            public void onSuccess(List<ExerciseClassify> exerciseClassifies) {
                // An empty result shows the empty view and leaves the adapter's previous items in
                // place.
                if (CollectionUtils.isEmpty(exerciseClassifies)) {
                    showEmptyStatusView();
                } else {
                    // Replaces the whole adapter list with the new categories.
                    mAdapter.setNewData(exerciseClassifies);
                    showSuccessStatusView();
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                showErrorStatusView();
            }

            @Override
            public void onFinish() {
                // Calls this class's override, which also finishes the pull-to-refresh.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {
        // Every dismissal also stops the refresh indicator, so a refresh started by autoRefresh or
        // by a pull ends when the request finishes.
        super.dismissLoadingDialog();
        finishRefresh();
    }
}
