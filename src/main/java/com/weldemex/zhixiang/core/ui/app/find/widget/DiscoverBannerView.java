/*
 * Displays an auto-playing image banner whose height follows the screen width, hides itself when
 * there are no banners, and turns banner taps into navigation. setData registers the view as a
 * lifecycle observer of the hosting activity, so autoplay starts on resume and stops on pause.
 * Child views are looked up in onFinishInflate, so the view must be inflated from a layout
 * containing banner and divideView before setData is called. handelClickEvent is static and needs
 * only a context and a link to open a course, classroom, VIP or web page.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.DeviceUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverAdapter;
import com.weldemex.zhixiang.core.ui.app.webview.AgentWebActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.util.RouterHelper;
import com.weldemex.zhixiang.core.util.http.HttpHelper;
import com.stx.xhb.androidx.XBanner;

import java.util.List;
import java.util.Map;

/**
 * <p>Desc: 发现页轮播
 */
public class DiscoverBannerView extends CardView implements LifecycleObserver {
    private XBanner mXBanner;
    private View divideView;

    private int screenW = DeviceUtils.getScreenWidth();
    /**
     * Keeps a 375:150 aspect ratio with integer math; for example, a 1080-pixel-wide screen gives
     * 1080 * 150 / 375 = 432 pixels. Both values are computed once, when the view is constructed.
     */
    private int bannerHeight = screenW * 150 / 375;

    public DiscoverBannerView(Context context) {
        this(context, null);
    }

    public DiscoverBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mXBanner = findViewById(R.id.banner);
        divideView = findViewById(R.id.divideView);
        // FrameLayout params are used because the banner's parent is this CardView, which is a
        // FrameLayout subclass.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        mXBanner.setLayoutParams(layoutParams);
        // Each model is cast to DiscoverItemRes.Banner, so setBannerData must only receive Banner
        // lists. Images load through Glide with the shared course image options.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                DiscoverItemRes.Banner item = (DiscoverItemRes.Banner) model;
                GlideApp.with(getContext()).load(item.getXBannerUrl()).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) view);
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                DiscoverItemRes.Banner item = (DiscoverItemRes.Banner) model;
                handelClickEvent(getContext(), item.link);
            }
        });
    }

    /**
     * Dispatches on the link type, parsing the string values under "id" and "courseSetId" in the
     * target map into ints. Any failure, such as a null link, a missing key or a non-numeric id,
     * is caught and printed, so the tap does nothing instead of crashing.
     */
    public static void handelClickEvent(Context mContext, DiscoverItemRes.LinkBean linkBean) {
        try {
            if (linkBean.type == DiscoverItemRes.LinkBean.Type.course) {
                Map map = (Map) linkBean.target;
                int productId = Integer.parseInt((String) map.get("id"));
                int courseSetId = Integer.parseInt((String) map.get("courseSetId"));
                CourseSetActivity.launch(mContext, courseSetId, productId, "learn");
            }  else if (linkBean.type == DiscoverItemRes.LinkBean.Type.classroom){
                Map map = (Map) linkBean.target;
                int classroomId = Integer.parseInt((String) map.get("id"));
                ClassroomActivity.launch(mContext, classroomId);
            }else if (linkBean.type == DiscoverItemRes.LinkBean.Type.vip) {
                Map map = (Map) linkBean.target;
                // A VIP link without a target opens the VIP page with id 0.
                int vipId = 0;
                if (map != null) {
                    vipId = Integer.parseInt((String) map.get("id"));
                }
                RouterHelper.getInstance().toVipPage(mContext, vipId);
            } else if (linkBean.type == DiscoverItemRes.LinkBean.Type.url &&
                    !TextUtils.isEmpty(linkBean.url)) {
                AgentWebActivity.toActivity(mContext, HttpHelper.completeWithHttp(linkBean.url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(FragmentActivity activity,
                        List<DiscoverItemRes.Banner> list,
                        int position,
                        DiscoverAdapter discoverAdapter) {
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            addObserver(activity);
            mXBanner.setBannerData(R.layout.view_discover_banner_item, list);

            // The divider is hidden when the next adapter item is a graphic navigation block. For
            // example, at position 2 of 5 items, with item 3 of that type, the divider is GONE;
            // the last position always shows it.
            if (position < discoverAdapter.getItemCount() - 1 && discoverAdapter.getItem(position + 1).type == DiscoverItemRes.Type.graphic_navigation) {
                divideView.setVisibility(GONE);
            } else {
                divideView.setVisibility(VISIBLE);
            }
        }
    }

    public void addObserver(FragmentActivity activity) {
        // Removing before adding keeps a single registration across repeated setData calls.
        // Re-adding also replays lifecycle events up to the current state, so an already resumed
        // activity calls resume() and autoplay starts at once.
        activity.getLifecycle().removeObserver(this);
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        mXBanner.startAutoPlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        mXBanner.stopAutoPlay();
    }
}
