/*
 * Holds typed references to the views of the study_live_one_week_view_content layout, whose root
 * must be a RelativeLayout. The views held are a ConstraintLayout, an ESNewIconView, seven
 * numbered LinearLayout containers each with date, day and badge views, three numbered live-item
 * LinearLayouts each with four TextViews, a no-data TextView, and a fold RelativeLayout with its
 * TextView. Both inflate overloads build the layout and hand its root to bind. bind looks up all
 * 48 child views by id in a fixed order, then either returns a binding holding every one of them
 * or throws, naming the first id it could not find. A binding never changes which views it points
 * to after it is built.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

/**
 * Instances come only from bind, because the constructor is private. So each public field refers
 * to a view that was found under the root when the binding was made.
 */
public final class StudyLiveOneWeekViewContentBinding implements ViewBinding {
    /**
     * This is the RelativeLayout that bind cast the given view to. getRoot returns it, and every
     * lookup in bind searches from it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * ConstraintLayout found by cl_one_week. It is the first id bind checks, so a layout without
     * it reports cl_one_week even when other ids are also missing.
     */
    @NonNull
    public final ConstraintLayout clOneWeek;

    /**
     * Looked up by esiv_fold_arrow. Because findViewById is generic, a view of another class under
     * this id throws ClassCastException at the assignment instead of producing the missing-id
     * error.
     */
    @NonNull
    public final ESNewIconView esivFoldArrow;

    /**
     * llDay1 to llDay7 are seven LinearLayouts found by ll_day1 to ll_day7. Each digit has a
     * matching tvDate, tvDay and vBadge field below.
     */
    @NonNull
    public final LinearLayout llDay1;

    @NonNull
    public final LinearLayout llDay2;

    @NonNull
    public final LinearLayout llDay3;

    @NonNull
    public final LinearLayout llDay4;

    @NonNull
    public final LinearLayout llDay5;

    @NonNull
    public final LinearLayout llDay6;

    @NonNull
    public final LinearLayout llDay7;

    /**
     * llLiveItem1 to llLiveItem3 are three LinearLayouts. Each digit pairs with one
     * tvLiveCourseTitle, tvLiveStartTime, tvLiveStatus and tvLiveTaskTitle field below.
     */
    @NonNull
    public final LinearLayout llLiveItem1;

    @NonNull
    public final LinearLayout llLiveItem2;

    @NonNull
    public final LinearLayout llLiveItem3;

    /**
     * Typed as a TextView and found by ll_no_data. A view of another class under that id makes
     * bind throw ClassCastException instead of returning.
     */
    @NonNull
    public final TextView llNoData;

    /**
     * RelativeLayout found by rl_live_item_fold. bind only requires that it exists somewhere under
     * the root, not where it sits relative to tvLiveItemFold or esivFoldArrow.
     */
    @NonNull
    public final RelativeLayout rlLiveItemFold;

    /**
     * tvDate1 to tvDate7 are TextViews from tv_date1 to tv_date7, one for each numbered llDay
     * container.
     */
    @NonNull
    public final TextView tvDate1;

    @NonNull
    public final TextView tvDate2;

    @NonNull
    public final TextView tvDate3;

    @NonNull
    public final TextView tvDate4;

    @NonNull
    public final TextView tvDate5;

    @NonNull
    public final TextView tvDate6;

    @NonNull
    public final TextView tvDate7;

    /**
     * tvDay1 to tvDay7 come from tv_day1 to tv_day7 and are looked up immediately after the seven
     * tvDate views.
     */
    @NonNull
    public final TextView tvDay1;

    @NonNull
    public final TextView tvDay2;

    @NonNull
    public final TextView tvDay3;

    @NonNull
    public final TextView tvDay4;

    @NonNull
    public final TextView tvDay5;

    @NonNull
    public final TextView tvDay6;

    @NonNull
    public final TextView tvDay7;

    /**
     * Digit 1 of the three live-item groups. The course title, start time, status and task title
     * TextViews that share a digit go with the llLiveItem field of that digit.
     */
    @NonNull
    public final TextView tvLiveCourseTitle1;

    @NonNull
    public final TextView tvLiveCourseTitle2;

    @NonNull
    public final TextView tvLiveCourseTitle3;

    /**
     * TextView found by tv_live_item_fold. It is looked up between the course titles and the start
     * times, because the lookups follow alphabetical id order.
     */
    @NonNull
    public final TextView tvLiveItemFold;

    @NonNull
    public final TextView tvLiveStartTime1;

    @NonNull
    public final TextView tvLiveStartTime2;

    @NonNull
    public final TextView tvLiveStartTime3;

    @NonNull
    public final TextView tvLiveStatus1;

    @NonNull
    public final TextView tvLiveStatus2;

    @NonNull
    public final TextView tvLiveStatus3;

    @NonNull
    public final TextView tvLiveTaskTitle1;

    @NonNull
    public final TextView tvLiveTaskTitle2;

    @NonNull
    public final TextView tvLiveTaskTitle3;

    /**
     * vBadge1 to vBadge7 are plain Views, so any view class under v_badge1 to v_badge7 satisfies
     * bind. These are the last seven lookups.
     */
    @NonNull
    public final View vBadge1;

    @NonNull
    public final View vBadge2;

    @NonNull
    public final View vBadge3;

    @NonNull
    public final View vBadge4;

    @NonNull
    public final View vBadge5;

    @NonNull
    public final View vBadge6;

    @NonNull
    public final View vBadge7;

    /**
     * Called only at the end of bind, after all 48 lookups have returned non-null views. The
     * arguments arrive in the same order as the fields are declared.
     */
    private StudyLiveOneWeekViewContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clOneWeek,
            @NonNull ESNewIconView esivFoldArrow,
            @NonNull LinearLayout llDay1,
            @NonNull LinearLayout llDay2,
            @NonNull LinearLayout llDay3,
            @NonNull LinearLayout llDay4,
            @NonNull LinearLayout llDay5,
            @NonNull LinearLayout llDay6,
            @NonNull LinearLayout llDay7,
            @NonNull LinearLayout llLiveItem1,
            @NonNull LinearLayout llLiveItem2,
            @NonNull LinearLayout llLiveItem3,
            @NonNull TextView llNoData,
            @NonNull RelativeLayout rlLiveItemFold,
            @NonNull TextView tvDate1,
            @NonNull TextView tvDate2,
            @NonNull TextView tvDate3,
            @NonNull TextView tvDate4,
            @NonNull TextView tvDate5,
            @NonNull TextView tvDate6,
            @NonNull TextView tvDate7,
            @NonNull TextView tvDay1,
            @NonNull TextView tvDay2,
            @NonNull TextView tvDay3,
            @NonNull TextView tvDay4,
            @NonNull TextView tvDay5,
            @NonNull TextView tvDay6,
            @NonNull TextView tvDay7,
            @NonNull TextView tvLiveCourseTitle1,
            @NonNull TextView tvLiveCourseTitle2,
            @NonNull TextView tvLiveCourseTitle3,
            @NonNull TextView tvLiveItemFold,
            @NonNull TextView tvLiveStartTime1,
            @NonNull TextView tvLiveStartTime2,
            @NonNull TextView tvLiveStartTime3,
            @NonNull TextView tvLiveStatus1,
            @NonNull TextView tvLiveStatus2,
            @NonNull TextView tvLiveStatus3,
            @NonNull TextView tvLiveTaskTitle1,
            @NonNull TextView tvLiveTaskTitle2,
            @NonNull TextView tvLiveTaskTitle3,
            @NonNull View vBadge1,
            @NonNull View vBadge2,
            @NonNull View vBadge3,
            @NonNull View vBadge4,
            @NonNull View vBadge5,
            @NonNull View vBadge6,
            @NonNull View vBadge7) {
        // Each field is final and set only here, so binding a new view tree needs a new call to
        // bind.
        this.rootView = rootView;
        this.clOneWeek = clOneWeek;
        this.esivFoldArrow = esivFoldArrow;
        this.llDay1 = llDay1;
        this.llDay2 = llDay2;
        this.llDay3 = llDay3;
        this.llDay4 = llDay4;
        this.llDay5 = llDay5;
        this.llDay6 = llDay6;
        this.llDay7 = llDay7;
        this.llLiveItem1 = llLiveItem1;
        this.llLiveItem2 = llLiveItem2;
        this.llLiveItem3 = llLiveItem3;
        this.llNoData = llNoData;
        this.rlLiveItemFold = rlLiveItemFold;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvDate3 = tvDate3;
        this.tvDate4 = tvDate4;
        this.tvDate5 = tvDate5;
        this.tvDate6 = tvDate6;
        this.tvDate7 = tvDate7;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvDay3 = tvDay3;
        this.tvDay4 = tvDay4;
        this.tvDay5 = tvDay5;
        this.tvDay6 = tvDay6;
        this.tvDay7 = tvDay7;
        this.tvLiveCourseTitle1 = tvLiveCourseTitle1;
        this.tvLiveCourseTitle2 = tvLiveCourseTitle2;
        this.tvLiveCourseTitle3 = tvLiveCourseTitle3;
        this.tvLiveItemFold = tvLiveItemFold;
        this.tvLiveStartTime1 = tvLiveStartTime1;
        this.tvLiveStartTime2 = tvLiveStartTime2;
        this.tvLiveStartTime3 = tvLiveStartTime3;
        this.tvLiveStatus1 = tvLiveStatus1;
        this.tvLiveStatus2 = tvLiveStatus2;
        this.tvLiveStatus3 = tvLiveStatus3;
        this.tvLiveTaskTitle1 = tvLiveTaskTitle1;
        this.tvLiveTaskTitle2 = tvLiveTaskTitle2;
        this.tvLiveTaskTitle3 = tvLiveTaskTitle3;
        this.vBadge1 = vBadge1;
        this.vBadge2 = vBadge2;
        this.vBadge3 = vBadge3;
        this.vBadge4 = vBadge4;
        this.vBadge5 = vBadge5;
        this.vBadge6 = vBadge6;
        this.vBadge7 = vBadge7;
    }

    /**
     * Returns the RelativeLayout held by this binding, declared with a narrower return type than
     * the View required by ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching. Without a parent, the
     * layout_ attributes on the layout's root are not turned into LayoutParams.
     */
    @NonNull
    public static StudyLiveOneWeekViewContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyLiveOneWeekViewContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this call returns the inflated root rather than parent. A
        // non-null parent still supplies matching LayoutParams.
        View root = inflater.inflate(R.layout.study_live_one_week_view_content, parent, false);
        // Attaching by hand needs a non-null parent whenever attachToParent is true. A null parent
        // here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the freshly inflated tree straight away, so a layout missing any required id
        // fails at inflation rather than at a later use.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the ids, including one inflated elsewhere. The
     * first id that findViewById cannot resolve aborts the whole bind, and nothing is partially
     * returned.
     */
    @NonNull
    public static StudyLiveOneWeekViewContentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the failure path after it can read whichever id
        // was tried last.
        int id;
        // Every failed check breaks out of this block and skips the return inside it. Control
        // therefore only reaches the code after the block when a view was missing.
        missingId: {
            // Lookups run in alphabetical order of id name. For example, if ll_day3 and tv_date5
            // are both absent, bind stops at ll_day3 and reports only that id.
            id = R.id.cl_one_week;
            ConstraintLayout clOneWeek = rootView.findViewById(id);
            if (clOneWeek == null) {
                break missingId;
            }

            id = R.id.esiv_fold_arrow;
            ESNewIconView esivFoldArrow = rootView.findViewById(id);
            if (esivFoldArrow == null) {
                break missingId;
            }

            id = R.id.ll_day1;
            LinearLayout llDay1 = rootView.findViewById(id);
            if (llDay1 == null) {
                break missingId;
            }

            id = R.id.ll_day2;
            LinearLayout llDay2 = rootView.findViewById(id);
            if (llDay2 == null) {
                break missingId;
            }

            id = R.id.ll_day3;
            LinearLayout llDay3 = rootView.findViewById(id);
            if (llDay3 == null) {
                break missingId;
            }

            id = R.id.ll_day4;
            LinearLayout llDay4 = rootView.findViewById(id);
            if (llDay4 == null) {
                break missingId;
            }

            id = R.id.ll_day5;
            LinearLayout llDay5 = rootView.findViewById(id);
            if (llDay5 == null) {
                break missingId;
            }

            id = R.id.ll_day6;
            LinearLayout llDay6 = rootView.findViewById(id);
            if (llDay6 == null) {
                break missingId;
            }

            id = R.id.ll_day7;
            LinearLayout llDay7 = rootView.findViewById(id);
            if (llDay7 == null) {
                break missingId;
            }

            id = R.id.ll_live_item1;
            LinearLayout llLiveItem1 = rootView.findViewById(id);
            if (llLiveItem1 == null) {
                break missingId;
            }

            id = R.id.ll_live_item2;
            LinearLayout llLiveItem2 = rootView.findViewById(id);
            if (llLiveItem2 == null) {
                break missingId;
            }

            id = R.id.ll_live_item3;
            LinearLayout llLiveItem3 = rootView.findViewById(id);
            if (llLiveItem3 == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            TextView llNoData = rootView.findViewById(id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.rl_live_item_fold;
            RelativeLayout rlLiveItemFold = rootView.findViewById(id);
            if (rlLiveItemFold == null) {
                break missingId;
            }

            id = R.id.tv_date1;
            TextView tvDate1 = rootView.findViewById(id);
            if (tvDate1 == null) {
                break missingId;
            }

            id = R.id.tv_date2;
            TextView tvDate2 = rootView.findViewById(id);
            if (tvDate2 == null) {
                break missingId;
            }

            id = R.id.tv_date3;
            TextView tvDate3 = rootView.findViewById(id);
            if (tvDate3 == null) {
                break missingId;
            }

            id = R.id.tv_date4;
            TextView tvDate4 = rootView.findViewById(id);
            if (tvDate4 == null) {
                break missingId;
            }

            id = R.id.tv_date5;
            TextView tvDate5 = rootView.findViewById(id);
            if (tvDate5 == null) {
                break missingId;
            }

            id = R.id.tv_date6;
            TextView tvDate6 = rootView.findViewById(id);
            if (tvDate6 == null) {
                break missingId;
            }

            id = R.id.tv_date7;
            TextView tvDate7 = rootView.findViewById(id);
            if (tvDate7 == null) {
                break missingId;
            }

            id = R.id.tv_day1;
            TextView tvDay1 = rootView.findViewById(id);
            if (tvDay1 == null) {
                break missingId;
            }

            id = R.id.tv_day2;
            TextView tvDay2 = rootView.findViewById(id);
            if (tvDay2 == null) {
                break missingId;
            }

            id = R.id.tv_day3;
            TextView tvDay3 = rootView.findViewById(id);
            if (tvDay3 == null) {
                break missingId;
            }

            id = R.id.tv_day4;
            TextView tvDay4 = rootView.findViewById(id);
            if (tvDay4 == null) {
                break missingId;
            }

            id = R.id.tv_day5;
            TextView tvDay5 = rootView.findViewById(id);
            if (tvDay5 == null) {
                break missingId;
            }

            id = R.id.tv_day6;
            TextView tvDay6 = rootView.findViewById(id);
            if (tvDay6 == null) {
                break missingId;
            }

            id = R.id.tv_day7;
            TextView tvDay7 = rootView.findViewById(id);
            if (tvDay7 == null) {
                break missingId;
            }

            id = R.id.tv_live_course_title1;
            TextView tvLiveCourseTitle1 = rootView.findViewById(id);
            if (tvLiveCourseTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_live_course_title2;
            TextView tvLiveCourseTitle2 = rootView.findViewById(id);
            if (tvLiveCourseTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_live_course_title3;
            TextView tvLiveCourseTitle3 = rootView.findViewById(id);
            if (tvLiveCourseTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_live_item_fold;
            TextView tvLiveItemFold = rootView.findViewById(id);
            if (tvLiveItemFold == null) {
                break missingId;
            }

            id = R.id.tv_live_start_time1;
            TextView tvLiveStartTime1 = rootView.findViewById(id);
            if (tvLiveStartTime1 == null) {
                break missingId;
            }

            id = R.id.tv_live_start_time2;
            TextView tvLiveStartTime2 = rootView.findViewById(id);
            if (tvLiveStartTime2 == null) {
                break missingId;
            }

            id = R.id.tv_live_start_time3;
            TextView tvLiveStartTime3 = rootView.findViewById(id);
            if (tvLiveStartTime3 == null) {
                break missingId;
            }

            id = R.id.tv_live_status1;
            TextView tvLiveStatus1 = rootView.findViewById(id);
            if (tvLiveStatus1 == null) {
                break missingId;
            }

            id = R.id.tv_live_status2;
            TextView tvLiveStatus2 = rootView.findViewById(id);
            if (tvLiveStatus2 == null) {
                break missingId;
            }

            id = R.id.tv_live_status3;
            TextView tvLiveStatus3 = rootView.findViewById(id);
            if (tvLiveStatus3 == null) {
                break missingId;
            }

            id = R.id.tv_live_task_title1;
            TextView tvLiveTaskTitle1 = rootView.findViewById(id);
            if (tvLiveTaskTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_live_task_title2;
            TextView tvLiveTaskTitle2 = rootView.findViewById(id);
            if (tvLiveTaskTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_live_task_title3;
            TextView tvLiveTaskTitle3 = rootView.findViewById(id);
            if (tvLiveTaskTitle3 == null) {
                break missingId;
            }

            id = R.id.v_badge1;
            View vBadge1 = rootView.findViewById(id);
            if (vBadge1 == null) {
                break missingId;
            }

            id = R.id.v_badge2;
            View vBadge2 = rootView.findViewById(id);
            if (vBadge2 == null) {
                break missingId;
            }

            id = R.id.v_badge3;
            View vBadge3 = rootView.findViewById(id);
            if (vBadge3 == null) {
                break missingId;
            }

            id = R.id.v_badge4;
            View vBadge4 = rootView.findViewById(id);
            if (vBadge4 == null) {
                break missingId;
            }

            id = R.id.v_badge5;
            View vBadge5 = rootView.findViewById(id);
            if (vBadge5 == null) {
                break missingId;
            }

            id = R.id.v_badge6;
            View vBadge6 = rootView.findViewById(id);
            if (vBadge6 == null) {
                break missingId;
            }

            id = R.id.v_badge7;
            View vBadge7 = rootView.findViewById(id);
            if (vBadge7 == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, even if
            // every child id was found.
            return new StudyLiveOneWeekViewContentBinding((RelativeLayout) rootView, clOneWeek,
                    esivFoldArrow, llDay1, llDay2, llDay3, llDay4, llDay5, llDay6, llDay7,
                    llLiveItem1, llLiveItem2, llLiveItem3, llNoData, rlLiveItemFold, tvDate1,
                    tvDate2, tvDate3, tvDate4, tvDate5, tvDate6, tvDate7, tvDay1, tvDay2, tvDay3,
                    tvDay4, tvDay5, tvDay6, tvDay7, tvLiveCourseTitle1, tvLiveCourseTitle2,
                    tvLiveCourseTitle3, tvLiveItemFold, tvLiveStartTime1, tvLiveStartTime2,
                    tvLiveStartTime3, tvLiveStatus1, tvLiveStatus2, tvLiveStatus3, tvLiveTaskTitle1,
                    tvLiveTaskTitle2, tvLiveTaskTitle3, vBadge1, vBadge2, vBadge3, vBadge4, vBadge5,
                    vBadge6, vBadge7);
        }
        // id still holds the lookup that came back null. getResourceName turns it into a full name
        // of the form package:type/entry, for example one ending in id/esiv_fold_arrow when that
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException carrying that resource name, not as a
        // resource lookup error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
