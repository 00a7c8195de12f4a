/*
 * Shows one error-book filter menu (course name, question source or task name) as a wheel picker
 * of titles, loaded from the error-book service for the pool, target type and current course and
 * source. On confirm, the chosen position and title are written into the shared FilterMenu and
 * passed to the listener, and for menus other than task name a sticky ErrorBookFilterChooseEvent
 * is posted. Received events record the chosen course id and source type, and menus other than the
 * sender and other than course name reload their titles so they reflect the other choices.
 * Arguments from newInstance must be present before initView and the loaders run, because both
 * dereference mFilterMenu.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail.fragment;

import android.os.Bundle;
import android.view.View;

import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.ErrorBookFilterChooseEvent;
import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.FilterMenu;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.databinding.FragmentErrorbookCourseFilterChooseBinding;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class CourseFilterChooseFragment extends BaseVPFragment<FragmentErrorbookCourseFilterChooseBinding, IBasePresenter> implements ICourseFilterChooseUpdateView {
    /**
     * Bundle keys written by newInstance and read back in initArgumentsData.
     */
    public static final String KEY_MENU     = "menu";
    public static final String KEY_POOL_ID  = "poolId";
    public static final String KEY_TARGET_TYPE  = "targetType";

    protected FilterMenu mFilterMenu;
    protected int  mPoolId;
    /**
     * Course id from the latest course_name event; null until one arrives, and sent as is in the
     * filter request.
     */
    protected String mCourseId;
    protected TargetType mTargetType;
    /**
     * Replaced by every received event, so it can go back to null.
     */
    protected ErrorBookDetailFilter.SourceType mSourceType;
    /**
     * Assigned only by refreshData.
     */
    protected List<String> mData;

    /**
     * Last successful filter response, null until the first load succeeds; the confirm handler and
     * buildBusEvent map the wheel position back into its lists.
     */
    ErrorBookDetailFilter mErrorBookDetailFilter;
    private OnEventListener mOnEventListener;
    private IErrorBookService mErrorBookService;

    /**
     * Menu and target type travel as Serializable, the pool id as an int.
     */
    public static CourseFilterChooseFragment newInstance(FilterMenu menu, int poolId, TargetType targetType) {
        
        Bundle args = new Bundle();
        CourseFilterChooseFragment fragment = new CourseFilterChooseFragment();
        args.putSerializable(KEY_MENU, menu);
        args.putInt(KEY_POOL_ID, poolId);
        args.putSerializable(KEY_TARGET_TYPE, targetType);
        fragment.setArguments(args);
        return fragment;
    }


    public CourseFilterChooseFragment() {
        mErrorBookService = new ErrorBookServiceImpl();
    }

    @Override
    protected void initArgumentsData() {
        mFilterMenu = (FilterMenu) IntentUtilsEx.getSerializableExtra(getArguments(), KEY_MENU);
        mPoolId = getArguments().getInt(KEY_POOL_ID);
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getArguments(), KEY_TARGET_TYPE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Loading, empty and error states are shown over flContent by the show*StatusView calls
        // below.
        initStatusLayoutManager(getBinding().flContent);

        getBinding().tvTitle.setText(mFilterMenu.getDefaultDes());
        getBinding().tvSure.setOnClickListener(v -> {
            // When the wheel is empty or hidden for an empty list, ignore the tap, since
            // get(position) would have nothing to index.
            if (CollectionUtils.isEmpty(getBinding().wheelPicker.getData())
                    || getBinding().wheelPicker.getVisibility() != View.VISIBLE) {
                return;
            }
            // The wheel position is stored on the menu so that buildBusEvent can reuse it as an
            // index.
            int selectedItemPosition = getBinding().wheelPicker.getCurrentItemPosition();
            String selectedItem = (String) getBinding().wheelPicker.getData().get(selectedItemPosition);
            mFilterMenu.setSelectedItemPosition(selectedItemPosition);
            mFilterMenu.setSelectedItem(selectedItem);
            if (mOnEventListener != null) {
                mOnEventListener.onSureClick(mFilterMenu, mErrorBookDetailFilter);
            }

            if (mFilterMenu.getType() != FilterMenu.Type.task_name) {
                //如果当前选择的是任务列表，就可以不传粘性事件了
                //任务名变化不影响其他的筛选项
                EventBus.getDefault().postSticky(buildBusEvent());
            }
        });
    }

    /**
     * Reuses the wheel position as an index into the course or source list, so those lists must be
     * in the same order as the titles shown. Example: picking position 2 in a course menu gives
     * getCourses(mTargetType).get(2).getId() and a null source type; a task_name menu yields both
     * null.
     */
    private ErrorBookFilterChooseEvent buildBusEvent() {
        String courseId = null;
        ErrorBookDetailFilter.SourceType sourceType = null;
        if (mFilterMenu.getType() == FilterMenu.Type.course_name) {
            courseId = mErrorBookDetailFilter.getCourses(mTargetType).get(mFilterMenu.getSelectedItemPosition()).getId();
        } else if (mFilterMenu.getType() == FilterMenu.Type.question_source) {
            sourceType = mErrorBookDetailFilter.getSources(mTargetType).get(mFilterMenu.getSelectedItemPosition());
        }
        return new ErrorBookFilterChooseEvent(mFilterMenu, courseId, sourceType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(ErrorBookFilterChooseEvent event) {
        // Only course events change the course, so a source event keeps the previously chosen
        // course.
        if (event.filterMenu.getType() == FilterMenu.Type.course_name) {
            mCourseId = event.courseId;
        }
        // A course_name event built by buildBusEvent carries a null source, so picking a course
        // clears the source filter for later requests.
        mSourceType = event.sourceType;

        //筛选出其他item的选中，就需要刷新当前所有数据
        if (event.filterMenu.getType() == mFilterMenu.getType()) {
            //自己不更新自己
            return;
        }

        // Course lists are never reloaded on events, so they do not narrow by the chosen source.
        if (mFilterMenu.getType() == FilterMenu.Type.course_name) {
            return;
        }

        // Pages not yet fetched still pick up the stored course and source on their first lazy
        // load.
        if (hasFetchData) {
            lazyLoadData();
        }
    }

    @Override
    protected void lazyLoadData() {
        getFilterObservable().subscribe(new SimpleSubscriber<ErrorBookDetailFilter>(mSubscriptions, true) {
            @Override
            public void onSuccess(ErrorBookDetailFilter errorBookDetailFilter) {
                mErrorBookDetailFilter = errorBookDetailFilter;

                // The title list follows the menu type; the full response is kept either way for
                // later index lookups.
                if (mFilterMenu.getType() == FilterMenu.Type.course_name) {
                    setData(errorBookDetailFilter.getCourseTitles(mTargetType));
                } else if (mFilterMenu.getType() == FilterMenu.Type.question_source) {
                    setData(errorBookDetailFilter.getSourceTitles(mTargetType));
                } else if (mFilterMenu.getType() == FilterMenu.Type.task_name) {
                    setData(errorBookDetailFilter.getTasksTitles());
                }
            }

            @Override
            public void onStart() {
                super.onStart();

                showLoadingStatusView();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);

                showErrorStatusView();
            }
        });
    }

    /**
     * A course target uses the course filter; any other target type uses the classroom filter. A
     * null source is sent as an empty string.
     */
    private rx.Observable<ErrorBookDetailFilter> getFilterObservable() {
        if (mTargetType == TargetType.course) {
            return mErrorBookService.getCourseFilter(mPoolId, mCourseId, mSourceType != null ? mSourceType.name() : "");
        } else {
            return mErrorBookService.getClassroomFilter(mPoolId, mCourseId, mSourceType != null ? mSourceType.name() : "");
        }
    }

    /**
     * A non-empty list shows the wheel and resets it to the first item; an empty or null list
     * hides the wheel as INVISIBLE, which the confirm handler checks before indexing.
     */
    protected void setData(List<String> list) {
        if (!CollectionUtils.isEmpty(list)) {
            showSuccessStatusView();
            getBinding().wheelPicker.setVisibility(View.VISIBLE);
            getBinding().wheelPicker.setData(list);
            getBinding().wheelPicker.setSelectedItemPosition(0);
        } else {
            showEmptyStatusView();
            getBinding().wheelPicker.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshData(List<String> data) {
        mData = data;
        setData(data);
    }

    @Override
    public FilterMenu.Type getType() {
        return mFilterMenu.getType();
    }

    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    public interface OnEventListener {
        void onSureClick(FilterMenu menu, ErrorBookDetailFilter errorBookDetailFilter);
    }

}
