/*
 * Shows the user's favorited course sets in a refreshable list and lets each item be unfavorited
 * or shared. Loading is lazy: lazyLoadData triggers autoRefresh, onRefresh asks the presenter to
 * subscribe, and the presenter pushes results back through showComplete. The presenter then calls
 * dismissLoadingDialog, which this fragment also uses to stop the refresh animation. Tapping an
 * item opens a menu, and the cancel option asks for confirmation before deleting the favorite on
 * the server and removing the row.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.courseset;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.databinding.FragmentMineTabBinding;
import com.weldemex.zhixiang.core.module.study.courseSet.service.CourseSetServiceImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.service.ICourseSetService;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.MoreDialog;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.weldemex.zhixiang.core.util.ShareHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class MyFavoriteFragment extends BaseVPFragment<FragmentMineTabBinding, MyFavoriteContract.Presenter> implements MyFavoriteContract.View {

    private MyFavoriteAdapter myFavoriteAdapter;
    private final ICourseSetService mCourseSetService = new CourseSetServiceImpl();

    /**
     * The activity passes 0, which is stored under MyCollectActivity.ARG_INDEX in the arguments
     * bundle.
     */
    public static Fragment newInstance(int index) {
        Fragment fragment = new MyFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyCollectActivity.ARG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MyFavoriteContract.Presenter createPresenter() {
        return new MyFavoritePresenter(this);
    }

    @Override
    protected void initView(View view) {
        initSmartRefreshLayout();
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 16dp is converted to pixels. Edge sides are padded, but the start edge, header and
        // footer are not.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(16.0F));
        decoration.setPaddingEdgeSide(true);
        decoration.setPaddingStart(false);
        decoration.setPaddingHeaderFooter(false);
        getBinding().rvContent.addItemDecoration(decoration);
        // Hides the divider line that is part of the shared tab layout, since this list has no
        // header above it.
        view.findViewById(R.id.v_breakline).setVisibility(View.GONE);
        myFavoriteAdapter = new MyFavoriteAdapter(getActivity());
        getBinding().rvContent.setAdapter(myFavoriteAdapter);
        // The adapter position is used both to read the tapped Study and later to remove its row.
        myFavoriteAdapter.setOnFavoriteItemClickListener((position) -> showMoreDialog(position));
    }

    private void showMoreDialog(int position) {
        // The Study is read once here, and the cancel and share callbacks below use this same
        // object.
        Study study = myFavoriteAdapter.getItem(position);
        new MoreDialog(mContext)
                .init(mContext.getString(R.string.cancel_favorite_text), new MoreDialog.MoreCallBack() {
                    @Override
                    public void onMoveClick(View v, Dialog dialog) {
                        dialog.dismiss();
                        // The dialog has an empty title; the confirm and cancel buttons reuse the
                        // course-exit labels.
                        ESAlertDialog.newInstance("", mContext.getString(R.string.cancel_favorite_hint), mContext.getString(R.string.course_exit_confirm), mContext.getString(R.string.course_exit_cancel))
                                .setConfirmListener((DialogFragment f) -> {
                                    f.dismiss();
                                    cancelFavoriteCourseSet(study, position);
                                }).setCancelListener((DialogFragment f) -> f.dismiss())
                                .show(getFragmentManager(), "ESAlertDialog");
                    }

                    @Override
                    public void onShareClick(View v, Dialog dialog) {
                        ShareHelper.builder()
                                .init(mContext)
                                .setTitle(study.title)
                                .setText(study.summary)
                                .setUrl(WeldemexApp.app.host + "/course_set/" + study.id)
                                .setImageUrl(study.cover.middle)
                                .build()
                                .share();
                    }

                    @Override
                    public void onCancelClick(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void cancelFavoriteCourseSet(Study study, int position) {
        // Deletes by the Study's goodsId rather than its id, using the current API token. The
        // subscription is held in mSubscriptions with the fragment's other calls.
        new GoodsServiceImpl().deleteFavorite(study.goodsId, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<Boolean>(mSubscriptions, true) {
            @Override
            public void onNext(Boolean aBoolean) {
                // The row is removed when any value arrives; the Boolean itself is not checked.
                myFavoriteAdapter.removeItem(position);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens when the request starts and closes in onFinish.
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads the whole list through the presenter instead of appending
        // pages.
        mPresenter.subscribe();
    }

    @Override
    protected void lazyLoadData() {
        autoRefresh();
    }

    @Override
    public void showComplete(List<Study> studyList) {
        // Replaces the adapter's contents with the new list.
        myFavoriteAdapter.setData(studyList);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // The presenter signals the end of a load only by calling dismissLoadingDialog, so the
        // refresh indicator is stopped here.
        finishRefresh();
    }
}
