/*
 * Runs one course's assessment session by calling the assessment service to start, continue,
 * auto-save, pause, submit and review answers, and passes each result to the view or to a
 * caller-supplied listener. Every successful start, continue or report call stores the returned
 * admission ticket in the default MMKV store, and auto-save, pause and the bean-only submit later
 * read it back and attach it to their request bodies. Failures go through showDialog, which picks
 * a dialog from the server error code and from an operation kind (auto save, user save, submit or
 * none), and the retry callbacks re-run the same call with the same bean. The presenter also
 * compresses and uploads images, toggles question favorites, opens linked documents or media and
 * fetches AI analysis text.
 */
package com.weldemex.zhixiang.core.ui.study.assessment;

import android.util.SparseArray;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.utils.SavedAnswerCache;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryService;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class AssessmentPresenter extends BaseRecyclePresenter<AssessmentContract.View> implements AssessmentContract.Presenter {

    /**
     * These kinds tell showDialog which operation failed, so it can choose the retry wording for
     * code 8 and the prefix text for other codes. Callers with no kind pass 0, which has no entry
     * in mDialogMessage.
     */
    private static final int AUTO_SAVE = 1; //自动保存
    private static final int USER_SAVE = 2; //用户主动保存
    private static final int SUBMIT = 3; //提交试卷

    /**
     * Maps AUTO_SAVE, USER_SAVE and SUBMIT to localized failure text. It is filled once in the
     * constructor and read only by the default branch of showDialog.
     */
    private final SparseArray<String> mDialogMessage;

    private final SummaryService mSummaryService;
    private final IAssessmentService mAssessmentService;
    /**
     * Course id that is sent as a string on save, pause and submit bodies and passed to
     * startAnswer and continue. The CourseProject overload of launchRedoAssessment uses the task's
     * own courseId instead.
     */
    private final int mCourseId;

    public AssessmentPresenter(AssessmentContract.View view, int courseId) {
        super(view);
        mSummaryService = new SummaryServiceImpl();
        mAssessmentService = new AssessmentServiceImpl();
        mDialogMessage = new SparseArray<>();
        mCourseId = courseId;
        mDialogMessage.put(AUTO_SAVE, StringUtils.getString(R.string.test_auto_save_failed));
        mDialogMessage.put(USER_SAVE, StringUtils.getString(R.string.test_user_save_failed));
        mDialogMessage.put(SUBMIT, StringUtils.getString(R.string.test_submit_failed));
        // setSupport is called on the class rather than on an instance, so each new presenter
        // resets this cache flag for every user of SavedAnswerCache, based on the version check.
        SavedAnswerCache.setSupport(CompatibleUtils.isSupportVersion(35));
    }

    @Override
    public Observable<Map<String, String>> createAIAnswer(String query, String answer) {
        // Passes straight through with no loading dialog or subscription. The caller subscribes
        // and handles the result.
        return mAssessmentService.createAIAnswer(query, answer);
    }

    @Override
    public void continueAnswer(int answerId) {
        // Unlike getAnswerReport, this method does not show a loading dialog itself, although
        // success dismisses one.
        mAssessmentService.continueAnswerCourseId(answerId, mCourseId, WeldemexApp.app.token).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
            @Override
            public void onNext(AssessmentDataBean assessmentDataBean) {
                getView().dismissLoadingDialog();
                // The ticket is stored before the view receives the data, so any save, pause or
                // submit the view triggers next reads this record's ticket.
                saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                getView().setStartAnswerData(assessmentDataBean);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // Kind 0 and a null listener mean the default branch has an empty prefix and no
                // retry action is supplied for code 8.
                showDialog(error, 0, null);
            }
        });
    }

    @Override
    public void getAnswerReport(int answerSceneId, int answerRecordId) {
        getView().showLoadingDialog("");
        mAssessmentService.getAnswerReport(answerRecordId, WeldemexApp.app.token).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
            @Override
            public void onNext(AssessmentDataBean assessmentDataBean) {
                getView().dismissLoadingDialog();
                // Stamps the requested record id onto the returned bean before it is passed on.
                assessmentDataBean.setAnswerRecordId(answerRecordId);
                saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                // With favorites supported, the view gets the data only after the favorites
                // request succeeds, inside getAssessmentQuestionFavoritesByAssessmentId. Without
                // support, the favorite controls are hidden and the data goes straight to the
                // view.
                if (isSupportItemBankFavorite()) {
                    getAssessmentQuestionFavoritesByAssessmentId(assessmentDataBean);
                } else {
                    assessmentDataBean.hideItemFavoriteView();
                    getView().setStartAnswerData(assessmentDataBean);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // A report failure does not use showDialog. The screen closes and the message
                // appears as a toast.
                getView().dismissLoadingDialog();
                getView().close();
                getView().showToast(error.message);
            }
        });
    }

    @Override
    public void startAnswer(int assessmentId) {
        // Passes 0 for both task id and answer scene id, so the answer is started without a task
        // or scene.
        mAssessmentService.startAnswer(assessmentId, 0, 0, mCourseId, WeldemexApp.app.token).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
            @Override
            public void onNext(AssessmentDataBean assessmentDataBean) {
                getView().dismissLoadingDialog();
                saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                getView().setStartAnswerData(assessmentDataBean);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showDialog(error, 0, null);
            }
        });
    }

    @Override
    public void startAnswer(int assessmentId, int taskId, int answerSceneId) {
        // Same flow as the single-argument form, but the task and scene ids are sent to the
        // service.
        mAssessmentService.startAnswer(assessmentId, taskId, answerSceneId, mCourseId, WeldemexApp.app.token).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
            @Override
            public void onNext(AssessmentDataBean assessmentDataBean) {
                getView().dismissLoadingDialog();
                saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                getView().setStartAnswerData(assessmentDataBean);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showDialog(error, 0, null);
            }
        });
    }

    /**
     * Sets the course id and the stored ticket on the bean before sending. Success calls
     * finishTask, then hands the record to the listener, then redirects to the report only if
     * redirect is true.
     */
    @Override
    public void submitAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean redirect) {
        getView().showLoadingDialog("");
        assessmentResponseBean.setCourseId("" + mCourseId);
        assessmentResponseBean.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.submitAnswer(assessmentResponseBean).subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {

            @Override
            public void onNext(AnswerRecordBean answerRecordBean) {
                getView().dismissLoadingDialog();
                getView().finishTask(answerRecordBean);
                reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                if (redirect) {
                    getView().redirectAssessmentReportActivity(answerRecordBean.getId());
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // The retry button calls submitAnswer again with the same bean and flags. That
                // call sets the course id again and re-reads the ticket from MMKV.
                super.onError(error);
                getView().dismissLoadingDialog();
                showDialog(error, SUBMIT, velocityAlertDialog -> {
                    submitAnswer(assessmentResponseBean, reportAnswerSuccessListener, redirect);
                    velocityAlertDialog.dismiss();
                });
            }
        });
    }

    /**
     * With isFlag true, only answerRecordId is sent through finishAnswer and the bean is ignored.
     * With isFlag false, the bean gets the course id but no ticket. Unlike the other overload,
     * success here does not call finishTask.
     */
    @Override
    public void submitAnswer(boolean isFlag, int answerRecordId, AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean redirect) {
        getView().showLoadingDialog("");
        Observable<AnswerRecordBean> observable;
        if (isFlag) {
            observable = mAssessmentService.finishAnswer(answerRecordId);
        } else {
            assessmentResponseBean.setCourseId(mCourseId + "");
            observable = mAssessmentService.submitAnswer(assessmentResponseBean);
        }
        observable.subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {

            @Override
            public void onNext(AnswerRecordBean answerRecordBean) {
                getView().dismissLoadingDialog();
                reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                if (redirect) {
                    getView().redirectAssessmentReportActivity(answerRecordBean.getId());
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().dismissLoadingDialog();
                // Uses kind 0 with no listener, so this failure offers no retry action.
                showDialog(error, 0, null);
            }
        });
    }

    @Override
    public void submitSingle(AssessmentSingleAnswer assessmentResponseBean, CallBackListener<AssessmentSingleResponse> callBackListener) {
        // No loading dialog is shown. This subscriber is built without mSubscriptions, unlike most
        // calls in this class.
        mAssessmentService.submitSingle(assessmentResponseBean).subscribe(new BaseSubscriber<AssessmentSingleResponse>() {
            @Override
            public void onNext(AssessmentSingleResponse assessmentSingleResponse) {
                callBackListener.success(assessmentSingleResponse);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showDialog(error, 0, null);
            }
        });
    }

    @Override
    public void saveAnswer(AssessmentResponseBean assessmentResponseBean) {
        assessmentResponseBean.setCourseId("" + mCourseId);
        assessmentResponseBean.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.saveAnswer(assessmentResponseBean, WeldemexApp.app.token).subscribe(new BaseSubscriber<Void>(mSubscriptions) {

            @Override
            public void onError(ErrorResult.Error error) {
                showDialog(error, AUTO_SAVE, velocityAlertDialog -> {
                    saveAnswer(assessmentResponseBean);
                    velocityAlertDialog.dismiss();
                });
            }

            // The response type is Void, so there is nothing to handle on success.
            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener) {
        getView().showLoadingDialog("");
        assessmentResponseBean.setCourseId("" + mCourseId);
        assessmentResponseBean.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.pauseAnswer(assessmentResponseBean, WeldemexApp.app.token).subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {

            @Override
            public void onNext(AnswerRecordBean answerRecordBean) {
                getView().dismissLoadingDialog();
                reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                getView().close();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().dismissLoadingDialog();
                showDialog(error, USER_SAVE, velocityAlertDialog -> {
                    pauseAnswer(assessmentResponseBean, reportAnswerSuccessListener);
                    velocityAlertDialog.dismiss();
                });
            }
        });
    }

    @Override
    public void uploadFile(File file, UploadSuccessListener uploadSuccessListener) {
        getView().showLoadingDialog("");
        mAssessmentService.uploadFiles(file, WeldemexApp.app.token).subscribe(new BaseSubscriber<Map<String, String>>(mSubscriptions) {
            @Override
            public void onNext(Map<String, String> uploadFile) {
                getView().dismissLoadingDialog();
                uploadSuccessListener.uploadFilesSuccess(uploadFile);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                getView().dismissLoadingDialog();
                getView().showToast(error.message);
            }
        });
    }

    @Override
    public void uploadFiles(UploadSuccessListener listener, File... files) {
        // Filled inside onNext before concat subscribes. The list is created anew on every call,
        // so results from earlier calls are not mixed in.
        List<Observable<HashMap<String, String>>> observables = new ArrayList<>();
        Observable.just(Arrays.asList(files))
                .observeOn(Schedulers.io())
                .map(filesList -> {
                    // If compression throws, a toast shows the exception message and the
                    // uncompressed list is passed on instead.
                    List<File> resultFiles = filesList;
                    try {
                        resultFiles = Luban.with(ActivityUtils.getTopActivity()).load(filesList).get();
                    } catch (Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                    return resultFiles;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<File>>() {
                    @Override
                    public void onNext(List<File> fileList) {
                        for (int i = 0; i < fileList.size(); i++) {
                            File fileItem = fileList.get(i);
                            // 1-based position of the file, passed along with the failure toast.
                            final int index = i + 1;
                            Observable<HashMap<String, String>> observable = mAssessmentService.uploadFile(fileItem).flatMap(resourceUploadStatus -> {
                                HashMap<String, String> uploadResult = new HashMap<>();
                                // An upload counts as successful only when the response has an
                                // "id" key; the URL then comes from the "uri" key. Example: {id:7,
                                // uri:"a.png"} becomes {code:"200", url:"a.png"}, while a response
                                // without id becomes {code:"-1"} with no url.
                                if (resourceUploadStatus.get("id") != null) {
                                    uploadResult.put("code", "200");
                                    uploadResult.put("url", (String) resourceUploadStatus.get("uri"));
                                } else {
                                    uploadResult.put("code", "-1");
                                    ToastUtils.showShort("图片上传失败！", index);
                                }
                                return Observable.just(uploadResult);
                            });
                            observables.add(observable);
                        }
                        // concat subscribes to each upload only after the previous one completes,
                        // so uploads run one at a time. No onError is overridden here, so errors
                        // go to BaseSubscriber's default handling.
                        Observable.concat(observables).subscribe(new BaseSubscriber<HashMap<String, String>>() {
                            @Override
                            public void onNext(HashMap<String, String> ret) {
                                listener.uploadFilesSuccess(ret);
                            }
                        });
                    }
                });
    }

    /**
     * Compresses a single image into the app's external "compressImages" directory. Luban's
     * ignoreBy(500) leaves images under 500 KB uncompressed. On any exception the message is
     * logged and the original file is returned.
     */
    private File compress(File file) {
        try {
            return Luban.with(getView().getContext())
                    .load(file)
                    .setTargetDir(getView().getContext().getExternalFilesDir("compressImages").toString())
                    .ignoreBy(500)
                    .get().get(0);
        } catch (Exception e) {
            LogUtils.d("compress", e.getMessage());
        }
        return file;
    }

    @Override
    public void launchRedoAssessment(int assessmentId) {
        getView().showLoadingDialog("");
        mAssessmentService.startAnswer(assessmentId, 0, 0, mCourseId, WeldemexApp.app.token).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
            @Override
            public void onNext(AssessmentDataBean assessmentDataBean) {
                getView().dismissLoadingDialog();
                saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                getView().launchStartAnswer(assessmentDataBean);
                getView().close();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().dismissLoadingDialog();
                showDialog(error, 0, null);
            }
        });
    }

    @Override
    public void launchRedoAssessment(CourseProject course, CourseTaskBean courseTaskBean) {
        getView().showLoadingDialog("");
        // Exercise tasks on a supported version fetch the exercise summary and open the
        // introduction screen. All other tasks start an answer using the task id as the assessment
        // id and the task's own courseId, not mCourseId.
        if (StringUtils.equals(courseTaskBean.type, "exercise") && CompatibleUtils.isSupportVersion(32)) {
            mSummaryService.getExerciseSummary(course.id, courseTaskBean.id, courseTaskBean.getMediaId())
                    .subscribe(new BaseSubscriber<HWSummaryBean>() {
                        @Override
                        public void onNext(HWSummaryBean hwSummaryBean) {
                            getView().dismissLoadingDialog();
                            ExerciseIntroduceActivity.launch(courseTaskBean, course, hwSummaryBean);
                            getView().close();
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            getView().dismissLoadingDialog();
                            // On summary failure only a toast is shown and this screen stays open.
                            ToastUtils.showShort(error.message);
                        }
                    });
        } else {
            mAssessmentService.startAnswer(courseTaskBean.id, 0, 0, courseTaskBean.courseId, WeldemexApp.app.token).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
                @Override
                public void onNext(AssessmentDataBean assessmentDataBean) {
                    getView().dismissLoadingDialog();
                    saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                    getView().launchStartAnswer(assessmentDataBean);
                    getView().close();
                }

                @Override
                public void onError(ErrorResult.Error error) {
                    super.onError(error);
                    getView().dismissLoadingDialog();
                    showDialog(error, 0, null);
                }
            });
        }

    }

    @Override
    public void saveQuestionFavorite(String resourceNo, String status, ItemQuestion question, CallBackListener callBackListener) {
        // status and the question id are parsed with Integer.parseInt, so a non-numeric value
        // throws NumberFormatException before any request is sent. Both success and error go to
        // callBackListener.success, so the caller must tell them apart by the object's type.
        mAssessmentService.saveQuestionFavorite(resourceNo, Integer.parseInt(status), Integer.parseInt(question.getId()), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemQuestionFavorite>(mSubscriptions, true) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        callBackListener.success(error);
                    }

                    @Override
                    public void onNext(ItemQuestionFavorite itemQuestionFavorite) {
                        ToastUtils.showShort(R.string.favorite_success);
                        callBackListener.success(itemQuestionFavorite);
                    }
                });
    }

    @Override
    public void cancelQuestionFavorite(ItemQuestion question, CallBackListener callBackListener) {
        // As with saving, an error is delivered through success(). This subscriber passes false
        // rather than true, and it calls super.onError before forwarding the error.
        mAssessmentService.cancelQuestionFavorite(question, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, false) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        callBackListener.success(error);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        ToastUtils.showShort(R.string.cancel_favorite_text);
                        callBackListener.success(jsonObject);
                    }
                });
    }

    @Override
    public void getAssessmentQuestionFavoritesByAssessmentId(AssessmentDataBean assessmentDataBean) {
        mAssessmentService.getAssessmentQuestionFavoritesByAssessmentId(assessmentDataBean.getAssessment().getId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<ItemQuestionFavorite>>(mSubscriptions, true) {
                    @Override
                    public void onNext(List<ItemQuestionFavorite> favoriteList) {
                        assessmentDataBean.setQuestionFavorite(favoriteList);
                        getView().setStartAnswerData(assessmentDataBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }
                });
    }

    @Override
    public void getResource(String resourceNo, String fileName, CallBackListener<Map<String, String>> callBackListener) {
        mAssessmentService.getItemDetail(resourceNo).subscribe(new BaseSubscriber<ItemDetail>(true) {
            @Override
            public void onNext(ItemDetail itemDetail) {
                if (itemDetail.isResult()) {
                    if (StringUtils.equals(itemDetail.getData().getType(), "document")) {
                        getView().showDoc(itemDetail, fileName);
                    } else if (StringUtils.equals(itemDetail.getData().getType(), "video")
                            || StringUtils.equals(itemDetail.getData().getType(), "audio")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("resNo", resourceNo);
                        map.put("token", itemDetail.getData().getToken());
                        callBackListener.success(map);
                    }
                } else {
                    ToastUtils.showShort(itemDetail.getMsg());
                }
            }
        });
    }

    @Override
    public void getAIAnalysis(int questionId, int answerRecordId) {
        mAssessmentService.getAIAnalysis(questionId, answerRecordId).subscribe(new BaseSubscriber<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> stringStringMap) {
                getView().sendComposeQuestion(stringStringMap.get("content"), stringStringMap.get("question"));
            }
        });
    }

    /**
     * Stored in the default MMKV instance under one fixed key. Each new start, continue or report
     * overwrites it, and it is shared by every presenter instance.
     */
    private void saveAdmissionTicket(String admissionTicket) {
        MMKV.defaultMMKV().encode("admission_ticket", admissionTicket);
    }

    /**
     * Returns the ticket from the latest successful start, continue or report, including one saved
     * by an earlier presenter instance.
     */
    private String getAdmissionTicket() {
        return MMKV.defaultMMKV().decodeString("admission_ticket");
    }

    /**
     * Posts the course-closed event first, then branches on error.code. The listed codes get a
     * single exit button that closes the screen. 50095211 also finishes the top activity, and
     * 50095210 shows the update dialog. Code 8 shows a retry dialog worded by errorType, and any
     * other code shows a combined message.
     */
    private void showDialog(ErrorResult.Error error, int errorType, ESAlertDialog.DialogButtonClickListener buttonClickListener) {
        checkCourseClosed(error);
        switch (error.code) {
            case 4004004:
            case 4004003:
            case 5001620:
            case 5002219:
            case 50095103:
            case 50095209:
            case 50095204:
                getView().showErrorDialog(error.message, StringUtils.getString(R.string.exit_test),
                        null, dialog -> {
                            dialog.dismiss();
                            getView().close();
                        });
                break;
            case 50095211:
                getView().showErrorDialog(error.message, StringUtils.getString(R.string.exit_fresh),
                        null, dialog -> {
                            dialog.dismiss();
                            getView().close();
                            // Runs after close(), so it finishes whatever activity is on top at
                            // that moment.
                            ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                        });
                break;
            case 50095210:
                getView().showUpdateDialog();
                break;
            // Only this branch uses buttonClickListener, as the action of its retry button. The
            // cancel button gets no action from here.
            case 8:
                if (errorType == AUTO_SAVE) {
                    getView().showErrorDialog(StringUtils.getString(R.string.auto_save_network_error), StringUtils.getString(R.string.redo_save),
                            StringUtils.getString(R.string.cancel), buttonClickListener);
                } else if (errorType == USER_SAVE) {
                    getView().showErrorDialog(StringUtils.getString(R.string.save_network_error), StringUtils.getString(R.string.redo_save),
                            StringUtils.getString(R.string.cancel), buttonClickListener);
                } else if (errorType == SUBMIT) {
                    getView().showErrorDialog(StringUtils.getString(R.string.submit_network_error), StringUtils.getString(R.string.redo_submit),
                            StringUtils.getString(R.string.cancel), buttonClickListener);
                } else {
                    getView().showErrorDialog(StringUtils.getString(R.string.network_error), StringUtils.getString(R.string.redo),
                            StringUtils.getString(R.string.cancel), buttonClickListener);
                }
                break;
            default:
                // Example: SUBMIT with message "m" and trace "t" gives "<submit failed
                // text>\nm\nt". Kind 0 has no entry, so the text starts with an empty line.
                String dialogContent = String.format("%s\n%s\n%s", mDialogMessage.get(errorType, ""), error.message, error.traceId);
                getView().showErrorDialog(dialogContent, StringUtils.getString(R.string.exit_test),
                        StringUtils.getString(R.string.cancel), dialog -> {
                            dialog.dismiss();
                            getView().close();
                        });
        }
    }

    /**
     * Runs before the switch in showDialog, so the event is posted alongside whichever dialog that
     * code gets.
     */
    private void checkCourseClosed(ErrorResult.Error error) {
        // 5001620: course closed
        if (5001620 == error.code) {
            EventBus.getDefault().post(new MessageEvent<Void>(73));
        }
    }

    /**
     * Favorite support depends only on this version check, which decides whether getAnswerReport
     * loads favorites before showing data.
     */
    private boolean isSupportItemBankFavorite() {
        return CompatibleUtils.isSupportVersion(14);
    }
}
