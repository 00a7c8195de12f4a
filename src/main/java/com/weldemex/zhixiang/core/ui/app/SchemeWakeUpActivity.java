/*
 * Handles the URI in its launching intent by reading the query parameters and routing to the
 * course study page or the goods page, then closing itself. When the link's host equals the
 * current site domain, a logged-in user with a courseId is first checked against the course
 * membership service: members go to study, non-members go to the goods page given by goodsId. When
 * the host differs, the goodsId is stored in MMKV and QRSchoolChangeHandler is given the rebuilt
 * site URL. Both jump helpers start the target directly when DefaultPageActivity is already in the
 * stack, and otherwise build a back stack first. Any parsing failure shows the exception's message
 * in a toast and finishes.
 */
package com.weldemex.zhixiang.core.ui.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.databinding.ActivitySchemeWakeUpBinding;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.searchschool.helper.QRSchoolChangeHandler;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SchemeWakeUpActivity extends BaseActivity<ActivitySchemeWakeUpBinding, IBasePresenter> {

    private static final String EXTRA_GOODS_ID = "goods_id";
    private static final String EXTRA_SPECS_ID = "specs_id";
    private final ICourseService mCourseService;

    public SchemeWakeUpActivity() {
        mCourseService = new CourseServiceImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar("", true);
        Uri uri = getIntent().getData();
        LogUtils.d(TAG, "onCreate: " + uri.getScheme());
        try {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            // A URI with no query string goes to the else branch, which shows a toast and
            // finishes.
            if (queryParameterNames != null && queryParameterNames.size() != 0) {
                Map<String, String> params = new HashMap<>();
                // Copies each parameter into a map; when a name is repeated, getQueryParameter
                // returns only its first value.
                for (String queryParameterName : queryParameterNames) {
                    params.put(queryParameterName, uri.getQueryParameter(queryParameterName));
                }
                // Compares the link host with the domain of the current site host held in
                // WeldemexApp.
                if (isHostMatch(uri.getHost())) {
                    // A courseId is used only for logged-in users; otherwise the goodsId branch is
                    // tried, and a link with neither parameter just finishes.
                    if (params.containsKey("courseId") && UserHelper.isLogin()) {
                        // 传了courseId，先判断是否加入该课程,加入课程跳到课程学习页，未加入课程跳到商品详情页
                        int courseId = Integer.parseInt(Objects.requireNonNull(params.get("courseId")));
                        // The activity stays open behind a loading dialog until the membership
                        // reply arrives, and onNext calls finish.
                        mCourseService.getMyCourseMember(courseId, WeldemexApp.app.token).subscribe(new BaseSubscriber<Member>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoadingDialog();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(Member member) {
                                // Any non-zero member id counts as joined.
                                if (member.id != 0) {
                                    // 跳到课程学习页
                                    jumpStudyCourse(courseId);
                                    finish();
                                } else {
                                    // 跳到商品详情页
                                    try {
                                        // A missing or non-numeric goodsId is caught here and
                                        // shown in a toast, and the activity still finishes.
                                        int goodsId = Integer.parseInt(Objects.requireNonNull(params.get("goodsId")));
                                        jumpGoods(goodsId, 0);
                                    } catch (Exception e) {
                                        ToastUtils.showShort(e.getMessage());
                                    }
                                    finish();
                                }
                            }
                        });
                    } else if (params.containsKey("goodsId")) {
                        // 跳到商品详情页
                        int goodsId = Integer.parseInt(Objects.requireNonNull(params.get("goodsId")));
                        jumpGoods(goodsId, 0);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // 需要切换站点，跳到商品详情页
                    int goodsId = Integer.parseInt(Objects.requireNonNull(params.get("goodsId")));
                    String host = uri.getAuthority();
                    String path = params.get("protocol");
                    if (!StringUtils.isEmpty(uri.getPath())) {
                        host += uri.getPath() + "/";
                    }
                    String url = "";
                    if (!StringUtils.isEmpty(path)) {
                        url = path + "://" + host;
                    } else {
                        url = host;
                    }
                    // 切换成功后跳到商品详情页
                    MMKV.defaultMMKV().encode("jump_goods_id", goodsId);
                    QRSchoolChangeHandler qrSchoolChangeHandler = new QRSchoolChangeHandler.Builder(this).build();
                    qrSchoolChangeHandler.jumpGoods(url);
                }
            } else {
                ToastUtils.showShort("没有任何参数");
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
            finish();
        }
    }

    /**
     * If DefaultPageActivity is not in the stack, TaskStackBuilder places the target's declared
     * parent activities beneath it, so Back leads into the app rather than out of it.
     */
    private void jumpStudyCourse(int courseId) {
        Intent nextIntent = createStudyIntent(courseId);
        if (isLaunched()) {
            startActivity(nextIntent);
        } else {
            TaskStackBuilder.create(this)
                    .addParentStack(nextIntent.getComponent())
                    .addNextIntent(nextIntent)
                    .startActivities();
        }
    }

    /**
     * Follows the same launch rule as jumpStudyCourse, for the goods page; every caller in this
     * class passes specsId 0.
     */
    private void jumpGoods(int goodsId, int specsId) {
        Intent nextIntent = createGoodsActivityIntent(goodsId, specsId);
        if (isLaunched()) {
            startActivity(nextIntent);
        } else {
            TaskStackBuilder.create(this)
                    .addParentStack(nextIntent.getComponent())
                    .addNextIntent(nextIntent)
                    .startActivities();
        }
    }

    private void switchSchool(String scheme, String url) {
    }

    /**
     * The link host must match the current domain exactly, including case; two null values count
     * as a match.
     */
    public boolean isHostMatch(String host) {
        return StringUtils.equals(WeldemexApp.app.domain, host);
    }

    private Intent createStudyIntent(int courseId) {
        final Intent intent = new Intent(this, CourseStudyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("courseId", courseId);
        return intent;
    }

    private Intent createGoodsActivityIntent(int goodsId, int specsId) {
        final Intent intent = new Intent(this, GoodsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_SPECS_ID, specsId);
        // Deep-link goods launches always pass first_join as false.
        intent.putExtra("first_join", false);
        return intent;
    }

    private boolean isLaunched() {
        // Whether DefaultPageActivity is in the stack is the test for whether the app's main page
        // is already running.
        boolean launched = ActivityUtils.isActivityExistsInStack(DefaultPageActivity.class);
        LogUtils.d(TAG, "isLaunched: " + launched);
        return launched;
    }
}
