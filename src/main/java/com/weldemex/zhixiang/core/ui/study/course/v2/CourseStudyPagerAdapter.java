/*
 * Holds the course study tab pages as parallel lists of fragments and titles, matched by index. A
 * catalogue tab can be added to or removed from the front. getItemPosition returns POSITION_NONE,
 * so each notifyDataSetChanged rebuilds every page at its new index. destroyItem drops the saved
 * page states whenever a page has moved, so pages do not pick up a neighbour's state.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectFragmentListener;

import java.util.ArrayList;
import java.util.List;

public class CourseStudyPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();


    /**
     * The project goes into the bundle only when the fragment implements the listener interface,
     * under the key the fragment names. The ids and the display flag are always put in.
     */
    public static Bundle createFragmentBundle(Fragment fragment, CourseProject project,
                                              int classroomId, int courseId ,int taskId, boolean taskDisplay){
        Bundle bundle = new Bundle();
        if (fragment instanceof CourseProjectFragmentListener){
            CourseProjectFragmentListener listener = (CourseProjectFragmentListener) fragment;
            bundle.putSerializable(listener.getBundleKey(), project);
        }
        bundle.putInt("courseId", courseId);
        bundle.putInt("Classroom_id", classroomId);
        bundle.putBoolean("task_display", taskDisplay);
        bundle.putInt("task_id", taskId);

        return bundle;
    }

    /**
     * Both lists are copied. Later changes to the caller's lists do not affect the pager, and
     * every fragment needs a title at the same index.
     */
    public CourseStudyPagerAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the visible page reaches the resumed state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList.clear();
        this.fragmentList.addAll(fragments);
        this.titleList.clear();
        this.titleList.addAll(titles);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Fragment> getFragmentList(){
        return this.fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // A page rebuilt after the catalogue tab moved every position would get the state saved
        // under its new position, a neighbour's; the saved page states are dropped instead.
        if (fragmentList.indexOf(object) != position) {
            // For example, after a catalogue is inserted, a page destroyed at position 1 is found
            // at index 2. The two differ, so the saved states are removed and the rest of the
            // state is restored.
            Bundle state = (Bundle) saveState();
            state.remove("states");
            restoreState(state, null);
        }
    }

    public void removeCatalogueTab() {
        // Assumes the catalogue is the first page. On an empty pager this throws.
        fragmentList.remove(0);
        if (!CollectionUtils.isEmpty(titleList)) {
            titleList.remove(0);
        }
        notifyDataSetChanged();
    }

    public void addCatalogueTab(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // 保证目录只被添加一次
        if (!fragmentList.contains(fragment)){
            fragmentList.add(0, fragment);
            titleList.add(0, CourseStudyTabEnum.catalogue.getTitle());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone, so the pager recreates each page from getItem after a tab is
        // added or removed.
        return POSITION_NONE;
    }
}
