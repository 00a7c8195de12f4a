/*
 * Floating icon whose image shows whether a course task is finished. initData stores the task and
 * applies its finished flag, and changeTaskStatus can switch the image again later.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

public class FloatView extends FrameLayout {

    private ImageView ivContent;

    private CourseTaskBean mCourseTask;

    public static final String TAG = "FloatView";

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fixed tag lets a parent find this view with findViewWithTag.
        setTag(TAG);
        View.inflate(context, R.layout.view_drag_float, this);
        ivContent = findViewById(R.id.ivContent);
    }

    /**
     * courseTask must be non-null, since isFinished is called on it straight away.
     */
    public void initData(CourseTaskBean courseTask) {
        mCourseTask = courseTask;
        changeTaskStatus(mCourseTask.isFinished());
    }

    /**
     * Only swaps the image; mCourseTask is not updated, so the stored task can disagree with what
     * is shown.
     */
    public void changeTaskStatus(boolean isFinished){
        if (isFinished) {
            ivContent.setImageResource(R.drawable.ic_drag_float_sel);
        } else {
            ivContent.setImageResource(R.drawable.ic_drag_float_nor);
        }
    }
}
