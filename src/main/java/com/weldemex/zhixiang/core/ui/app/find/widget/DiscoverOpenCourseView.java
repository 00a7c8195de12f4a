/*
 * Builds a vertical block in code inside the constructor: a bold title over a horizontal
 * RecyclerView of course cards. setData fills both from a CourseClassroom or hides the whole
 * block. A card click runs onItemClick, which opens the lesson by one of two routes, chosen by
 * CompatibleUtils.isSupportVersion(38).
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverOpenCourseItemAdapter;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.goods.OpenCourseListActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

/**
 * <p>Desc: 发现页公开课：标题和横向滑动的直播课时卡片。点卡片进入公开课（与公开课分类页相同）。
 * Its layout only names this view, so the title and the list are built here.
 */
public class DiscoverOpenCourseView extends LinearLayout {

    private final TextView mTitleView;
    private final RecyclerView mRecyclerView;
    private final DiscoverOpenCourseItemAdapter mAdapter;

    public DiscoverOpenCourseView(Context context) {
        this(context, null);
    }

    public DiscoverOpenCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the children exist whether the view is created from
     * code or from XML.
     */
    public DiscoverOpenCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(getResources().getColor(R.color.primary_font_color));
        mTitleView.getPaint().setFakeBoldText(true);
        int padding = SizeUtils.dp2px(16);
        // The title gets 16dp on the left, top and right and 8dp below, so it sits closer to its
        // cards than to the block above.
        mTitleView.setPadding(padding, padding, padding, SizeUtils.dp2px(8));
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        // Drawing into the padding lets cards scroll under the 16dp side margins, while the first
        // and last cards still rest inside those margins at the ends.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
                // Every card but the first gets a 12dp gap on its left. The first card gets none,
                // and so does a view with no adapter position (-1), so the row starts flush with
                // the 16dp padding.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = SizeUtils.dp2px(12);
                }
            }
        });
        mAdapter = new DiscoverOpenCourseItemAdapter(context);
        // The item is looked up by position at click time, so the click follows whatever list
        // setData gave the adapter last.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(mAdapter.getItem(position)));
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Null or no items hides the block.
     */
    public void setData(DiscoverItemRes.CourseClassroom data) {
        if (data == null || CollectionUtils.isEmpty(data.items)) {
            setVisibility(GONE);
            return;
        }
        // The block is shown again here because an earlier call with empty data may have hidden
        // it.
        setVisibility(VISIBLE);
        mTitleView.setText(data.title);
        mAdapter.setList(data.items);
    }

    private void onItemClick(DiscoverItemRes.CourseClassroom.ItemsBean item) {
        // Items without a lesson do nothing on click.
        if (item == null || item.lesson == null) {
            return;
        }
        // When the check holds, the lesson's course opens in OpenCourseListActivity with its title
        // and large picture. Otherwise the lesson's learn task starts through
        // LessonLearnTaskHelper in open-course mode.
        if (CompatibleUtils.isSupportVersion(38)) {
            OpenCourseListActivity.launch(item.lesson.courseId, item.getLessonTitle(), item.largePicture);
        } else if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
            new LessonLearnTaskHelper.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                    .setCourseMode(LessonLearnTaskHelper.CourseMode.open).build()
                    .toLearnTask(item.lesson.courseId, item.lesson.id);
        }
    }
}
