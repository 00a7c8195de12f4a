/*
 * Fetches one page of search results for a single goods group and turns it into the shared
 * GoodsSearchResult rows. Each of the three methods asks its own service for up to 10 entries at
 * the given offset. It wraps each entry with the item type the adapter draws for that group: 3 for
 * course sets, 4 for classrooms, 5 for item banks. It then passes the rows to the view with the
 * server's paging offset and total, which the view uses to advance and to stop loading.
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
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsMorePresenter extends BaseRecyclePresenter<SearchGoodsMoreContract.View> implements SearchGoodsMoreContract.Presenter {

    /**
     * The three services are created here, one per goods group, and each method uses only its own.
     */
    private final ICourseSetService mCourseSetService = new CourseSetServiceImpl();
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final IItemBankExerciseStudyService mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();

    public SearchGoodsMorePresenter(SearchGoodsMoreContract.View view) {
        super(view);
    }

    @Override
    public void searchCourseSets(String keyword, int offset) {
        // The page size is fixed at 10. The view adds the returned row count to the server's
        // offset, so the next request starts right after this page.
        mCourseSetService.searchCourseSet(keyword, offset, 10).subscribe(new SimpleSubscriber<DataPageResult<CourseSet>>() {
            @Override
            public void onSuccess(DataPageResult<CourseSet> data) {
                List<GoodsSearchResult> temp = new ArrayList<>();
                for (CourseSet courseSet : data.data) {
                    // The goods id, not the course-set id, becomes the row id, because the click
                    // handler opens GoodsActivity with it. The student count is turned into a
                    // string.
                    temp.add(new GoodsSearchResult(
                            courseSet.goodsId,
                            courseSet.title,
                            courseSet.cover,
                            courseSet.minCoursePrice,
                            courseSet.maxCoursePrice,
                            courseSet.minCoursePrice2,
                            courseSet.studentNum + "",
                            3
                    ));
                }
                // The server's offset and total are passed on unchanged, so paging follows the
                // server's numbers rather than the requested offset.
                getView().show(temp, data.paging.getOffset(), data.paging.getTotal());
            }
        });
    }

    @Override
    public void searchClassrooms(String keyword, int offset) {
        mClassroomService.searchClassrooms(keyword, offset, 10).subscribe(new SimpleSubscriber<DataPageResult<ClassroomBean>>() {
            @Override
            public void onSuccess(DataPageResult<ClassroomBean> data) {
                List<GoodsSearchResult> temp = new ArrayList<>();
                for (ClassroomBean course : data.data) {
                    temp.add(new GoodsSearchResult(
                            course.getGoodsId(),
                            course.title,
                            course.cover,
                            course.price,
                            course.price2,
                            course.studentNum + "",
                            4
                    ));
                }
                getView().show(temp, data.paging.getOffset(), data.paging.getTotal());
            }
        });
    }

    @Override
    public void searchItemBanks(String keyword, int offset) {
        mItemBankExerciseStudyService.searchItemBanks(keyword, offset, 10).subscribe(new SimpleSubscriber<DataPageResult<ItemBankExercisesProject>>() {
            @Override
            public void onSuccess(DataPageResult<ItemBankExercisesProject> data) {
                List<GoodsSearchResult> temp = new ArrayList<>();
                for (ItemBankExercisesProject project : data.data) {
                    // Item banks keep the project's own id, which the exercise screen takes. The
                    // numeric price is turned into a string for the constructor this call uses.
                    temp.add(new GoodsSearchResult(
                            project.getId(),
                            project.getTitle(),
                            project.getCover(),
                            project.getPrice() + "",
                            project.getPrice2(),
                            project.getStudentNum() + "",
                            5
                    ));
                }
                // All three methods report through the same show(), so the view cannot tell which
                // group answered except by its own mType.
                getView().show(temp, data.paging.getOffset(), data.paging.getTotal());
            }
        });
    }
}
