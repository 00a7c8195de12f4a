/*
 * Shows one course note and lets the user like or unlike it. The arguments give a course id and a
 * note id, and loadData fetches the note through the course service. setData then fills in the
 * author header, the like count and a WebView that shows the note's HTML inside an asset template.
 * A tap on the praise button sends a like or an unlike request based on isLike. After the server
 * confirms, togglePraiseView flips the state, moves the count by one and posts an EventBus
 * MessageEvent.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.note.detail;

import android.os.Bundle;
import android.view.View;

import com.weldemex.zhixiang.commonlib.utils.FileIOUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultRes;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.note.Note;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.FragmentCourseNoteDetailBinding;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.IFragmentEvent;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class CourseNoteDetailFragment extends BaseFragment<FragmentCourseNoteDetailBinding, IBasePresenter> implements IFragmentEvent {
    /**
     * The fragment owns this service and uses it both for the detail fetch and for the like and
     * unlike requests.
     */
    private final ICourseService mCourseService = new CourseServiceImpl();

    private int mCourseId;
    private int mNoteId;
    /**
     * Starts from the loaded note in setData and is flipped only after the server confirms a
     * request, so it decides which request getLikeObservable sends next.
     */
    private boolean isLike;
    Note mNote;
    /**
     * Set from onStart to onFinish of a like request; the praise click handler returns early while
     * it is set.
     */
    boolean isLoading;

    /**
     * The keys written here must match the ones initArgumentsData reads back with getInt.
     */
    public static Bundle createArguments(int courseId, int noteId) {
        Bundle arguments = new Bundle();
        arguments.putInt("courseId", courseId);
        arguments.putInt("noteId", noteId);
        return arguments;
    }

    public static CourseNoteDetailFragment newInstance() {
        return new CourseNoteDetailFragment();
    }

    @Override
    public int getLastItemId() {
        // Returns the id from the arguments, not from the loaded note, so it is available before
        // loadData completes.
        return mNoteId;
    }

    @Override
    protected void initArgumentsData() {
        mCourseId = getInt("courseId");
        mNoteId = getInt("noteId");
    }

    @Override
    protected void initView(View view) {
        initStatusLayoutManager(getBinding().clContent);
        getBinding().ivBack.setOnClickListener(v -> postDelayed(this::onBackPressed, 100));
        // Returning true consumes every touch on the root, so touches do not reach views behind
        // this fragment.
        getBinding().getRoot().setOnTouchListener((v, event) -> true);
        getBinding().tvPraise.setOnClickListener(v -> {
            // Ignores taps before the note has loaded and while a request is pending, so a double
            // tap cannot send the same request twice.
            if (mNote == null || isLoading) {
                return;
            }
            getLikeObservable().subscribe(new SimpleSubscriber<ResultRes>(mSubscriptions, true) {
                @Override
                public void onStart() {
                    super.onStart();
                    isLoading = true;
                }

                @Override
                public void onFinish() {
                    isLoading = false;
                }

                @Override
                public void onSuccess(ResultRes res) {
                    // The count and icon change only on a successful response; a failed response
                    // leaves isLike and the count untouched.
                    if (res.success && mNote != null) {
                        togglePraiseView();
                    }
                }
            });
        });
    }

    /**
     * Example: with isLike false and likeNum 5, the state becomes true and the count 6, and a
     * second call restores false and 5. The view is then redrawn and a MessageEvent of type 67 is
     * posted.
     */
    final void togglePraiseView() {
        if (isLike) {
            isLike = false;
            mNote.setLikeNum(mNote.getLikeNum() - 1);
        } else {
            isLike = true;
            mNote.setLikeNum(mNote.getLikeNum() + 1);
        }
        setPraiseView();
        EventBus.getDefault().post(new MessageEvent<>(67));
    }

    /**
     * Picks the request from the current state without changing it: a liked note gets unLikeNote,
     * otherwise likeNote.
     */
    private Observable<ResultRes> getLikeObservable() {
        if (isLike) {
            return mCourseService.unLikeNote(mCourseId, mNoteId);
        } else {
            return mCourseService.likeNote(mCourseId, mNoteId);
        }
    }

    @Override
    public void loadData() {
        mCourseService.getCourseNoteDetail(mCourseId, mNoteId).subscribe(new SimpleSubscriber<Note>(mSubscriptions, true) {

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

            @Override
            public void onSuccess(Note note) {
                showSuccessStatusView();
                setData(note);
            }
        });
    }

    private void setData(Note note) {
        // Both fields must be set before setPraiseView, which reads mNote and isLike.
        mNote = note;
        isLike = mNote.isLike();

        User user = note.getUser();
        GlideApp.with(this).load(user.getAvatar()).into(getBinding().ivHead);
        getBinding().tvName.setText(user.nickname);
        getBinding().tvNoteTitle.setText(user.title);
        getBinding().tvTime.setText(note.getShowTime());


        setPraiseView();

        // Uses the app host as the base URL so that relative references in the note HTML resolve
        // against it.
        getBinding().webView.loadDataWithBaseURL(WeldemexApp.app.host, getWrapContent(note.getContent()), "text/html", "utf-8", null);
    }

    private void setPraiseView() {
        getBinding().tvPraise.setText(mNote.getLikeNum() + "");
        getBinding().tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(isLike ? R.drawable.ic_praise : R.drawable.ic_un_praise, 0, 0, 0);
    }

    /**
     * Reads assets/template.html and replaces every "%content%" in it with the note body. If
     * reading the asset throws IOException, the bare content is returned without the template.
     */
    private String getWrapContent(String content) {
        try {
            String template = FileIOUtils.readFile(getContext().getAssets().open("template.html"));
            return template.replace("%content%", content);
        } catch (IOException e) {
            return content;
        }
    }
}
