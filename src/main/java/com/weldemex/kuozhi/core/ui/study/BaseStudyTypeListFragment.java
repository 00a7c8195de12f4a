/*
 * Base for "my study" list tabs that show courses, live courses, classrooms or item-bank exercises
 * in one paged RecyclerView. Subclasses provide the adapter and `getListData`, which should call
 * one of the helpers that pass `mCourseOffset` to the presenter. Results come back through the
 * `show*` callbacks into `setAdapterData`, which updates the offset, total and load-more state.
 * `lazyLoadData` resets paging and shows a skeleton, and it runs again on certain message events.
 * Each item's menu lets the user leave or share; leaving calls a service, removes the item and
 * clears its local cache.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.databinding.FragmentStudyTypeListBinding;
import com.weldemex.kuozhi.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.standard.BaseVPFragment;
import com.weldemex.kuozhi.core.ui.study.adapter.StudyCourseListAdapter;
import com.weldemex.kuozhi.core.ui.study.adapter.StudyLiveListAdapter;
import com.weldemex.kuozhi.core.ui.study.download.v2.helper.CacheHelper;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.ui.widget.dialog.MoreDialog;
import com.weldemex.kuozhi.core.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.weldemex.kuozhi.core.util.ShareHelper;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.List;

public abstract class BaseStudyTypeListFragment<AP extends BaseQuickAdapter> extends BaseVPFragment<FragmentStudyTypeListBinding,
        MyStudyPresenter> implements MyStudyContract.View, OnItemClickListener,
        OnItemChildClickListener {
    /**
     * Argument key for this tab's index, which is matched against the body of type 47 messages.
     */
    public static final String ARG_INDEX = "index";

    /**
     * Stays -1 when the fragment has no arguments.
     */
    protected int mIndex = -1;
    /**
     * Offset of the next page to request, equal to the number of items loaded so far; reset to 0
     * on each full reload.
     */
    protected int mCourseOffset;
    /**
     * Total reported by the last paged response; the live and classroom callbacks leave it at 0.
     */
    protected int mCourseTotal;

    protected AP mAdapter;
    protected RecyclerViewSkeletonScreen mSkeletonScreen;

    @Override
    protected MyStudyPresenter createPresenter() {
        return new MyStudyPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_INDEX, -1);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setFocusable(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SpaceDecoration spaceDecoration = new SpaceDecoration(ConvertUtils.dp2px(24f));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(true);
        getBinding().recyclerView.addItemDecoration(spaceDecoration);
        mAdapter = createAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Only the ivMenu child view is registered, so `onItemChildClick` sees only menu taps.
        mAdapter.addChildClickViewIds(R.id.ivMenu);
        mAdapter.setOnItemChildClickListener(this);
        // Load-more calls `getListData` again, which sends the `mCourseOffset` advanced by the
        // previous `setAdapterData`.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getListData();
        });
    }

    @Override
    protected void lazyLoadData() {
        // Clears old items first, so a user who has logged out does not see a stale list behind
        // the no-login view.
        mAdapter.setNewData(null);
        // When not logged in, this returns before the offsets are reset or the skeleton is
        // created.
        if (!UserHelper.isLogin()) {
            getBinding().statusView.setNoLoginView();
            getBinding().statusView.showView(true);
            return;
        }
        // Prepares the empty-course view hidden, ready for `setAdapterData` or an exit to reveal
        // it when the list is empty.
        getBinding().statusView.showView(false);
        getBinding().statusView.setEmptyCourseView();
        mCourseOffset = 0;
        mCourseTotal = 0;
        // Skeleton rows cover the list until `dismissLoadingDialog` hides them.
        mSkeletonScreen = Skeleton.bind(getBinding().recyclerView)
                .adapter(mAdapter)
                .load(R.layout.item_skeleton_course)
                .show();
        // First page: `mCourseOffset` is 0 here.
        getListData();
    }

    /**
     * Fetches the next page, normally by calling one of the offset helpers below.
     */
    protected abstract void getListData();

    /**
     * Each of these helpers sends the current `mCourseOffset`, so the order of calls to
     * `setAdapterData` decides which page is requested.
     */
    protected void getMyStudyCourse() {
        mPresenter.getMyStudyCourse(mCourseOffset);
    }

    protected void getMyStudyClassRoom() {
        mPresenter.getMyStudyClassRoom(mCourseOffset);
    }

    protected void getMyStudyLiveCourseSet() {
        mPresenter.getMyStudyLiveCourseSet(mCourseOffset);
    }

    protected void findMyStudyItemBankExercises(){
        mPresenter.findMyStudyItemBankExercises(mCourseOffset);
    }

    protected abstract AP createAdapter();

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // A type 47 message body must be an Integer tab index, and only the fragment whose
        // `mIndex` matches reloads.
        if (messageEvent.getType() == 47) {
            int index = (int) messageEvent.getMessageBody();
            LogUtils.dTag(getTag(), "index: " + index);
            if (index == this.mIndex) {
                lazyLoadData();
            }
        } else if (messageEvent.getType() == 3 ||
                messageEvent.getType() == 43 ||
                messageEvent.getType() == 44) {
            // Types 3, 43 and 44 reload every fragment that receives them, whatever its index.
            lazyLoadData();
        }
    }

    @Override
    public void showStudyCourse(List<StudyCourse> studyCourses, int offset, int total) {
        setAdapterData(studyCourses, offset, total);
    }

    @Override
    public void showLiveCourse(List<Study> liveCourse) {
        // Offset 0 and total 0 make every result replace the list. For example, 5 items set
        // `mCourseOffset` to 5, and since 5 ≥ 0 load-more ends at once.
        setAdapterData(liveCourse, 0, 0);
    }


    @Override
    public void showClassRoom(List<ClassroomBean> classRooms) {
        setAdapterData(classRooms, 0, 0);
    }

    @Override
    public void showItemBankExercisesProject(List<StudyItemBankExercise> exercises, int offset, int total) {
        setAdapterData(exercises, offset, total);
    }

    /**
     * Example: offset 0 with 10 items and total 25 gives `mCourseOffset` 10 and loadMoreComplete.
     * Offset 10 with 10 items gives 20. Offset 20 with 5 items gives 25, and since 25 ≥ 25
     * loadMoreEnd is called.
     */
    private void setAdapterData(List<?> data, int offset, int total) {
        LogUtils.dTag(getTag(), "offset: " + offset + "==>" + "total: " + total);
        //第一次加载并且数据为空，展示空界面
        if (offset == 0 && CollectionUtils.isEmpty(data)) {
            getBinding().statusView.showView(true);
            return;
        }
        getBinding().statusView.showView(false);
        // A null list counts as zero items, so the offset stays at the offset just requested.
        mCourseOffset = offset + (data != null ? data.size() : 0);
        mCourseTotal = total;
        if (offset == 0) {
            mAdapter.setNewData(data);
        } else if (!CollectionUtils.isEmpty(data)) {
            mAdapter.addData(data);
        }
        if (mCourseOffset >= total) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Hides the skeleton for non-paged lists (total 0) or once up to 10 items are loaded. For
        // example, a first page of 10 gives offset 10 and hides it, while offset 20 does not call
        // hide again.
        if (mCourseTotal == 0 || mCourseOffset <= 10) {
            mSkeletonScreen.hide();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivMenu) {
            // Course and live adapters get the course menu; any other adapter gets the classroom
            // menu, whose items are cast to ClassroomBean.
            if (adapter instanceof StudyCourseListAdapter || adapter instanceof StudyLiveListAdapter) {
                showCourseMenuDialog(adapter, position);
            } else {
                showClassRoomMenuDialog(adapter, position);
            }
        }
    }

    protected void showCourseMenuDialog(BaseQuickAdapter adapter, int position) {
        // The item is treated as a StudyCourse if it is one, and otherwise cast to Study.
        Object data = adapter.getItem(position);
        MoreDialog moreDialog = new MoreDialog(mContext);
        moreDialog.init(StringUtils.getString(R.string.exit_course), new MoreDialog.MoreCallBack() {
            @Override
            public void onMoveClick(View view, Dialog dialog) {
                dialog.dismiss();
                // The id is read before the confirmation dialog, and the item itself is kept so it
                // can be removed after the service replies.
                int courseId = data instanceof StudyCourse ? ((StudyCourse) data).id : ((Study) data).id;
                ESAlertDialog.newInstance(StringUtils.getString(R.string.confirm_to_quit_course),
                        mContext.getString(R.string.delete_course),
                        mContext.getString(R.string.course_exit_confirm),
                        mContext.getString(R.string.course_exit_cancel))
                        .setConfirmListener(esAlertDialog -> {
                            esAlertDialog.dismiss();
                            exitCourse(courseId, data);
                        })
                        .setCancelListener(esAlertDialog -> esAlertDialog.dismiss())
                        .show(getFragmentManager(), "ESAlertDialog");
            }

            @Override
            public void onShareClick(View view, Dialog dialog) {
                dialog.dismiss();
                ShareHelper.Builder builder = ShareHelper.builder();
                // Any exception while building or sending the share is only printed; the menu has
                // already been dismissed.
                try {
                    if (data instanceof StudyCourse) {
                        StudyCourse studyCourse = (StudyCourse) data;
                        builder.init(mContext)
                                .setTitle(studyCourse.courseSet.title + (studyCourse.title.isEmpty() ? "" : "-" + studyCourse.title))
                                .setText(studyCourse.courseSet.summary)
                                .setUrl(WeldemexApp.app.host + "/course/" + studyCourse.id)
                                .setImageUrl(studyCourse.courseSet.cover.middle)
                                .build().share();
                    } else {
                        Study study = (Study) data;
                        builder.init(mContext)
                                .setTitle(study.title)
                                .setText(study.summary)
                                .setUrl(WeldemexApp.app.host + "/course/" + study.id)
                                .setImageUrl(study.cover.middle)
                                .build().share();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
        moreDialog.show();
    }

    private void exitCourse(int courseId, Object data) {
        // Subscribing shows the loading dialog in `onStart` and dismisses it in `onFinish`, which
        // also runs the skeleton check in `dismissLoadingDialog`; the subscriber is tied to
        // `mSubscriptions`.
        new CourseServiceImpl()
                .leaveCourse(courseId,
                        WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog("");
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (isSuccess) {
                            ToastUtils.showShort("退出成功");
                            if (data instanceof StudyCourse) {
                                StudyCourse studyCourse = (StudyCourse) data;
                                // The contains check means the item is removed and its cache
                                // cleared only if it is still in the list, for example when no
                                // reload has replaced the data in the meantime.
                                if (mAdapter.getData().contains(studyCourse)) {
                                    mAdapter.remove(studyCourse);
                                    clearCoursesCache(studyCourse.id);
                                }
                            } else {
                                Study study = (Study) data;
                                if (mAdapter.getData().contains(study)) {
                                    mAdapter.remove(study);
                                    clearCoursesCache(study.id);
                                }
                            }

                            // Once the last item is removed, the status view prepared in
                            // `lazyLoadData` is shown.
                            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                                getBinding().statusView.showView(true);
                            }
                        } else {
                            ToastUtils.showShort("退出失败");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        ToastUtils.showShort("退出失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }


    private void clearCoursesCache(int courseId) {
        new CacheHelper().clearLocalCacheByCourseId(courseId);
    }

    protected void showClassRoomMenuDialog(BaseQuickAdapter adapter, int position) {
        // Assumes the adapter holds ClassroomBean items; the final reference is captured by both
        // the leave and share callbacks.
        final ClassroomBean study = (ClassroomBean) adapter.getItem(position);
        MoreDialog moreDialog = new MoreDialog(mContext);
        moreDialog.init(StringUtils.getString(R.string.exit_class), new MoreDialog.MoreCallBack() {
            @Override
            public void onMoveClick(View view, Dialog dialog) {
                dialog.dismiss();
                ESAlertDialog.newInstance(
                        StringUtils.getString(R.string.confirm_to_quit_class),
                        mContext.getString(R.string.delete_classroom),
                        mContext.getString(R.string.course_exit_confirm),
                        mContext.getString(R.string.course_exit_cancel))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                new ClassroomServiceImpl()
                                        .leaveClassroom(study.id, WeldemexApp.app.token)
                                        .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                                            @Override
                                            public void onStart() {
                                                super.onStart();
                                                showLoadingDialog("");
                                            }

                                            @Override
                                            public void onNext(Boolean data) {
                                                // `Boolean.TRUE.equals` treats a null reply as a
                                                // failure.
                                                if (!Boolean.TRUE.equals(data)) {
                                                    ToastUtils.showShort("退出失败");
                                                    return;
                                                }
                                                ToastUtils.showShort("退出成功");
                                                // Unlike the course path, the item is removed
                                                // without a contains check.
                                                mAdapter.remove(study);
                                                if (CollectionUtils.isEmpty(mAdapter.getData())) {
                                                    getBinding().statusView.showView(true);
                                                }
                                                clearClassRoomCoursesCache(study.id);
                                            }

                                            @Override
                                            public void onError(ErrorResult.Error error) {
                                                ToastUtils.showShort("退出失败");
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                dismissLoadingDialog();
                                            }

                                        });
                            }

                        })
                        .setCancelListener(DialogFragment::dismiss)
                        .show(getFragmentManager(), "ESAlertDialog");
            }

            @Override
            public void onShareClick(View view, Dialog dialog) {
                // Shares a link to the classroom's introduction page, then closes the menu.
                ShareHelper.builder()
                        .init(mContext)
                        .setTitle(study.title)
                        .setText(study.about)
                        .setUrl(WeldemexApp.app.host + "/classroom/" + study.id + "/introduction")
                        .setImageUrl(study.cover.large)
                        .build().share();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
        moreDialog.show();
    }

    /**
     * Clears cached classroom courses by classroom id, not by course id.
     */
    private void clearClassRoomCoursesCache(int classroomId) {
        new CacheHelper().clearClassRoomCoursesCache(classroomId);
    }
}
