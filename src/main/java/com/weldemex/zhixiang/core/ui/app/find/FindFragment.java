/*
 * Shows a find page built from a scaled image banner placed as a list header above a list of app
 * channels. At start and on each pull-to-refresh it reloads the banners and the channel list from
 * the school service. Channels with no data are dropped before they reach the adapter. Tapping a
 * banner opens a classroom screen, a browser page or a course screen, chosen from the banner's
 * action and params. Requests go through BaseSubscriber with the fragment's mSubscriptions set.
 */
package com.weldemex.zhixiang.core.ui.app.find;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;

import com.weldemex.zhixiang.commonlib.utils.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.AppChannel;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.SchoolBanner;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.FragmentFindLayoutBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.find.adapter.FindListAdapter;
import com.weldemex.zhixiang.core.ui.app.find.widget.ESBannerViewPager;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindFragment extends BaseFragment<FragmentFindLayoutBinding, IBasePresenter> {

    private FindListAdapter mFindListAdapter;
    private ESBannerViewPager mFindBannerView;
    private ISchoolService mSiteService;
    private ICourseService mCourseService;

    public FindFragment() {
        mSiteService = new SchoolServiceImpl();
        mCourseService = new CourseServiceImpl();
    }


    /**
     * Scales against a 750-unit design width: on a screen 1080 pixels wide this gives 1.44.
     */
    private float getViewScale() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width / 750f;
    }

    private void addBannerView() {
        mFindBannerView = (ESBannerViewPager) LayoutInflater.from(mContext).inflate(R.layout.find_listview_head_layout, null);
        mFindBannerView.setDelay(3000);
        // With that scale, 300 design units become a banner 432 pixels high; the header keeps the
        // same proportion on every screen width.
        int height = (int) (getViewScale() * 300);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        mFindBannerView.setLayoutParams(params);
        // The banner is added as a list header, so it scrolls with the channel list.
        getBinding().listview.addHeaderView(mFindBannerView);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        addBannerView();

        getDiscoveryData();
        initSchoolBanner();

        mFindListAdapter = new FindListAdapter(mContext);
        getBinding().findContent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initSchoolBanner();
                // Clears the current adapter before reloading, although a successful load installs
                // a new adapter anyway.
                mFindListAdapter.clear();
                getDiscoveryData();
                // This is called straight after the requests start, so the pull header closes
                // before the new data arrives.
                getBinding().findContent.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }
        });

        getBinding().llSearch.setOnClickListener(v -> {
            FlutterRouterHelper.openSearch();
        });
    }

    private void initSchoolBanner() {
        mSiteService.getBanner().subscribe(new BaseSubscriber<List<SchoolBanner>>(mSubscriptions) {
            @Override
            public void onNext(List<SchoolBanner> schoolBanners) {
                mFindBannerView.setData(schoolBanners, mSchoolBannerListener);
            }
        });
    }

    private void getDiscoveryData() {
        showLoadingDialog("");
        mSiteService.getAppChannels().subscribe(new BaseSubscriber<List<AppChannel>>(mSubscriptions, true) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(List<AppChannel> list) {
                // A new adapter is built and set on every successful load, so old rows never mix
                // with new ones; an empty result leaves this empty adapter on screen.
                mFindListAdapter = new FindListAdapter(mContext);
                getBinding().listview.setAdapter(mFindListAdapter);
                if (list.size() == 0) {
                    return;
                }
                // Removal goes through the iterator because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException.
                Iterator<AppChannel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().data.size() == 0) {
                        iterator.remove();
                    }
                }
                mFindListAdapter.addDataList(list);
            }
        });
    }

    /**
     * 点击banner跳转到相应的界面
     */
    private ESBannerViewPager.ImageCycleViewListener mSchoolBannerListener = (school, position, view) -> {
        try {
            HashMap<String, String> bannerMap = new HashMap<>();
            bannerMap.put("index", String.format("第%d张轮播图", position));
            bannerMap.put("type", school.action);

            // For webview banners, a params value containing /classroom/<digits>, in any letter
            // case, opens the classroom screen; for example a path ending in /Classroom/42 opens
            // classroom 42.
            if ("webview".equals(school.action)) {
                Pattern p = Pattern.compile("/classroom/(\\d+)", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(school.params);

                if (m.find()) {
                    // This pattern has exactly one group, so this check always passes once find
                    // succeeds.
                    if (m.groupCount() >= 1) {
                        try {
                            // The digits can still be too many for an int; parseInt then throws,
                            // and the inner catch swallows it, so nothing opens.
                            final int id = Integer.parseInt(m.group(1));
                            CoreEngine.create(mContext).runNormalPlugin("ClassroomActivity", mContext, intent -> intent.putExtra("Classroom_id", id));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(completeWithHttp(school.params));
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }

            } else if ("course".equals(school.action)) {
                // For course banners, params must be a plain integer course id; anything else
                // throws here and falls to the outer catch.
                final int courseId = Integer.parseInt(school.params);
                mCourseService.getCourse(courseId, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        // The course set id comes from the fetched course, while the course id is
                        // the one taken from the banner, and the screen opens in learn mode.
                        CourseSetActivity.launch(mContext, courseProject.courseSet.id, courseId, "learn");
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        ToastUtils.showShort(e.message);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private String completeWithHttp(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }

}
