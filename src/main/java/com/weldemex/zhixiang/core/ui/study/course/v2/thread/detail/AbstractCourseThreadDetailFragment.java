/*
 * Shows one course or classroom discussion thread with its replies and lets the user post a reply.
 * The arguments set the target id, thread id, closed flag and target type. loadData then requests
 * the thread detail and the reply list side by side through the thread service, which fills a web
 * view, an image strip and a reply list. A successful reply clears the input and reloads only the
 * reply list. Subclasses supply getType, which picks the title label.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.FileIOUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.thread.QAReplayResultBean;
import com.weldemex.zhixiang.core.bean.study.thread.QuestionDetailBean;
import com.weldemex.zhixiang.core.databinding.FragmentCourseThreadDetailBinding;
import com.weldemex.zhixiang.core.module.study.thread.service.IThreadService;
import com.weldemex.zhixiang.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.IFragmentEvent;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish.ThreadImageAdapter;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish.ThreadImageAttachment;
import com.weldemex.zhixiang.core.ui.widget.ImageViewerActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.weldemex.zhixiang.core.util.listener.SimpleEditorActionListener;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCourseThreadDetailFragment extends BaseFragment<FragmentCourseThreadDetailBinding, IBasePresenter> implements IFragmentEvent {

    /**
     * Thread kind from the subclass; only "question" selects the Q&A title, and any other value
     * selects the topic title.
     */
    protected abstract String getType();

    private final IThreadService mThreadService;
    /**
     * Course id, or the classroom id when the target type is classroom; it is sent with every
     * service call.
     */
    private int mCourseId;
    private int mThreadId;
    private boolean isCourseClosed;
    /**
     * "course" (default) or "classroom": whose thread this is; mCourseId then holds that id.
     */
    private String mTargetType = StudyTargetType.course.toString();
    private ThreadImageAdapter mThreadImageAdapter;
    private CourseThreadDetailReplayAdapter mAdapter;

    {
        mThreadService = new ThreadServiceImpl();
    }

    /**
     * The taskId parameter is stored under the "threadId" key, which initArgumentsData reads back
     * as the thread id. No target type is written, so these arguments resolve to a course.
     */
    public static Bundle createArguments(int courseId, int taskId, boolean isCourseClosed) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCourseClosed", isCourseClosed);
        bundle.putInt("courseId", courseId);
        bundle.putInt("threadId", taskId);
        return bundle;
    }

    /**
     * Arguments for a classroom's thread (id of the classroom instead of the course).
     */
    public static Bundle createClassroomArguments(int classroomId, int threadId) {
        // Classroom threads are never marked closed, so their reply input stays enabled.
        Bundle bundle = createArguments(classroomId, threadId, false);
        bundle.putString("targetType", StudyTargetType.classroom.toString());
        return bundle;
    }

    private boolean isClassroom() {
        return StudyTargetType.classroom.toString().equals(mTargetType);
    }

    @Override
    public int getLastItemId() {
        return mThreadId;
    }

    @Override
    protected void initArgumentsData() {
        mCourseId = getInt("courseId");
        int taskId = getInt("threadId");
        isCourseClosed = getBoolean("isCourseClosed");
        // Any value other than "classroom", including a missing one, falls back to course.
        String targetType = getArguments() == null ? null : getArguments().getString("targetType");
        mTargetType = StudyTargetType.classroom.toString().equals(targetType)
                ? StudyTargetType.classroom.toString() : StudyTargetType.course.toString();

        // When arguments are read again for a different thread, e.g. id 12 then 15, the leftover
        // reply text is cleared. The first load (mThreadId still 0) and a repeat of the same id
        // keep it. The clear is posted to the input's queue rather than done at once.
        if (mThreadId > 0 && taskId > 0 && taskId != mThreadId) {
            getBinding().etReplay.post(() -> getBinding().etReplay.setText(""));
        }
        mThreadId = taskId;
    }

    @Override
    protected void initView(View view) {
        initStatusLayoutManager(getBinding().clContent);
        // Back hides the soft keyboard first and leaves 100 ms later through onBackPressed, which
        // also empties the image list.
        getBinding().ivBack.setOnClickListener(v -> {
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                KeyboardUtils.hideSoftInput(getBinding().etReplay);
            }
            postDelayed(() -> onBackPressed(), 100);

        });
        // Returning true makes the root consume every touch that no child handles, so those
        // touches don't reach views behind this fragment.
        getBinding().getRoot().setOnTouchListener((v, event) -> true);
        getBinding().tvTitle.setText(StringUtils.equals(getType(), "question") ? getString(R.string.label_q_a) : getString(R.string.label_topic));
        initThreadReplayRecyclerView();
        initImagesRecyclerView();

        // A closed course only disables the input; no send listener is attached at all.
        if (isCourseClosed) {
            getBinding().etReplay.setEnabled(false);
        } else {
            getBinding().etReplay.setOnEditorActionListener(new SimpleEditorActionListener() {
                @Override
                protected void onSendAction(String content) {
                    if (StringUtils.isEmpty(content)) {
                        showToast(R.string.lable_content_not_empty);
                        return;
                    }
                    replay(content);
                }
            });
        }
    }

    /**
     * The last argument is true for course targets and false for classroom ones. On success the
     * reply text is cleared and only the reply list is fetched again; the thread detail is not
     * reloaded.
     */
    protected void replay(String content) {
        mThreadService.createQAReplay(WeldemexApp.app.token, mCourseId, mThreadId, content, !isClassroom())
                .subscribe(new SimpleSubscriber<JsonObject>(mSubscriptions, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        getBinding().etReplay.setText("");
                        getQAReplayList();
                    }
                });
    }

    private void initThreadReplayRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerDecoration dividerDrawable = new DividerDecoration(ColorUtils.getColor(R.color.stroke_divider_E1E1E1), SizeUtils.dp2px(0.5f));
        getBinding().recyclerView.addItemDecoration(dividerDrawable);
        mAdapter = new CourseThreadDetailReplayAdapter(mContext);
        getBinding().recyclerView.setAdapter(mAdapter);
    }

    private void initImagesRecyclerView() {
        // A one-row horizontal grid lays the thread images out side by side.
        getBinding().rvImages.setLayoutManager(new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false));
        mThreadImageAdapter = new ThreadImageAdapter(mContext);
        getBinding().rvImages.setAdapter(mThreadImageAdapter);
        // The viewer gets every image URL and a 1-based index, so tapping the first image passes
        // 1.
        mThreadImageAdapter.setOnItemClickListener((adapter, view, position) -> ImageViewerActivity.launch(getUrls(), position + 1));
    }

    /**
     * Picks the classroom or course detail request by target type. The reply list is requested
     * right after subscribing, without waiting for the detail, so the two can finish in either
     * order. On error the message is toasted; code 5001620 closes the screen, and any other code
     * shows the error view.
     */
    @Override
    public void loadData() {
        (isClassroom() ? mThreadService.getClassroomQADetail(mCourseId, mThreadId, WeldemexApp.app.token)
                : mThreadService.getCourseQADetail(mCourseId, mThreadId, WeldemexApp.app.token))
                .subscribe(new SimpleSubscriber<QuestionDetailBean>(mSubscriptions, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingStatusView();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                        if (error.code == 5001620) {
                            onBackPressed();
                        } else {
                            showErrorStatusView();
                        }
                    }

                    @Override
                    public void onSuccess(QuestionDetailBean data) {
                        showSuccessStatusView();
                        setData(data);
                    }
                });
        getQAReplayList();
    }

    /**
     * Replaces the adapter's whole list with the returned resources; no onError override is given
     * here.
     */
    private void getQAReplayList() {
        mThreadService.getQAReplayList(mCourseId, mThreadId, mTargetType, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<QAReplayResultBean>(mSubscriptions) {
                    @Override
                    public void onSuccess(QAReplayResultBean qaReplayResultBean) {
                        mAdapter.setList(qaReplayResultBean.resources);
                    }
                });
    }

    private void setData(QuestionDetailBean data) {
        // Marks the inherited load flag as successful before the views are filled.
        isLoadDataSuc = true;
        QuestionDetailBean.UserBean user = data.getUser();
        GlideApp.with(this).load(user.getAvatar()).into(getBinding().ivHead);
        getBinding().tvName.setText(user.getNickname());
        getBinding().tvTime.setText(data.getShowTime());
        getBinding().tvThreadTitle.setText(data.getTitle());
        // The content is wrapped in the asset template and loaded with the app host as base URL,
        // so relative links and images resolve against that host.
        getBinding().webView.loadDataWithBaseURL(WeldemexApp.app.host, getWrapContent(data.getContent()), "text/html", "utf-8", null);
        // The image strip is shown only when the list is non-null and non-empty.
        if (data.getImgs() != null && data.getImgs().size() > 0) {
            List<ThreadImageAttachment> thumbImgs = new ArrayList<>();
            getBinding().rvImages.setVisibility(View.VISIBLE);
            for (String img : data.getImgs()) {
                // Each image string goes in as the second constructor argument, with an empty
                // first.
                thumbImgs.add(new ThreadImageAttachment("", img));
            }
            mThreadImageAdapter.setList(thumbImgs);
        } else {
            getBinding().rvImages.setVisibility(View.GONE);
        }
    }

    /**
     * Collects getUrl of every attachment in adapter order, so list positions line up with tapped
     * positions.
     */
    private ArrayList<String> getUrls() {
        ArrayList<String> originalUrls = new ArrayList<>();
        for (ThreadImageAttachment attachment : mThreadImageAdapter.getData()) {
            originalUrls.add(attachment.getUrl());
        }
        return originalUrls;
    }

    @Override
    protected void onBackPressed() {
        clearCurrentData();
        super.onBackPressed();
    }

    private void clearCurrentData() {
        // Empties the image adapter's backing list in place before the fragment leaves.
        mThreadImageAdapter.getData().clear();
    }

    /**
     * Reads assets/template.html and replaces every "%content%" with the body; for example
     * "<div>%content%</div>" with "<p>Hi</p>" gives "<div><p>Hi</p></div>". If the asset can't be
     * read, the raw body is returned unwrapped.
     */
    private String getWrapContent(String body) {
        try {
            InputStream is = getContext().getAssets().open("template.html");
            String str = FileIOUtils.readFile(is);
            return str.replace("%content%", body);
        } catch (IOException e) {
            return body;
        }
    }

    @Override
    public boolean isRestoreView() {
        return false;
    }
}
