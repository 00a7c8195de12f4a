/*
 * Bottom-sheet dialog that builds the filter map for a course or classroom wrong-answer list. A
 * tab row of FilterMenu entries sits above a ViewPager with one CourseFilterChooseFragment per
 * menu type; confirming a choice in a fragment writes one key into filterParams, with key names
 * that depend on whether the target is a course or a classroom. The sort radio group writes
 * wrongTimesSort, reset clears the map, and the show button dismisses the dialog and hands the map
 * to the listener. mSelectIndex and the tab list survive re-showing, so a reused dialog rebuilds
 * its pages from the existing menus instead of fresh ones.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog;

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
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.FilterMenu;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.databinding.DialogErrorBookCourseFilterBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragmentPagerAdapter;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.fragment.CourseFilterChooseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程/班级错题本-列表-筛选
 */

public class CourseFilterDialog extends BaseDialogFragment<DialogErrorBookCourseFilterBinding, IBasePresenter> {

	public static final String SORT_DEFAULT = "";
	public static final String SORT_ASC = "ASC";
	public static final String SORT_DESC = "DESC";
	public OnEventListener mOnEventListener;
	private ArrayList<FilterMenu> viewpagerTitles = new ArrayList<>();
	private ArrayList<Fragment> viewpagerFragments = new ArrayList<>();

	private TargetType mTargetType;
	private int mPoolId;
	/**
	 * Stays -1 until a page is selected; initFragmentList uses it to decide whether to reuse the
	 * existing menus.
	 */
	private int mSelectIndex = -1;
	private String mSelectedSort = SORT_DEFAULT;
	private HashMap<String, String> filterParams = new HashMap<>();

	private CourseFilterChooseFragment.OnEventListener onFragmentEventListener = new CourseFilterChooseFragment.OnEventListener() {
		@Override
		public void onSureClick(FilterMenu menu, ErrorBookDetailFilter plans) {
			// The pager is hidden once a choice is confirmed, and the tab shows the chosen value.
			getBinding().viewpager.setVisibility(View.INVISIBLE);
			getBinding().tabView.updateItemViewData(menu);
			// A failure while building a key, such as a selected position outside the list, is
			// caught and printed, leaving the map without that key.
			try {
				if (mTargetType == TargetType.course) {
					buildCourseParams(menu, plans);
				} else if (mTargetType == TargetType.classroom) {
					buildClassroomParams(menu, plans);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public CourseFilterDialog(int poolId, TargetType targetType) {
		mTargetType = targetType;
		mPoolId = poolId;
	}

	@Override
	protected void setDialogStyle() {
		Window window = getDialog().getWindow();
		window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().setCanceledOnTouchOutside(true);
		getDialog().setCancelable(true);
	}

	@Override
	protected void initArgumentsData() {
	}

	@Override
	protected void initView(View view) {
		ViewGroup.LayoutParams layoutParams = getBinding().flChooseContent.getLayoutParams();
		// Integer division runs first: a 2400-pixel screen gives 480 * 2 = 960, and 2401 gives the
		// same.
		layoutParams.height = ScreenUtils.getScreenHeight() / 5 * 2;
		getBinding().flChooseContent.setLayoutParams(layoutParams);

		// The radio is restored before the rgSort listener is attached below, so this check does
		// not call toSort.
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
		getBinding().rgSort.setOnCheckedChangeListener((group, checkedId) -> {
			if (checkedId == R.id.rbComprehensiveSort) {
				toSort(SORT_DEFAULT);
			} else if (checkedId == R.id.rbHighToLow) {
				toSort(SORT_DESC);
			} else if (checkedId == R.id.rbLowToHigh) {
				toSort(SORT_ASC);
			}
		});
	}

	private void initFragmentList() {
		viewpagerFragments.clear();
		// On a re-show the existing menus keep their selections and only the fragments are
		// recreated for the new view.
		if (mSelectIndex >= 0) {
			for (FilterMenu filterMenu : viewpagerTitles) {
				CourseFilterChooseFragment fragment = CourseFilterChooseFragment.newInstance(filterMenu, mPoolId, mTargetType);
				fragment.setOnEventListener(onFragmentEventListener);
				viewpagerFragments.add(fragment);
			}
		} else {
			viewpagerTitles.clear();
			for (FilterMenu.Type type : FilterMenu.Type.values()) {
				// Each menu type is told the target type before a FilterMenu is built from it.
				type.setTargetType(mTargetType);
				FilterMenu filterMenu = new FilterMenu(type);
				viewpagerTitles.add(filterMenu);
				CourseFilterChooseFragment fragment = CourseFilterChooseFragment.newInstance(filterMenu, mPoolId, mTargetType);
				fragment.setOnEventListener(onFragmentEventListener);
				viewpagerFragments.add(fragment);
			}
		}
	}

	public ArrayList<Fragment> getViewpagerFragments() {
		return viewpagerFragments;
	}

	private void buildCourseParams(FilterMenu menu, ErrorBookDetailFilter filter) {
		if (menu.getType() == FilterMenu.Type.course_name) {
			// For a course target, the course id always comes from the first course of the filter,
			// whatever position is selected.
			filterParams.put("courseId", filter.getCourses(mTargetType).get(0).getId());
		} else if (menu.getType() == FilterMenu.Type.question_source) {
			int selectedItemPosition = menu.getSelectedItemPosition();
			// A negative position means nothing is selected, and the key is left as it was.
			if (selectedItemPosition >= 0) {
				filterParams.put("courseMediaType", filter.getSources(mTargetType).get(selectedItemPosition).name());
			}
		} else if (menu.getType() == FilterMenu.Type.task_name) {
			int selectedItemPosition = menu.getSelectedItemPosition();
			if (selectedItemPosition >= 0) {
				filterParams.put("courseTaskId", filter.getTasks().get(selectedItemPosition).getId());
			}
		}
	}

	private void buildClassroomParams(FilterMenu menu, ErrorBookDetailFilter filter) {
		if (menu.getType() == FilterMenu.Type.course_name) {
			int selectedItemPosition = menu.getSelectedItemPosition();
			if (selectedItemPosition >= 0) {
				// Classroom targets use classroom-prefixed keys and take the course at the
				// selected position.
				filterParams.put("classroomCourseSetId", filter.getCourses(mTargetType).get(selectedItemPosition).getId());
			}
		} else if (menu.getType() == FilterMenu.Type.question_source) {
			int selectedItemPosition = menu.getSelectedItemPosition();
			if (selectedItemPosition >= 0) {
				filterParams.put("classroomMediaType", filter.getSources(mTargetType).get(selectedItemPosition).name());
			}
		} else if (menu.getType() == FilterMenu.Type.task_name) {
			int selectedItemPosition = menu.getSelectedItemPosition();
			if (selectedItemPosition >= 0) {
				filterParams.put("classroomTaskId", filter.getTasks().get(selectedItemPosition).getId());
			}
		}
	}

	private void initViewPager() {
		getBinding().tabView.setData(viewpagerTitles);
		getBinding().tabView.setOnClickItemListener((position, data) -> {
			getBinding().viewpager.setVisibility(View.VISIBLE);
			getBinding().viewpager.setCurrentItem(position);
		});
		// Keeping every page alive lets each fragment hold its selection while the user switches
		// tabs.
		getBinding().viewpager.setOffscreenPageLimit(viewpagerFragments.size());
		BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), viewpagerFragments);
		getBinding().viewpager.setAdapter(adapter);
		getBinding().viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mSelectIndex = position;
				getBinding().tabView.selectItemView(position);
			}
		});
	}

	private void toReset() {
		filterParams.clear();
		// If another sort was checked, checking this one fires the rgSort listener, which writes
		// the default sort back into the just-cleared map.
		getBinding().rbComprehensiveSort.setChecked(true);
		getBinding().tabView.reset();
		getBinding().viewpager.setVisibility(View.INVISIBLE);
		showToast("已重置");
	}

	private void toShowErrorQuestion() {
		dismiss();
		if (mOnEventListener != null) {
			// The map passed on is this dialog's own field, not a copy, so the receiver holds the
			// same instance that later sort or reset actions change.
			mOnEventListener.onShowErrorQuestionClick(filterParams);
		}
	}

	private void toSort(String sort) {
		mSelectedSort = sort;
		// The default option also writes the key, with SORT_DEFAULT as its value, instead of
		// removing it.
		filterParams.put("wrongTimesSort", mSelectedSort);
	}

	/**
	 * Returns this so it can be chained onto the constructor.
	 */
	public CourseFilterDialog setOnEventListener(OnEventListener onFilterListener) {
		mOnEventListener = onFilterListener;
		return this;
	}

	public interface OnEventListener {
		void onShowErrorQuestionClick(HashMap<String, String> filterParams);
	}
}
