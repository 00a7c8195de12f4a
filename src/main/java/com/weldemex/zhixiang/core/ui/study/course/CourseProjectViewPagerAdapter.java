/*
 * Supplies the course pages to a ViewPager, one per CourseProjectEnum module. Each fragment is
 * built from the module's class name and given the course, a classroom id and, for the catalog
 * fragment, the task list. The module list is the caller's own list, and it can shrink later,
 * after which every page is rebuilt.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.ui.study.task.catalog.CourseTasksGammaFragment;

import java.io.Serializable;
import java.util.List;

public class CourseProjectViewPagerAdapter extends FragmentStatePagerAdapter {

    private CourseProject mCourseProject;
    private List<CourseProjectEnum> mCourseProjectModules;
    private Context mContext;
    private List<CourseItemBean> mTaskItems;
    private int mClassRoomId;

    public CourseProjectViewPagerAdapter(Context context, FragmentManager fm, List<CourseProjectEnum> courseProjectModules, CourseProject courseProject, int classRoomId, List<CourseItemBean> taskItems) {
        super(fm);
        mContext = context;
        mCourseProjectModules = courseProjectModules;
        mCourseProject = courseProject;
        mClassRoomId = classRoomId;
        mTaskItems = taskItems;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment instantiate = Fragment.instantiate(mContext, mCourseProjectModules.get(position).getModuleName());
        Bundle bundle = new Bundle();
        // Each module's fragment class must implement CourseProjectFragmentListener, or this cast
        // throws ClassCastException. The fragment names the key its course is stored under.
        bundle.putSerializable(((CourseProjectFragmentListener) instantiate).getBundleKey(), mCourseProject);
        if (instantiate instanceof CourseTasksGammaFragment) {
            // This cast needs a list implementation that is Serializable, or it throws.
            bundle.putSerializable("tasks", (Serializable) mTaskItems);
        }
        // The classroom id is added to every page under the key "Classroom_id", whatever the
        // fragment type.
        bundle.putInt("Classroom_id", mClassRoomId);
        instantiate.setArguments(bundle);
        return instantiate;
    }

    @Override
    public int getCount() {
        return mCourseProjectModules.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCourseProjectModules.get(position).getModuleTitle();
    }

    /**
     * @param joinStatus true: 保留全部, false: 移除位置 0 和 2 的模块
     */
    public void initJoinCourseDataSetChanged(boolean joinStatus) {
        if (!joinStatus) {
            // Index 2 is removed first so that index 0 still names the original first entry. For
            // example, [A, B, C, D] becomes [A, B, D] and then [B, D]. This needs at least three
            // modules.
            mCourseProjectModules.remove(2);
            mCourseProjectModules.remove(0);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新Viewpager的数据
        return PagerAdapter.POSITION_NONE;
    }
}
