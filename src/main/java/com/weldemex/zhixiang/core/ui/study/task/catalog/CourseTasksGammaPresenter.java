/*
 * Drives the course catalogue screen in a fixed order. subscribe fetches the course and hands it
 * to the view, then fetches the lesson tree, caches it for offline listing, converts it into a
 * chapter-to-rows map and shows it; only a member then gets progress. The converted map is kept in
 * mCourseItems so that progress results can locate the next task in it. Every request registers in
 * the shared subscription set, and every answer goes to the view, which is told where to scroll
 * through setTaskLocation.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.study.common.service.IStudyCommonService;
import com.weldemex.zhixiang.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.helper.CourseCatalogHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a course's catalogue (chapters as headers, their lessons as rows) and, for a member, the
 * learning progress and the task to learn next, and finds where a task sits in the catalogue.
 */
public class CourseTasksGammaPresenter extends BaseRecyclePresenter<CourseTasksGammaContract.View>
        implements CourseTasksGammaContract.Presenter {

    private final ITaskService mTaskService = new TaskServiceImpl();
    private final IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    /**
     * Fixed at construction; a non-member never requests progress, so the cover and the location
     * stay untouched.
     */
    private final boolean mIsJoin;
    private int mCourseId;
    /**
     * Null until the first catalogue arrives; progress that comes earlier is shown but not
     * located.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems;

    public CourseTasksGammaPresenter(CourseTasksGammaContract.View view, int courseId, boolean isJoin) {
        super(view);
        mCourseId = courseId;
        mIsJoin = isJoin;
    }

    @Override
    public void subscribe() {
        // the course first: showViews sets up the row clicks and the header scrolling that
        // showCourseTasks uses
        new CourseServiceImpl().getCourse(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        getView().showViews(courseProject);
                        loadCourseItems(true);
                    }
                });
    }

    /**
     * withProgress is true only for the first load from subscribe; reloads for lesson states skip
     * the progress request.
     */
    private void loadCourseItems(boolean withProgress) {
        mTaskService.getCourseItemWithLessons(mCourseId, "tree", WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<CourseItemBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<CourseItemBean> items) {
                        // the catalogue the cache manager lists (CourseCacheManagerActivity)
                        new LessonDownloadServiceImpl().saveCourseCacheData(mCourseId, items);
                        mCourseItems = CourseCatalogHelper.convert(items);
                        getView().showCourseTasks(mCourseItems, mIsJoin);
                        if (withProgress && mIsJoin) {
                            updateCourseProgress();
                        }
                    }
                });
    }

    /**
     * A member's progress; the task to learn next goes on the cover and is located in the list.
     */
    @Override
    public void updateCourseProgress() {
        if (!mIsJoin) {
            return;
        }
        mStudyCommonService.getMyCourseLearningProgress(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseLearningProgress>(mSubscriptions) {
                    @Override
                    public void onNext(CourseLearningProgress progress) {
                        // A null answer leaves the view as it was.
                        if (progress == null) {
                            return;
                        }
                        getView().showLearnProgress(progress);
                        getView().showNextTaskOnCover(progress.nextTask, progress.nextTask != null);
                        if (progress.nextTask != null && mCourseItems != null) {
                            locate(mCourseItems, progress.nextTask, false);
                        }
                    }
                });
    }

    @Override
    public void setCourseProject(int id) {
        // Only later requests use the new id; nothing is reloaded here.
        mCourseId = id;
    }

    /**
     * Locates the task that follows the given one in catalogue order (the given one itself when it
     * is the last).
     */
    @Override
    public void getNextTaskLocation(Map<CourseItemBean, List<CourseItemBean>> orderedCourseProjectTasks,
                                    CourseTaskBean nextTaskLocation) {
        // A missing map or task is ignored, so any location already shown stays.
        if (orderedCourseProjectTasks == null || nextTaskLocation == null) {
            return;
        }
        locate(orderedCourseProjectTasks, nextTaskLocation, true);
    }

    /**
     * Reloads the catalogue so lesson states (learned, finished) are current.
     */
    @Override
    public void updateCourseTaskItemWithLessonStatus() {
        loadCourseItems(false);
    }

    /**
     * Flattens the map, in its iteration order, into the rows that carry a task, with a parallel
     * list giving each row's header index. The index counts every entry, even one with no task
     * rows, so it matches the entry's position. For example, entries A (task 1 and a row without a
     * task) and B (tasks 2 and 3) give rows [1, 2, 3] and headers [0, 1, 1]. Locating task 1 with
     * following gives header 1 and task 2; task 3 with following stays on task 3.
     */
    private void locate(Map<CourseItemBean, List<CourseItemBean>> items, CourseTaskBean task, boolean following) {
        List<Integer> headers = new ArrayList<>();
        List<CourseItemBean> rows = new ArrayList<>();
        int header = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : items.entrySet()) {
            for (CourseItemBean item : entry.getValue()) {
                if (item.task != null) {
                    headers.add(header);
                    rows.add(item);
                }
            }
            header++;
        }
        for (int i = 0; i < rows.size(); i++) {
            // A task that is not in the catalogue leaves the view without a new location.
            if (rows.get(i).task.id == task.id) {
                int target = following && i + 1 < rows.size() ? i + 1 : i;
                getView().setTaskLocation(headers.get(target), rows.get(target).task);
                return;
            }
        }
    }
}
