/*
 * Runs one search query against three services at once (course sets, classrooms and item bank
 * exercises) and merges the three result pages into one flat list for the view. Observable.zip
 * waits until each service has emitted its page, and then convert turns the pages into sectioned
 * rows. Each section has a header row, at most five item rows, and a trailing row when more than
 * five items matched. The merged list reaches the view only through onNext, and errors are left to
 * BaseSubscriber. The three services are created once in the constructor and reused for every
 * search.
 */
package com.weldemex.zhixiang.core.ui.study;

import com.weldemex.zhixiang.core.bean.GoodsSearchResult;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.courseSet.service.CourseSetServiceImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.service.ICourseSetService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

public class SearchGoodsPresenter
        extends BaseRecyclePresenter<SearchGoodsContract.View>
        implements SearchGoodsContract.Presenter {
    private final ICourseSetService mCourseSetService;
    private final IClassroomService mClassroomService;
    private final IItemBankExerciseStudyService mItemBankExerciseStudyService;

    public SearchGoodsPresenter(SearchGoodsContract.View view) {
        super(view);
        mCourseSetService = new CourseSetServiceImpl();
        mClassroomService = new ClassroomServiceImpl();
        mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();
    }

    @Override
    public void searchData(String query) {
        // Each service gets the same query with 0 and 10. zip emits only after all three pages
        // arrive, so an error from any one source means no list is shown at all.
        Observable.zip(mCourseSetService.searchCourseSet(query, 0, 10),
                mClassroomService.searchClassrooms(query, 0, 10),
                mItemBankExerciseStudyService.searchItemBanks(query, 0, 10),
                new Func3<DataPageResult<CourseSet>,
                        DataPageResult<ClassroomBean>,
                        DataPageResult<ItemBankExercisesProject>,
                        List<GoodsSearchResult>>() {

                    @Override
                    public List<GoodsSearchResult> call(
                            DataPageResult<CourseSet> courseSetDataPageResult,
                            DataPageResult<ClassroomBean> classroomBeanDataPageResult,
                            DataPageResult<ItemBankExercisesProject> itemBankExercisesProjectDataPageResult) {
                        // Only the data list of each page is passed on; a null or empty list just
                        // leaves its section out in convert.
                        return convert(courseSetDataPageResult.data, classroomBeanDataPageResult.data, itemBankExercisesProjectDataPageResult.data);
                    }
                }).subscribe(new BaseSubscriber<List<GoodsSearchResult>>() {
            @Override
            public void onNext(List<GoodsSearchResult> goodsSearchResults) {
                getView().show(goodsSearchResults);
            }
        });
    }

    /**
     * Sections always come in the same order: course sets, classrooms, item banks. Single-int rows
     * 0, 1 and 2 open each section, and 6, 7 and 8 close it when more than five items matched;
     * item rows carry 3, 4 or 5 as their last argument. For example, 7 course sets, no classrooms
     * and 2 item banks give [0, five 3-rows, 6, 2, two 5-rows], which is 10 rows.
     */
    private List<GoodsSearchResult> convert(List<CourseSet> courseSetList, List<ClassroomBean> classroomBeanList, List<ItemBankExercisesProject> itemBankExercisesProjects) {
        List<GoodsSearchResult> goodsSearchResults = new ArrayList<>();
        if (courseSetList != null && courseSetList.size() > 0) {
            goodsSearchResults.add(new GoodsSearchResult(0));
            // Up to ten items can come back, but only the first five are shown: a page of 10 gives
            // 5 rows.
            int max = Math.min(courseSetList.size(), 5);
            for (int i = 0; i < max; i++) {
                GoodsSearchResult goodsSearchResult = new GoodsSearchResult(courseSetList.get(i).goodsId,
                        courseSetList.get(i).title,
                        courseSetList.get(i).cover,
                        courseSetList.get(i).minCoursePrice,
                        courseSetList.get(i).maxCoursePrice,
                        courseSetList.get(i).minCoursePrice2,
                        "" + courseSetList.get(i).studentNum,
                        3);
                goodsSearchResults.add(goodsSearchResult);
            }

            // The check uses the full page size, so any page of 6 to 10 items adds the trailing
            // row.
            if (courseSetList.size() > 5) {
                goodsSearchResults.add(new GoodsSearchResult(6));
            }
        }

        if (classroomBeanList != null && classroomBeanList.size() > 0) {
            goodsSearchResults.add(new GoodsSearchResult(1));
            int max = Math.min(classroomBeanList.size(), 5);
            for (int i = 0; i < max; i++) {
                // Classrooms use getGoodsId and only two price values, unlike course sets, which
                // pass three.
                goodsSearchResults.add(new GoodsSearchResult(classroomBeanList.get(i).getGoodsId(),
                        classroomBeanList.get(i).title,
                        classroomBeanList.get(i).cover,
                        classroomBeanList.get(i).price,
                        classroomBeanList.get(i).price2,
                        "" + classroomBeanList.get(i).studentNum,
                        4));
            }

            if (classroomBeanList.size() > 5) {
                goodsSearchResults.add(new GoodsSearchResult(7));
            }
        }

        if (itemBankExercisesProjects != null && itemBankExercisesProjects.size() > 0) {
            goodsSearchResults.add(new GoodsSearchResult(2));
            int max = Math.min(itemBankExercisesProjects.size(), 5);
            for (int i = 0; i < max; i++) {
                // Item banks pass getId where the other sections pass a goods id, and the price is
                // turned into a string by concatenation.
                goodsSearchResults.add(new GoodsSearchResult(itemBankExercisesProjects.get(i).getId(),
                        itemBankExercisesProjects.get(i).getTitle(),
                        itemBankExercisesProjects.get(i).getCover(),
                        "" + itemBankExercisesProjects.get(i).getPrice(),
                        itemBankExercisesProjects.get(i).getPrice2(),
                        "" + itemBankExercisesProjects.get(i).getStudentNum(),
                        5));
            }

            if (itemBankExercisesProjects.size() > 5) {
                goodsSearchResults.add(new GoodsSearchResult(8));
            }
        }
        // Returns an empty list when all three inputs are null or empty.
        return goodsSearchResults;
    }
}
