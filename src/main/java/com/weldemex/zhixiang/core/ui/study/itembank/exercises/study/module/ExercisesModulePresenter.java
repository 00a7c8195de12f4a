/*
 * Drives an item-bank exercise session for its view. It starts or resumes an answer record, saves,
 * pauses and submits answers, reviews single questions, uploads photos, fetches media and toggles
 * question favorites, each by subscribing to an observable from one of two service objects. Start,
 * resume and report calls store the record's admission ticket in the default MMKV instance under
 * one key. Save, pause and the three-argument submit read that ticket back into the outgoing
 * payload, so they carry a ticket only after a start or resume has succeeded. Failures from most
 * answer flows go through showDialog, which picks an exit or retry dialog from the error code and
 * the kind of operation that failed.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module;

import android.util.SparseArray;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.weldemex.itemcard.bean.ReviewReport;
import com.weldemex.itemcard.bean.SubmitReviewReport;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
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

/**
 * Presenter bound to ExercisesModuleContract.View; every result goes back to the view through
 * getView(), and most calls pass the inherited mSubscriptions into their BaseSubscriber.
 */
public class ExercisesModulePresenter extends BaseRecyclePresenter<ExercisesModuleContract.View> implements ExercisesModuleContract.Presenter {
    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();
    /**
     * Operation kinds passed as codeType to showDialog; they choose the network-error wording and
     * the prefix text taken from mDialogMessage. Kind 0, used by the start and resume flows, has
     * no entry and falls back to the generic texts.
     */
    private static final int AUTO_SAVE = 1;
    private static final int USER_SAVE = 2;
    private static final int SUBMIT = 3;
    /**
     * Maps each operation kind to its localized failure text; it is filled in the constructor and
     * read in showDialog's default branch.
     */
    private final SparseArray<String> mDialogMessage = new SparseArray<>();
    private final IItemBankExerciseStudyService mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();

    /**
     * Resolves the three failure texts once, at construction, from the string resources current at
     * that moment.
     */
    public ExercisesModulePresenter(ExercisesModuleContract.View view) {
        super(view);
        mDialogMessage.put(AUTO_SAVE, StringUtils.getString(R.string.test_auto_save_failed));
        mDialogMessage.put(USER_SAVE, StringUtils.getString(R.string.test_user_save_failed));
        mDialogMessage.put(SUBMIT, StringUtils.getString(R.string.test_submit_failed));
    }

    @Override
    public void startAssessmentsExercises(int projectId, int moduleId, int assessmentId) {
        // Starts an assessment-based session. On success the admission ticket is stored before the
        // view gets the data, so later saves and submits can attach it. Errors go to showDialog
        // with kind 0 and no retry listener.
        mItemBankExerciseStudyService.startAssessmentsExercises(projectId,moduleId,assessmentId, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions,true) {
            @Override
            public void onNext(AssessmentDataBean data) {
                getView().dismissLoadingDialog();
                saveAdmissionTicket(data.getAnswerRecord().getAdmissionTicket());
                getView().setStartAnswerData(data);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showDialog(error, 0, null);
            }
        });
    }

    @Override
    public void startChapterExercises(int projectId, int moduleId, int chapterId, int chapterCategoryModuleId) {
        // The service receives chapterCategoryModuleId before chapterId, the reverse of this
        // method's parameter order; success and failure handling match startAssessmentsExercises.
        mItemBankExerciseStudyService.startChapterExercises(projectId,moduleId,chapterCategoryModuleId,chapterId, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions,true) {
            @Override
            public void onNext(AssessmentDataBean data) {
                getView().dismissLoadingDialog();
                saveAdmissionTicket(data.getAnswerRecord().getAdmissionTicket());
                getView().setStartAnswerData(data);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showDialog(error, 0, null);
            }

        });
    }

    @Override
    public void continueAnswer(int answerRecordId, int exerciseId) {
        // Resumes an existing answer record from a given exercise using the app-wide token rather
        // than ApiTokenUtils; like the start calls it refreshes the stored admission ticket before
        // handing the data to the view.
        mAssessmentService.continueAnswerExerciseId(answerRecordId, exerciseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {

                    @Override
                    public void onNext(AssessmentDataBean data) {
                        getView().dismissLoadingDialog();
                        saveAdmissionTicket(data.getAnswerRecord().getAdmissionTicket());
                        getView().setStartAnswerData(data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showDialog(error, 0, null);
                    }
                });
    }

    @Override
    public void submitAnswer(AssessmentResponseBean jsonObject, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult) {
        // Stamps the stored admission ticket onto the payload before sending it. On success the
        // listener receives the record and, when the flag is set, the view opens the report for
        // that record's id.
        getView().showLoadingDialog("");
        jsonObject.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.submitAnswer(jsonObject).subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {
            @Override
            public void onNext(AnswerRecordBean answerRecordBean) {
                getView().dismissLoadingDialog();
                reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                if (isNeedRedirectToAssessmentResult) getView().redirectAssessmentReportActivity(answerRecordBean.getId());
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                getView().dismissLoadingDialog();
                // Retry re-enters this same method with the same payload and flags, so the ticket
                // is re-read and the loading dialog shown again; the dialog is dismissed after the
                // new request has been issued.
                showDialog(error, SUBMIT, fragment -> {
                    submitAnswer(jsonObject,reportAnswerSuccessListener,isNeedRedirectToAssessmentResult);
                    fragment.dismiss();
                });
            }
        });
    }

    @Override
    public void submitAnswer(boolean lastSection, int answerRecordId, AssessmentResponseBean jsonObject,
                                  ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult) {
        getView().showLoadingDialog("");
        // When lastSection is true only answerRecordId is used and the payload is not sent;
        // otherwise the payload is submitted. This overload attaches no admission ticket, and its
        // errors use kind 0 with no retry listener.
        Observable<AnswerRecordBean> submitObservable = lastSection ? mAssessmentService.finishAnswer(answerRecordId)
                : mAssessmentService.submitAnswer(jsonObject);
        submitObservable.subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {
            @Override
            public void onNext(AnswerRecordBean answerRecordBean) {
                getView().dismissLoadingDialog();
                reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                if (isNeedRedirectToAssessmentResult) getView().redirectAssessmentReportActivity(answerRecordBean.getId());
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().dismissLoadingDialog();
                showDialog(error, 0, null);
            }
        });
    }

    @Override
    public void submitSingle(AssessmentSingleAnswer assessmentSingleAnswer, CallBackListener<AssessmentSingleResponse> listener) {
        // Submits one question's answer; success goes straight to the listener, while failure only
        // shows a toast, so the listener is not called on error.
        mAssessmentService.submitSingle(assessmentSingleAnswer)
                .subscribe(new BaseSubscriber<AssessmentSingleResponse>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentSingleResponse assessmentSingleResponse) {
                        listener.success(assessmentSingleResponse);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    @Override
    public void reviewSingle(AssessmentSingleAnswer assessmentSingleAnswer, CallBackListener<AssessmentSingleResponse> listener) {
        // Same flow as submitSingle, but against the service's review call.
        mAssessmentService.reviewSingle(assessmentSingleAnswer)
                .subscribe(new BaseSubscriber<AssessmentSingleResponse>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentSingleResponse assessmentSingleResponse) {
                        listener.success(assessmentSingleResponse);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    @Override
    public void saveAnswer(AssessmentResponseBean jsonObject) {
        // Background save with no loading dialog, and success is ignored. On failure showDialog
        // gets AUTO_SAVE, whose network branch offers a retry that calls saveAnswer again with the
        // same payload.
        jsonObject.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.saveAnswer(jsonObject, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Void>(mSubscriptions) {
                    @Override
                    public void onNext(Void aVoid) {
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showDialog(error, AUTO_SAVE, fragment -> {
                            saveAnswer(jsonObject);
                            fragment.dismiss();
                        });
                    }
                });
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean assesmentResponse,
                                 ReportAnswerSuccessListener reportAnswerSuccessListener) {
        // Pauses the record: after success the listener gets the record and the view closes. A
        // failure offers a USER_SAVE retry that repeats the whole pause, loading dialog included.
        getView().showLoadingDialog("");
        assesmentResponse.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.pauseAnswer(assesmentResponse, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {
                    @Override
                    public void onNext(AnswerRecordBean answerRecordBean) {
                        getView().dismissLoadingDialog();
                        reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                        getView().close();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().dismissLoadingDialog();
                        showDialog(error, USER_SAVE, fragment -> {
                            pauseAnswer(assesmentResponse, reportAnswerSuccessListener);
                            fragment.dismiss();
                        });
                    }
                });
    }

    @Override
    public void getAnswerReport(int answerRecordId) {
        // Loads a record's report for display: the requested id is copied onto the data and
        // favorite controls are hidden before the view receives it. On error the view closes and
        // shows a toast instead of a dialog.
        getView().showLoadingDialog("");
        mAssessmentService.getAnswerReport(answerRecordId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentDataBean data) {
                        getView().dismissLoadingDialog();
                        data.setAnswerRecordId(answerRecordId);
                        data.hideItemFavoriteView();
                        saveAdmissionTicket(data.getAnswerRecord().getAdmissionTicket());
                        getView().setStartAnswerData(data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().dismissLoadingDialog();
                        getView().close();
                        getView().showToast(error.message);
                    }
                });
    }


    /**
     * Restarts an assessment: the assessment id arrives as a string and is parsed, so a
     * non-numeric id throws NumberFormatException before any request. On success the view launches
     * a new answer screen with the data and then closes itself; no admission ticket is stored
     * here.
     */
    public void launchRedoAssessment(ItemBankExercisesProject itemBankExercisesProject, AssessmentCategory assessmentCategory) {
        getView().showLoadingDialog("");
        mItemBankExerciseStudyService.startAssessmentsExercises(itemBankExercisesProject.getId(), assessmentCategory.getModuleId(), Integer.parseInt(assessmentCategory.getAssessment().getId()), ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
            @Override
            public void onNext(AssessmentDataBean data) {
                getView().dismissLoadingDialog();
                getView().launchStartAnswer(data);
                getView().close();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                getView().dismissLoadingDialog();
                getView().showToast(error.message);
            }
        });
    }

    /**
     * Passes 0 as chapterCategoryModuleId and the chapter category's id as chapterId, following
     * the service's argument order seen in startChapterExercises.
     */
    public void launchRedoChapter(ItemBankExercisesProject itemBankExercisesProject, ChapterCategory chapterCategory, int moduleId) {
        getView().showLoadingDialog("");
        mItemBankExerciseStudyService.startChapterExercises(itemBankExercisesProject.getId(), moduleId, 0, chapterCategory.getId(), ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
            @Override
            public void onNext(AssessmentDataBean data) {
                getView().dismissLoadingDialog();
                getView().launchStartAnswer(data);
                getView().close();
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
    public void uploadFiles(File photo, UploadSuccessListener uploadSuccessListener) {
        getView().showLoadingDialog("");
        mAssessmentService.uploadFiles(photo,WeldemexApp.app.token).subscribe(new BaseSubscriber<Map<String,String>>(mSubscriptions) {
            @Override
            public void onNext(Map<String, String> map) {
                getView().dismissLoadingDialog();
                uploadSuccessListener.uploadFilesSuccess(map);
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
    public void uploadFiles(UploadSuccessListener listener, File... file) {
        // Holds one upload observable per file; it is filled inside onNext below and then
        // concatenated.
        List<Observable<HashMap<String, String>>> observables = new ArrayList<>();
        // Luban compression runs on the io scheduler with the top activity as context. If it
        // throws, the message is toasted and the uncompressed list is passed on instead, so the
        // uploads still go ahead.
        Observable.just(Arrays.asList(file)).observeOn(Schedulers.io()).map(
                list -> {
                    List<File> files = list;
                    try {
                        files = Luban.with(ActivityUtils.getTopActivity()).load(list).get();
                    } catch (Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                    return files;
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<File>>() {
            @Override
            public void onNext(List<File> files) {
                // Each upload result is reduced to a map: code "200" plus the url from the
                // response's uri key when an id is present, otherwise code "-1". finalI is the
                // 1-based position, so the second file gives 2, used as the format argument of the
                // failure toast.
                for (int i = 0, filesSize = files.size(); i < filesSize; i++) {
                    File photo = files.get(i);
                    int finalI = i + 1;
                    observables.add(
                            mAssessmentService.uploadFile(photo).flatMap(map -> {
                                HashMap<String, String> hashMap = new HashMap<>();
                                if (map.get("id") != null) {
                                    hashMap.put("code","200");
                                    hashMap.put("url",(String) map.get("uri"));
                                } else {
                                    hashMap.put("code","-1");
                                    ToastUtils.showShort("图片上传失败！", finalI);
                                }
                                return Observable.just(hashMap);
                            }));
                }
                // concat subscribes to the uploads one after another, so the listener is called
                // once per file in input order; with three files it receives three maps in file
                // order.
                Observable.concat(observables).subscribe(new BaseSubscriber<HashMap<String, String>>() {
                    @Override
                    public void onNext(HashMap<String, String> stringStringHashMap) {
                        listener.uploadFilesSuccess(stringStringHashMap);
                    }
                });
            }
        });
    }

    @Override
    public void getResource(String mediaId, String mediaName, CallBackListener<Map<String, String>> resourceListener) {
        // Routes a media item by its type: document and ppt are opened by the view with mediaName,
        // while video and audio hand resNo and the returned token to the listener. Other types do
        // nothing, and a false result shows the server message.
        mAssessmentService.getItemDetail(mediaId).subscribe(new BaseSubscriber<ItemDetail>(true) {
            @Override
            public void onNext(ItemDetail itemDetail) {
                if (itemDetail.isResult()) {
                    if (StringUtils.equals(itemDetail.getData().getType(), "document") || StringUtils.equals(itemDetail.getData().getType(), "ppt")) {
                        getView().showDoc(itemDetail, mediaName);
                    } else if (StringUtils.equals(itemDetail.getData().getType(), "video") || StringUtils.equals(itemDetail.getData().getType(), "audio")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("resNo", mediaId);
                        map.put("token", itemDetail.getData().getToken());
                        resourceListener.success(map);
                    }
                } else {
                    ToastUtils.showShort(itemDetail.getMsg());
                }
            }
        });
    }

    /**
     * 保存准考证
     *
     * @param admissionTicket 准考证
     */
    private void saveAdmissionTicket(String admissionTicket) {
        // Stored in the process-wide default MMKV instance under a fixed key, so each new session
        // overwrites the previous ticket.
        MMKV.defaultMMKV().encode("admission_ticket", admissionTicket);

    }

    private String getAdmissionTicket() {
        // Returns whatever saveAdmissionTicket last wrote; nothing here checks that the ticket
        // belongs to the current record.
        return MMKV.defaultMMKV().decodeString("admission_ticket");
    }

    /**
     * Lets checkItemBankClosed broadcast first, then matches error.code. Listed server codes show
     * the message with an exit button that closes the view. Code 8 shows a network-error dialog
     * whose wording and retry label follow codeType and which receives the caller's listener. Any
     * other code builds a combined message and offers exit or cancel.
     */
    private void showDialog(ErrorResult.Error error, int codeType, ESAlertDialog.DialogButtonClickListener buttonClickListener) {
        checkItemBankClosed(error);
        switch (error.code) {
            case 4036803:
            case 50095204:
            case 50095209:
            case 4004003:
            case 4004004:
            case 50095103:
            case 5002219:
                // These codes end the session: no negative label is passed, and the positive
                // handler dismisses the dialog and closes the view.
                getView().showErrorDialog(error.message, StringUtils.getString(R.string.exit_test), null, dialog -> {
                    dialog.dismiss();
                    ((ExercisesModuleContract.View)getView()).close();
                });
                break;

            case 4037501:
            case 4037519:
                String exit_test = StringUtils.getString(R.string.exit_test);
                getView().showErrorDialog(error.message, exit_test, null, dialog -> {
                    dialog.dismiss();
                    ((ExercisesModuleContract.View)getView()).close();
                });
                break;

            case 50095211:
                // Besides closing the view, this handler finishes the activity that ActivityUtils
                // reports on top at click time.
                getView().showErrorDialog(error.message, StringUtils.getString(R.string.exit_fresh), null, dialog -> {
                    dialog.dismiss();
                    ((ExercisesModuleContract.View)getView()).close();
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                });
                break;

            case 8:
                //抛出网络异常
                if (codeType == AUTO_SAVE) {
                    // For AUTO_SAVE and USER_SAVE the button offers to save again; the listener
                    // passed in is the retry lambda from saveAnswer or pauseAnswer, and for SUBMIT
                    // it is the one from the three-argument submitAnswer.
                    getView().showErrorDialog(StringUtils.getString(R.string.auto_save_network_error), StringUtils.getString(R.string.redo_save), StringUtils.getString(R.string.cancel), buttonClickListener);
                } else if (codeType == USER_SAVE) {
                    getView().showErrorDialog(StringUtils.getString(R.string.save_network_error), StringUtils.getString(R.string.redo_save), StringUtils.getString(R.string.cancel), buttonClickListener);
                } else if (codeType == SUBMIT) {
                    getView().showErrorDialog(StringUtils.getString(R.string.submit_network_error), StringUtils.getString(R.string.redo_submit), StringUtils.getString(R.string.cancel), buttonClickListener);
                } else {
                    // Kind 0 from the start, resume and five-argument submit flows lands here with
                    // a null listener.
                    getView().showErrorDialog(StringUtils.getString(R.string.network_error), StringUtils.getString(R.string.redo), StringUtils.getString(R.string.cancel), buttonClickListener);
                }
                break;
            default:
                //抛出其他异常，点击返回退出考试
                StringBuilder msg = new StringBuilder();
                if (!StringUtils.isEmpty(mDialogMessage.get(codeType))) {
                    msg.append(mDialogMessage.get(codeType)).append("\n");
                }
                if(!StringUtils.isEmpty(error.message)) {
                    msg.append(error.message).append("\n");
                }
                if(!StringUtils.isEmpty(error.traceId)) {
                    msg.append(error.traceId);
                }
                getView().showErrorDialog(msg.toString(), StringUtils.getString(R.string.exit_test), StringUtils.getString(R.string.cancel), dialog -> {
                    dialog.dismiss();
                    ((ExercisesModuleContract.View)getView()).close();
                });
                break;
        }
    }

    private void checkItemBankClosed(ErrorResult.Error error) {
        // 4036803 is also in showDialog's exit list, so this broadcast accompanies the exit
        // dialog.
        if(4036803 == error.code) {
            // 题库已关闭
            EventBus.getDefault().post(new MessageEvent<>(72));
        }
    }

    /**
     * Submits a review report, then opens the report screen for the record id, which comes back as
     * a string and is parsed to int. The loading dialog is dismissed in onFinish before the
     * superclass's handling runs.
     */
    public void submitExercisesReviewReport(int answerRecordId, SubmitReviewReport submitReviewReport) {
        getView().showLoadingDialog("");
        mItemBankExerciseStudyService.submitExercisesReviewReport(answerRecordId,submitReviewReport,ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<ReviewReport>(mSubscriptions,true) {
            @Override
            public void onNext(ReviewReport reviewReport) {
                getView().redirectAssessmentReportActivity(Integer.parseInt(reviewReport.getAnswer_record_id()));
            }

            @Override
            public void onFinish() {
                getView().dismissLoadingDialog();
                super.onFinish();
            }
        });
    }

    //  AI辅导
    @Override
    public Observable<Map<String, String>> createAIAnswer(String aiRoles, String content) {
        // Returns the service observable without subscribing; the caller must subscribe and pick
        // schedulers.
        return mAssessmentService.createAIAnswer(aiRoles, content);
    }

    @Override
    public void getAIAnalysis(int answerId, int questionId) {
        // Passes the content and question entries of the analysis to the view; this subscriber is
        // not given mSubscriptions, and errors use BaseSubscriber's default handling.
        mAssessmentService.getAIAnalysis(answerId, questionId).subscribe(new BaseSubscriber<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> o) {
                getView().sendComposeQuestion(o.get("content"), o.get("question"));
            }
        });
    }

    /**
     * As in AssessmentPresenter, the callback gets the saved favorite, or the error on failure.
     */
    @Override
    public void saveQuestionFavorite(String targetType, String targetId, ItemQuestion itemQuestion, CallBackListener callBackListener) {
        // Both ids are parsed from strings before the request, so a non-numeric targetId or
        // question id throws before anything is sent. A success toast is shown before the
        // callback.
        mAssessmentService.saveQuestionFavorite(targetType, Integer.parseInt(targetId), Integer.parseInt(itemQuestion.getId()), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemQuestionFavorite>(mSubscriptions, true) {
                    @Override
                    public void onNext(ItemQuestionFavorite itemQuestionFavorite) {
                        ToastUtils.showShort(R.string.favorite_success);
                        callBackListener.success(itemQuestionFavorite);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        callBackListener.success(error);
                    }
                });
    }

    @Override
    public void cancelQuestionFavorite(ItemQuestion itemQuestion, CallBackListener callBackListener) {
        // The error path calls super.onError and then hands the error object to the same success
        // callback, so callers receive either a JsonObject or an error and must check its type.
        mAssessmentService.cancelQuestionFavorite(itemQuestion, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, false) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        ToastUtils.showShort(R.string.cancel_favorite_text);
                        callBackListener.success(jsonObject);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        callBackListener.success(error);
                    }
                });
    }
}
