/*
 * Bottom-sheet dialog that builds the search parameters for course and classroom wrong-question
 * filtering. Each FilterMenu tab owns a CourseFilterChooseFragment in a ViewPager. A fragment's
 * confirm click writes one key into params, chosen by the target type and the selected position in
 * the matching tab, while the sort radio group writes wrongTimesSort. Tab clicks move the pager
 * and page changes select the tab. The show button dismisses the dialog and passes params to the
 * listener, reset clears them, and because the instance keeps its fields, sort, tab titles and
 * params survive a reopen.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.kuozhi.core.bean.study.errorbook.FilterMenu;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.databinding.DialogErrorBookCourseFilterBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragmentPagerAdapter;
import com.weldemex.kuozhi.core.ui.study.errorbook.detail.fragment.CourseFilterChooseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseFilterDialog extends BaseDialogFragment<DialogErrorBookCourseFilterBinding, IBasePresenter> {
    /**
     * Sent as the wrongTimesSort value for the comprehensive option; it is also the starting
     * choice.
     */
    public static final String SORT_DEFAULT = "";
    public static final String SORT_DESC = "DESC";//降序
    public static final String SORT_ASC = "ASC";//升序
    private ArrayList<FilterMenu> viewpagerTitles = new ArrayList<>();
    private ArrayList<Fragment> viewpagerFragments = new ArrayList<>();
    private TargetType mTargetType;
    /**
     * Stays -1 until a page is selected; after that a reopened dialog keeps its earlier tab titles
     * instead of building new ones.
     */
    private int mSelectIndex = -1;
    private String mSelectedSort = SORT_DEFAULT;
    /**
     * Keys are added or overwritten, so a choice stays until it is replaced or reset removes
     * all keys. The same map instance is handed to the listener.
     */
    private HashMap<String, String> params = new HashMap<>();
    public OnEventListener mOnEventListener;
    private int mPoolId;

    public CourseFilterDialog(int poolId, TargetType targetType) {
        mTargetType = targetType;
        mPoolId = poolId;
    }

    @Override
    protected void setDialogStyle() {
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams windowAttributesParams = dialogWindow.getAttributes();
        windowAttributesParams.gravity = Gravity.BOTTOM;
        windowAttributesParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(windowAttributesParams);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams layoutParams = getBinding().flChooseContent.getLayoutParams();
        // Integer math takes two fifths of the screen height, e.g. 2340 / 5 = 468, times 2 = 936
        // pixels.
        layoutParams.height = ScreenUtils.getScreenHeight() / 5 * 2;
        getBinding().flChooseContent.setLayoutParams(layoutParams);
        //恢复上一次排序方式
        if (mSelectedSort == SORT_DEFAULT) {
            getBinding().rbComprehensiveSort.setChecked(true);
        } else if (mSelectedSort == SORT_DESC) {
            getBinding().rbHighToLow.setChecked(true);
        } else if (mSelectedSort == SORT_ASC) {
            getBinding().rbLowToHigh.setChecked(true);
        }

        initFragmentList();
        initViewPager();
        getBinding().tvReset.setOnClickListener(view1 -> {
            toReset();
        });
        getBinding().tvShowErrorQuestion.setOnClickListener(view1 -> {
            toShowErrorQuestion();
        });
        // Attached only after the sort radio is restored above, so restoring does not write params
        // again; the map still holds the previous wrongTimesSort. Radio ids not listed here are
        // ignored.
        getBinding().rgSort.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbComprehensiveSort) {
                toSort(SORT_DEFAULT);
            } else if (i == R.id.rbHighToLow) {
                toSort(SORT_DESC);
            } else if (i == R.id.rbLowToHigh) {
                toSort(SORT_ASC);
            }
        });
    }

    private void initFragmentList() {
        // Fragments are made fresh on every initView; only the titles may be reused.
        viewpagerFragments.clear();
        // With a page already selected, the existing FilterMenu objects are reused, so any
        // selection they hold is shown again.
        if (mSelectIndex >= 0) {
            for (FilterMenu menu : viewpagerTitles) {
                CourseFilterChooseFragment courseFilterChooseFragment = CourseFilterChooseFragment.newInstance(menu,mPoolId, mTargetType);
                courseFilterChooseFragment.setOnEventListener(onFragmentEventListener);
                viewpagerFragments.add(courseFilterChooseFragment);
            }
        } else {
            viewpagerTitles.clear();
            // One tab per FilterMenu.Type constant, in declaration order. setTargetType changes
            // the enum constant itself, which is shared wherever that constant is used.
            for (FilterMenu.Type type : FilterMenu.Type.values()) {
                type.setTargetType(mTargetType);
                FilterMenu filterMenu = new FilterMenu(type);
                viewpagerTitles.add(filterMenu);
                CourseFilterChooseFragment courseFilterChooseFragment = CourseFilterChooseFragment.newInstance(filterMenu,mPoolId, mTargetType);
                courseFilterChooseFragment.setOnEventListener(onFragmentEventListener);
                viewpagerFragments.add(courseFilterChooseFragment);
            }
        }
    }

    public ArrayList<Fragment> getViewpagerFragments() {
        return viewpagerFragments;
    }

    private CourseFilterChooseFragment.OnEventListener onFragmentEventListener = new CourseFilterChooseFragment.OnEventListener() {
        @Override
        public void onSureClick(FilterMenu filterMenu, ErrorBookDetailFilter errorBookDetailFilter) {
            // Confirming hides the pager, leaving only the tab row, and updates that tab's label
            // from the menu.
            getBinding().viewpager.setVisibility(View.INVISIBLE);
            getBinding().tabView.updateItemViewData(filterMenu);
            // Any exception thrown while reading the filter lists is printed and dropped; since
            // put comes last, params keep their earlier value for that key.
            try {
                if (mTargetType == TargetType.course) {
                    buildCourseParams(filterMenu, errorBookDetailFilter);
                } else if (mTargetType == TargetType.classroom) {
                    buildClassroomParams(filterMenu, errorBookDetailFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Course targets fill courseId, courseMediaType and courseTaskId; classroom targets use the
     * classroom-prefixed keys below.
     */
    private void buildCourseParams(FilterMenu filterMenu, ErrorBookDetailFilter errorBookDetailFilter) {
        if (filterMenu.getType() == FilterMenu.Type.course_name) {
            //课程名称只显示一个课程或者默认不限，暂时设置为第一条数据
            params.put("courseId", ((ErrorBookDetailFilter.PlansBean) errorBookDetailFilter.getCourses(mTargetType).get(0)).getId());
        } else if (filterMenu.getType() == FilterMenu.Type.question_source) {
            int position = getBinding().tabView.getData().get(0).getSelectedItemPosition();//位置0对应的是“题目来源”
            // A position of -1, meaning nothing chosen, skips the put, so a value chosen earlier
            // stays in params.
            if (position >= 0) {
                params.put("courseMediaType", errorBookDetailFilter.getSources(mTargetType).get(position).name());
            }
        } else if (filterMenu.getType() == FilterMenu.Type.task_name) {
            int position = getBinding().tabView.getData().get(1).getSelectedItemPosition();//位置1对应的是“任务名称”
            if (position >= 0) {
                params.put("courseTaskId", errorBookDetailFilter.getTasks().get(position).getId());
            }
        }
    }

    private void buildClassroomParams(FilterMenu filterMenu, ErrorBookDetailFilter errorBookDetailFilter) {
        if (filterMenu.getType() == FilterMenu.Type.course_name) {
            // Example: choosing the third course in tab 0 gives position 2, so the id of
            // getCourses(...).get(2) is stored under classroomCourseSetId.
            int position = getBinding().tabView.getData().get(0).getSelectedItemPosition();//位置0对应的是“课程名称”
            if (position >= 0) {
                params.put("classroomCourseSetId", errorBookDetailFilter.getCourses(mTargetType).get(position).getId());
            }
        } else if (filterMenu.getType() == FilterMenu.Type.question_source) {
            int position = getBinding().tabView.getData().get(1).getSelectedItemPosition();//位置1对应的是“题目来源”
            if (position >= 0) {
                params.put("classroomMediaType", errorBookDetailFilter.getSources(mTargetType).get(position).name());
            }
        } else if (filterMenu.getType() == FilterMenu.Type.task_name) {
            int position = getBinding().tabView.getData().get(2).getSelectedItemPosition();//位置2对应的是“任务名称”
            if (position >= 0) {
                params.put("classroomTaskId", errorBookDetailFilter.getTasks().get(position).getId());
            }
        }
    }

    private void initViewPager() {
        getBinding().tabView.setData(viewpagerTitles);
        getBinding().tabView.setOnClickItemListener((pos, filterMenu) -> {
            getBinding().viewpager.setVisibility(View.VISIBLE);
            getBinding().viewpager.setCurrentItem(pos);
        });

        // Keeping every page alive stops the ViewPager from destroying fragments, so choices made
        // in one tab survive switching to another.
        getBinding().viewpager.setOffscreenPageLimit(viewpagerFragments.size());
        BaseFragmentPagerAdapter baseFragmentPagerAdapter =
                new BaseFragmentPagerAdapter(getChildFragmentManager(),
                        viewpagerFragments);
        getBinding().viewpager.setAdapter(baseFragmentPagerAdapter);
        getBinding().viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recording the index makes a later initFragmentList reuse the current titles.
                mSelectIndex = position;
                getBinding().tabView.selectItemView(position);
            }
        });
    }

    private void toReset() {
        // Clearing happens first. check then fires the sort listener only if another sort was
        // selected, which puts wrongTimesSort back as SORT_DEFAULT, so after reset the map is
        // either empty or holds just that key.
        params.clear();
        getBinding().rgSort.check(R.id.rbComprehensiveSort);
        getBinding().tabView.reset();
        getBinding().viewpager.setVisibility(View.INVISIBLE);
        showToast("已重置");
    }

    private void toShowErrorQuestion() {
        // Dismisses first, then reports; with no listener set the chosen filters go nowhere.
        dismiss();
        if (mOnEventListener != null) {
            mOnEventListener.onShowErrorQuestionClick(params);
        }
    }

    private void toSort(String sort) {
        // Every sort change, including a change back to the default, overwrites the same key.
        mSelectedSort = sort;
        params.put("wrongTimesSort", sort);
    }

    @Override
    protected void initArgumentsData() {
    }

    /**
     * Returns this so the listener can be set in a chain.
     */
    public CourseFilterDialog setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
        return this;
    }

    /**
     * Receives the dialog's params map when the show button is pressed.
     */
    public interface OnEventListener {
        void onShowErrorQuestionClick(HashMap<String, String> searchParams);
    }
}
