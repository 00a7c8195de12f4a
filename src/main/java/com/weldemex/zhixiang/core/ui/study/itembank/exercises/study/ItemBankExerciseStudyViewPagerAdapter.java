/*
 * Builds one pager page per exercise module. A chapter-type module gets a chapter fragment built
 * from the project and the module id. Any other module gets a gamma fragment whose arguments carry
 * the project and a one-element list holding just that module. The page count and titles both come
 * from the module list. getItemPosition makes the pager rebuild its pages whenever the data set
 * changes.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.ItemBankChapterFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.ItemBankExerciseStudyGammaFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemBankExerciseStudyViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ExerciseModule> mExerciseModules;

    private Context mContext;

    private ItemBankExercisesProject mExercisesProject;

    private List<ItemBankExerciseStudyEnum> mFragmentModule;

    public ItemBankExerciseStudyViewPagerAdapter(Context context, FragmentManager fm, List<ItemBankExerciseStudyEnum> fragmentModule, List<ExerciseModule> exerciseModules, ItemBankExercisesProject exercisesProject) {
        super(fm);
        this.mContext = context;
        this.mFragmentModule = fragmentModule;
        this.mExerciseModules = exerciseModules;
        this.mExercisesProject = exercisesProject;
    }


    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // Only chapter-type modules use the chapter fragment; every other type falls through to
        // the gamma fragment.
        if (mExerciseModules.get(position).getType() == ExerciseModule.ItemBankExercisesModule.chapter) {
            fragment = ItemBankChapterFragment.newInstance(mExercisesProject, mExerciseModules.get(position).getId());
        } else {
            fragment = Fragment.instantiate(mContext, ItemBankExerciseStudyGammaFragment.class.getName());
            Bundle bundle = new Bundle();
            // The fragment is cast to the listener type so that it supplies its own bundle key,
            // which lets it read the project back under that same key; a fragment without that
            // interface would throw ClassCastException here.
            bundle.putSerializable(((ItemBankExerciseStudyFragmentListener) fragment).getBundleKey(), mExercisesProject);
            if (fragment instanceof ItemBankExerciseStudyGammaFragment) {
                // The single module is wrapped in an ArrayList because ArrayList is Serializable,
                // which is what the cast for putSerializable relies on.
                List<ExerciseModule> exerciseModules = new ArrayList<>();
                exerciseModules.add(mExerciseModules.get(position));
                bundle.putSerializable("modules", (Serializable) exerciseModules);
            }
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mExerciseModules.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mExerciseModules.get(position).getTitle();
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes FragmentStatePagerAdapter treat every page as gone on
        // notifyDataSetChanged, so all pages are recreated from the current module list.
        return POSITION_NONE;
    }


}
