/*
 * Shows an open course's cover and lesson list, and lets the user open a lesson or share the
 * course page. launch() packs the course id, title and cover into the intent, and initIntentData
 * reads them back. initView builds the list, the click handling and the share action from those
 * values, and loadData fills the adapter with the course's lessons.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.ActivityOpenCourseListBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.adapter.OpenCourseLessonAdapter;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.util.ShareHelper;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

public class OpenCourseListActivity extends BaseActivity<ActivityOpenCourseListBinding, IBasePresenter> {

    private TextView tvShare;
    private final ICourseService mCourseService = new CourseServiceImpl();
    private int mCourseId;
    private String mTitle;
    private String mCover;
    private OpenCourseLessonAdapter mAdapter;

    /**
     * Starts from the current top activity, so one must exist; the extra keys set here must match
     * the ones read in initIntentData.
     */
    public static void launch(int courseId, String title, String cover) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, OpenCourseListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", title);
        intent.putExtra("cover", cover);
        topActivity.startActivity(intent);
    }


    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.include_toolbar_open_course_list;
    }

    @Override
    protected View getCustomToolbarView() {
        View view = super.getCustomToolbarView();
        // The share view is taken from the custom toolbar here, and initView relies on this lookup
        // having already run when it sets the click listener.
        tvShare = view.findViewById(R.id.iv_share);
        return view;
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mCover = intent.getStringExtra("cover");
        // A missing course id falls back to 0, which is then used for the lesson request and the
        // share URL.
        mCourseId = intent.getIntExtra("courseId", 0);
        mTitle = intent.getStringExtra("title");
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(mTitle, true);

        GlideApp.with(this).load(mCover).apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().ivCover);
        mAdapter = new OpenCourseLessonAdapter();
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row is marked as the only selected one before the code decides whether
            // the lesson can be opened.
            mAdapter.setOneItemSelected(position);
            CourseTaskBean courseTaskBean = mAdapter.getItem(position);
            // An unpublished lesson shows a "stay tuned" toast, and a closed live lesson whose
            // replay was never generated shows a "live has ended" toast; every other lesson is
            // opened through LessonLearnTaskHelper in open course mode.
            if(StringUtils.equals("unpublished", courseTaskBean.status)) {
                ToastUtils.showShort("敬请期待");
            }else if(StringUtils.equals("closed", courseTaskBean.getProgressStatus()) && StringUtils.equals("ungenerated", courseTaskBean.getReplayStatus())) {
                ToastUtils.showShort("直播已结束");
            }else {
                // The course id and the task id are passed together so the helper opens that task
                // within this open course.
                new LessonLearnTaskHelper.Builder(this)
                        .setCourseTaskBean(courseTaskBean)
                        .setCourseMode(LessonLearnTaskHelper.CourseMode.open)
                        .build()
                        .toLearnTask(mCourseId,courseTaskBean.id);
            }
        });

        tvShare.setOnClickListener((v) -> {
            // The shared link is built from the app host, so course 42 gives the host followed by
            // "/open/course/42"; the title and cover go in as the share text and image.
            ShareHelper.builder()
                    .init(this)
                    .setTitle(mTitle)
                    .setUrl(String.format("%s/open/course/%d", WeldemexApp.app.host, mCourseId))
                    .setImageUrl(mCover)
                    .build()
                    .share();
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // On success the lesson list replaces the adapter's contents; only onSuccess is
        // overridden, so this class adds no handling of its own for failures.
        mCourseService.getCourseLessons(mCourseId)
                .subscribe(new SimpleSubscriber<List<CourseTaskBean>>() {
                    @Override
                    public void onSuccess(List<CourseTaskBean> courseTaskBeans) {
                        mAdapter.setList(courseTaskBeans);
                    }
                });
    }
}
