/*
 * Builds one fragment per module in the given list by instantiating the class named in the enum.
 * Each fragment gets the project under its own bundle key, and the catalogue fragment also gets
 * the module list. Page count and titles come from the same list.
 */
package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.catalog.ItemBankExerciseStudyGammaFragment;

import java.io.Serializable;
import java.util.List;

public class ItemBankExerciseStudyViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ItemBankExerciseStudyEnum> mFragmentModule;
    private Context mContext;
    private List<ExerciseModule> mExerciseModules;
    private ItemBankExercisesProject mExercisesProject;

    public ItemBankExerciseStudyViewPagerAdapter(Context context, FragmentManager fm,
                                                 List<ItemBankExerciseStudyEnum> modules,
                                                 List<ExerciseModule> exerciseModules,
                                                 ItemBankExercisesProject exercisesProject) {
        super(fm);
        mContext = context;
        mFragmentModule = modules;
        mExerciseModules = exerciseModules;
        mExercisesProject = exercisesProject;
    }

    @Override
    public Fragment getItem(int position) {
        // 创建 Fragment
        Fragment fragment = Fragment.instantiate(mContext, mFragmentModule.get(position).getModuleName());

        Bundle bundle = new Bundle();
        // The cast requires every page fragment to implement
        // ItemBankExerciseStudyFragmentListener; the key it returns decides where the fragment
        // looks for the project.
        ItemBankExerciseStudyFragmentListener listener = (ItemBankExerciseStudyFragmentListener) fragment;
        bundle.putSerializable(listener.getBundleKey(), mExercisesProject);
        if (fragment instanceof ItemBankExerciseStudyGammaFragment) {
            // Only the catalogue fragment receives the modules, under the fixed key "modules". The
            // cast means the runtime list must be Serializable.
            bundle.putSerializable("modules", (Serializable) mExerciseModules);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentModule.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentModule.get(position).getModuleTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged() destroy and recreate every page instead of
        // reusing existing fragments.
        return POSITION_NONE; // 数据刷新时重新创建所有页面
    }
}
