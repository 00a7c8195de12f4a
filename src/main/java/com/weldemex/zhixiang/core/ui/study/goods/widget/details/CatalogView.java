/*
 * Shows the catalog section of a goods detail page. After inflation, onFinishInflate looks up the
 * label, the empty placeholder and two catalog child views by id. Each setter then decides whether
 * the empty placeholder shows and passes its data to one child view. setCourseCatalogData chooses
 * the empty text from the selected spec's member flag and the goods' task-display flag.
 * setClassroomCatalog hides the course catalog and shows the placeholder only for a null or empty
 * list. The view must be inflated from XML so these ids resolve before any setter is called.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.catalog.classroom.ClassroomCatalogView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.catalog.course.CourseCatalogView;

import java.util.List;

/**
 * 课程目录View
 */
public class CatalogView extends LinearLayout {

    /**
     * 标题
     */
    TextView mTvLabel;

    /**
     * 无目录数据View
     */
    LinearLayout mLlEmpty;

    TextView tvEmptyLabel;
    /**
     * 课程目录View
     */
    CourseCatalogView mCourseCatalogView;

    /**
     * 班级目录View
     */
    ClassroomCatalogView mClassroomCatalogView;

    private Context mContext;

    public CatalogView(Context context) {
        this(context, null);
    }

    public CatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every field stays null until this runs, so calling setLabel or a data setter before
        // inflation finishes throws a NullPointerException.
        mLlEmpty = findViewById(R.id.ll_empty);
        tvEmptyLabel = findViewById(R.id.tv_empty_text);
        mTvLabel = findViewById(R.id.tv_label);
        mCourseCatalogView = findViewById(R.id.rl_course_catalog);
        mClassroomCatalogView = findViewById(R.id.rl_classroom_catalog);
    }

    /**
     * 设置主标题
     *
     * @param label
     */
    public void setLabel(String label) {
        mTvLabel.setText(label);
    }

    /**
     * 设置课程目录数据
     *
     * @param goods
     * @param goodsCourseProject
     * @param course
     */
    public void setCourseCatalogData(Goods goods, CourseProject goodsCourseProject, List<CourseItemBean> course) {
        // Member spec: the placeholder shows only for a null or empty list. Non-member with task
        // display: same rule. Non-member without task display: the placeholder always shows with
        // the not-member text, even when course has items.
        if (goods.getSelectedSpecs().isMember()) {
            if(course == null || course.isEmpty()) {
                mLlEmpty.setVisibility(VISIBLE);

                tvEmptyLabel.setText(R.string.label_view_empty);
            }else {
                mLlEmpty.setVisibility(GONE);
            }
        } else {
            if (goods.isCurrentSpecsTaskDisplay()) {
                mLlEmpty.setVisibility(GONE);
                if(course == null || course.isEmpty()){
                    mLlEmpty.setVisibility(VISIBLE);
                    tvEmptyLabel.setText(R.string.label_view_empty);
                }
            } else {
                mLlEmpty.setVisibility(VISIBLE);
                tvEmptyLabel.setText(R.string.label_view_empty_not_member);
            }
        }
        // The course catalog receives the data in every branch, even a null list; this method
        // never changes the catalog's own visibility.
        mCourseCatalogView.setData(goodsCourseProject, course);

    }

    /**
     * 设置班级目录数据
     *
     * @param goods                   商品
     * @param mGoodsClassroomProjects 班级相关课程
     */
    public void setClassroomCatalog(Goods goods, List<CourseProject> mGoodsClassroomProjects) {
        // The classroom catalog's visibility is not set here, so it keeps whatever the layout gave
        // it.
        mCourseCatalogView.setVisibility(GONE);
        // Shown first, then hidden only for a non-empty list; the empty text is not set here, so
        // it keeps the text from the layout or from an earlier setCourseCatalogData call.
        mLlEmpty.setVisibility(VISIBLE);
        if (mGoodsClassroomProjects != null && !mGoodsClassroomProjects.isEmpty()) {
            mLlEmpty.setVisibility(GONE);
        }
        mClassroomCatalogView.setData(goods, mGoodsClassroomProjects);
    }
}
