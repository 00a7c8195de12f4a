/*
 * Shows the study page's live-class section. Its header carries the current year and month, a
 * "more" control opens the live timetable web page, and setData hands MyLive entries to the
 * embedded one-week view.
 */
package com.weldemex.zhixiang.core.ui.study.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.databinding.IncludeStudyTodayLiveContentBinding;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.zhixiang.core.util.H5RouterHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class StudyTodayLiveView extends LinearLayout {
    private Activity mActivity;
    private IncludeStudyTodayLiveContentBinding mBinding;

    public StudyTodayLiveView(Context context) {
        super(context);
        init(context);
    }

    public StudyTodayLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StudyTodayLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StudyTodayLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mBinding = IncludeStudyTodayLiveContentBinding.inflate(LayoutInflater.from(context), this, true);
        // Read after inflation, at construction, and reused by every later "more" click.
        mActivity = ActivityUtils.getTopActivity();
    }

    @Override
    protected void onFinishInflate() {
        // Runs only for XML inflation, so views built in code get neither the listener nor the
        // date.
        super.onFinishInflate();
        mBinding.esivLiveMore.setOnClickListener(view ->
                HTML5WebViewActivity.toActivity(mActivity, H5RouterHelper.getLiveTableUrl())
        );
        // Formats with the default locale and time zone: four-digit year, two-digit month.
        mBinding.tvLiveDate.setText(TimeUtils.getTime(new SimpleDateFormat("yyyy年MM月"), System.currentTimeMillis()));
    }

    /**
     * Passes the list unchanged; callable any time after construction since init set mBinding.
     */
    public void setData(List<MyLive> liveList) {
        mBinding.viewLiveOneWeek.setLiveList(liveList);
    }
}
