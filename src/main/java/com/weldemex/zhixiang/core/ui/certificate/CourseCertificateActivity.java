/*
 * Lists the certificates for one course or classroom, identified by an id and a type passed as
 * intent extras. toActivity writes those extras, and createPresenter reads them back and hands
 * them to the presenter. A refresh asks the presenter to subscribe, and the result returns through
 * showData, which fills the adapter or shows the empty view. Tapping a row opens that
 * certificate's detail page in a web view.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.databinding.ActivityCourseCertificateBinding;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.certificate.adapter.CourseCertificateAdapter;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.weldemex.zhixiang.core.util.H5RouterHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 课程证书列表
 */
public class CourseCertificateActivity extends BaseActivity<ActivityCourseCertificateBinding, CourseCertificatePresenter>
        implements CourseCertificateContract.View {

    /**
     * 课程或班级id
     */
    public static final String KEY_TARGET_ID = "targetId";
    /**
     * 目标类型：课程：course  ； 班级：classroom
     */
    public static final String KEY_TARGET_TYPE = "targetType";
    /**
     * Values expected under KEY_TARGET_TYPE. This class only passes the string through to the
     * presenter.
     */
    public static final String TARGET_TYPE_CLASSROOM = "classroom";
    public static final String TARGET_TYPE_COURSE = "course";

    private int mTargetId;
    private String mTargetType;

    private CourseCertificateAdapter mAdapter;

    /**
     * Callers must use this method, or set the same two extras, because createPresenter reads
     * nothing else from the intent.
     */
    public static void toActivity(Context context, int targetId, String targetType) {
        Intent intent = new Intent(context, CourseCertificateActivity.class);
        intent.putExtra(KEY_TARGET_ID, targetId);
        intent.putExtra(KEY_TARGET_TYPE, targetType);
        context.startActivity(intent);
    }

    @Override
    protected CourseCertificatePresenter createPresenter() {
        // A missing id extra becomes 0 and a missing type becomes null, and both go to the
        // presenter as they are.
        mTargetId = getIntent().getIntExtra(KEY_TARGET_ID, 0);
        mTargetType = getIntent().getStringExtra(KEY_TARGET_TYPE);
        return new CourseCertificatePresenter(this, mTargetId, mTargetType);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.label_course_certificate);
        initSmartRefreshLayout();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Takes the divider color, a 0.5dp height and two 16dp values, all converted to pixels
        // before the decoration is built.
        DividerDecoration mDividerDecoration = new DividerDecoration(ColorUtils.getColor(R.color.bg_F5F5F5), SizeUtils.dp2px(0.5f),
                SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        getBinding().recyclerView.addItemDecoration(mDividerDecoration);
        mAdapter = new CourseCertificateAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's current list, so the id comes from
                // the tapped row as of the latest setList.
                HTML5WebViewActivity.toActivity(mContext, H5RouterHelper.getCourseCertificateDetailUrl(mAdapter.getItem(position).getId()));
            }
        });
    }

    @Override
    protected void loadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh requests the whole list again; nothing here loads more items onto the
        // existing ones.
        mPresenter.subscribe();
    }

    @Override
    public void showData(DataPageResult<Certificate> dataPageResult) {
        // Called before branching so the refresh indicator stops for both full and empty results.
        finishRefresh();
        // CollectionUtils.isEmpty is true for a null list as well as an empty one, so a result
        // with no data shows the empty view.
        if (!CollectionUtils.isEmpty(dataPageResult.data)) {
            getBinding().statusView.showContentView();
            mAdapter.setList(dataPageResult.data);
        } else {
            getBinding().statusView.showNormalEmptyView();
        }
    }
}
