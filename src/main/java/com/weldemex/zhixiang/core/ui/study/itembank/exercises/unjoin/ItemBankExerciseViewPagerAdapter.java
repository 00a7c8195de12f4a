/*
 * Feeds the tab pager. Each page fragment is created by class name from the tab list and receives
 * the exercise in its arguments; the catalog page also gets the module list. It holds the caller's
 * tab list, not a copy.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog.ItemBankExerciseGammaFragment;

import java.io.Serializable;
import java.util.List;

public class ItemBankExerciseViewPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<ItemBankExerciseEnum> mFragmentModule;
    private List<ExerciseModule> mExerciseModules;
    private ItemBankExercisesProject mExercisesProject;

    public ItemBankExerciseViewPagerAdapter(Context context, @NonNull FragmentManager fm, List<ItemBankExerciseEnum> fragmentModule, List<ExerciseModule> modules, ItemBankExercisesProject project) {
        super(fm);
        this.mContext = context;
        this.mFragmentModule = fragmentModule;
        this.mExerciseModules = modules;
        this.mExercisesProject = project;
    }

    /**
     * Every page class must implement ItemBankExerciseFragmentListener because of the cast. The
     * exercise is stored under the key the fragment supplies.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = Fragment.instantiate(mContext,
                mFragmentModule.get(position).getModuleName());
        Bundle bundle = new Bundle();
        bundle.putSerializable(((ItemBankExerciseFragmentListener) fragment).getBundleKey(), mExercisesProject);
        if (fragment instanceof ItemBankExerciseGammaFragment) {
            // The list is stored as a Serializable, so its concrete type must implement
            // Serializable.
            bundle.putSerializable("modules", (Serializable) mExerciseModules);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentModule.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentModule.get(position).getModuleTitle();
    }

    /**
     * Index 2 is removed before index 1, because removing 1 first would shift RATE down. For
     * example, [INFO, TASKS_GAMMA, RATE] becomes [INFO]. Lists of two or fewer tabs are left
     * alone. This changes the list shared with the caller.
     */
    public void showMarketingDataSetChanged() {
        if (mFragmentModule.size() > 2) {
            mFragmentModule.remove(2);
            mFragmentModule.remove(1);
            notifyDataSetChanged();
        }
    }

    /**
     * Returning POSITION_NONE makes every page get recreated after notifyDataSetChanged, so
     * removed tabs do not keep stale fragments.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
