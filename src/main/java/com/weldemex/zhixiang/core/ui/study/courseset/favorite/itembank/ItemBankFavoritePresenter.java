/*
 * Fetches one page of ten question favorites for the list fragment using the stored API token and
 * hands the items, offset and total to the view. A null response is reported as an empty page at
 * offset 0 with total 0. When the request finishes, the view's loading dialog is dismissed, which
 * the fragment uses to stop its refresh or load-more indicator.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;

public class ItemBankFavoritePresenter extends BaseRecyclePresenter implements ItemBankFavoriteContract.Presenter {
    private IAssessmentService mIAssessmentService = new AssessmentServiceImpl();
    private ItemBankFavoriteContract.View mView;

     ItemBankFavoritePresenter(ItemBankFavoriteContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getFavorite(int mOffSet) {
        // The limit of 10 has to match the step the fragment adds to the returned offset when it
        // computes the next page.
        mIAssessmentService.findMyQuestionFavorites(mOffSet, 10, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<DataPageResult<ItemQuestionFavorite>>(mSubscriptions, true) {
            @Override
            public void onNext(DataPageResult<ItemQuestionFavorite> data) {
                if (data != null) {
                    mView.showComplete(data.data, data.paging.getOffset(), data.paging.getTotal());
                } else {
                    mView.showComplete(new ArrayList<>(), 0, 0);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.dismissLoadingDialog();
            }
        });
    }
}
