/*
 * Shows the full review list for one classroom. The classroom id is read from the "id" intent
 * extra. initView builds the adapter and attaches it to the list, and loadData requests reviews
 * with 0 and 10. The result goes to the adapter, with further loading enabled only when a full
 * batch of 10 came back.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.review;

import android.content.Intent;

import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.databinding.ActivityAllReviewBinding;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ClassroomReviewActivity extends BaseActivity<ActivityAllReviewBinding, IBasePresenter> {

  private IClassroomService mClassroomService = new ClassroomServiceImpl();
  private ClassroomReviewAdapter mClassroomReviewAdapter;
  private int mId;

  @Override
  protected void initIntentData(Intent intent) {
    // When the extra is absent, the id is -1.
    mId = intent.getIntExtra("id", -1);
  }

  @Override
  protected void initView() {
    initToolBar("更多评价");
    mClassroomReviewAdapter = new ClassroomReviewAdapter(mContext, mId);
    getBinding().lvContent.setAdapter(mClassroomReviewAdapter);
  }

  @Override
  protected void loadData() {
    initData();
  }

  private void initData() {
    mClassroomService.getReviews(mId, 0, 10, WeldemexApp.app.token)
      .subscribe(new BaseSubscriber<ClassroomReviewDetail>(mSubscriptions) {

        @Override
        public void onNext(ClassroomReviewDetail classroomReviewDetail) {
          // Any batch under 10 turns loading off. For example, 7 reviews mean false, while exactly
          // 10 mean true.
          if (classroomReviewDetail.getData().size() < 10) {
            mClassroomReviewAdapter.setCanLoad(false);
          } else {
            mClassroomReviewAdapter.setCanLoad(true);
          }
          // The load flag is set before the data is handed over.
          mClassroomReviewAdapter.setData(classroomReviewDetail.getData());
        }
      });
  }
}
