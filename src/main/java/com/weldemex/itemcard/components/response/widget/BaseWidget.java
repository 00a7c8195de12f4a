/*
 * Renders one question of an item as a card and handles answering, showing results, favouriting
 * and optional AI analysis; concrete subclasses supply the layout, view binding and answer data.
 * The constructor inflates the subclass layout and calls initView(); the setters (setItem,
 * setSingleResponses, setResponseListener, setWidgetPosition) must run before init(), which reads
 * mItem and mItemQuestion to build the stem, navigation, analysis, favourite, source and
 * attachment views in a fixed order. Answers, reviews, favourites and AI requests go out as named
 * Bridge events, and their callbacks update mSingleResponse, the question and the views. Submitted
 * and reviewed results are also posted on the default EventBus.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Attachment;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.itemcard.bean.ItemType;
import com.weldemex.itemcard.bean.QuestionAnswerMode;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.bean.QuestionResponse;
import com.weldemex.itemcard.bean.SavedAnswerEntity;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.components.response.dialog.ItemCardAlertDialog;
import com.weldemex.itemcard.components.response.view.BeanShowingTextView;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.listener.ResponseListener;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.utils.AIHelper;
import com.weldemex.itemcard.utils.DigitalUtils;
import com.weldemex.itemcard.utils.ItemCardStringUtils;
import com.weldemex.itemcard.utils.SavedAnswerCache;
import com.weldemex.itemcard.utils.html.HtmlHelper;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract card view for one question. Every path through init() dereferences mItem and
 * mItemQuestion, so both must be non-null before init() runs.
 */
public abstract class BaseWidget extends FrameLayout implements AnswerModeStrategy {

    /**
     * The question shown by this card. It is read by almost every method, but it is assigned
     * outside the code shown here.
     */
    protected ItemQuestion mItemQuestion;
    protected TextView stemView;
    /**
     * Answers chosen so far, as option keys. submitSingleAnswer() sends this list unchanged.
     */
    public List<String> mAnswers = new ArrayList<>(1);

    protected TextView tvPreviousQuestion;
    protected TextView tvNextQuestion;

    protected boolean isMultipleChoice;

    protected View llPreviousQuestion;
    /**
     * Shared list of single-answer results. submitSingleAnswer() appends to it, so it must be
     * non-null before a submit succeeds.
     */
    public List<AssessmentSingleResponse> mSingleResponseList;
    /**
     * Result for this question. It is set by setAssessmentSingleResponse(), by the lookup in
     * getCurrentSingleResponse() or by a successful submit, and reviewSingleAnswer() writes onto
     * it.
     */
    private AssessmentSingleResponse mSingleResponse;

    /**
     * One instance is reused by every setQuestionResponse() call and attached to the question.
     * Later calls therefore overwrite the response already attached.
     */
    private QuestionResponse mQuestionResponse = new QuestionResponse();

    private ResponseListener mResponseListener;
    /**
     * Page index passed back to the listener on previous and next clicks.
     */
    private int mIndex;
    /**
     * 答案解析
     */
    protected ViewGroup includeAnswerAnalysis;
    private RelativeLayout includeFavoriteTitle;
    private ConstraintLayout clAiLayout;

    /**
     * True from the moment an AI request is sent until its reply arrives or the user stops it. The
     * reply callback checks it so that a late reply is dropped.
     */
    private boolean isGenerating;
    private LinearLayout llGenerate;
    private ImageView ivAIAnalysisLoading;
    private TextView tvAIAnalysis;
    private TextView tvAIGenerating;
    protected CheckBox mCbFavorite;
    private TextView tvQuestionSourceName;
    private TextView tvQuestionSourceTime;
    private TextView tvQuestionSourceFrequency;
    protected View vOptions;
    protected RelativeLayout rlOptionType;
    protected TextView tvOptionType;

    private BeanShowingTextView bstvQuestionAnalysis;
    private LinearLayout llAnalysisAttachments;

    protected TextView tvQuestionComment;
    private TextView tvMaterialQuestionAnalysis;
    protected TextView tvReferenceAnswer;
    private View rlQuestionSource;
    protected LinearLayout llOneQuestionSubmit;
    protected Context mContext;

    private boolean isFirstQuestion;
    private boolean isLastQuestion;
    public Item mItem;
    private List<Attachment> mStemAttachments;
    private List<Attachment> mAnalysisAttachments;
    private LinearLayout llMaterialQuestionAnalysis;
    /**
     * Three fixed slots per attachment group, matched by index. Only the first three stem and the
     * first three analysis attachments are shown.
     */
    private final int[] mStemAttachmentIds = new int[]{R.id.attachment_view1, R.id.attachment_view2, R.id.attachment_view3};
    private final int[] mAnalysisAttachmentIds = new int[]{R.id.attachment_view4, R.id.attachment_view5, R.id.attachment_view6};
    /**
     * Collects every stem and analysis attachment added, including those beyond the three slots.
     */
    private List<Attachment> mAllAttachments = new ArrayList<>();
    /**
     * 0 selects the default rule in initQuestionPrevNextBtn(); any other value shows the
     * navigation panel only in result view.
     */
    protected int mExerciseMode;
    /**
     * This constructor skips layout inflation and initView(), and it leaves mContext unset.
     */
    public BaseWidget(Context context) {
        super(context);
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    /**
     * The delegated constructor inflates the layout and calls initView() before mExerciseMode is
     * assigned, so initView() always sees mode 0.
     */
    public BaseWidget(Context context, int mode) {
        this(context, null);
        this.mContext = context;
        mExerciseMode = mode;
    }

    /**
     * getWidgetLayoutId() and initView() are called while the superclass constructor chain is
     * still running. Subclass field initializers have not run yet, so these methods must not
     * depend on them.
     */
    public BaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View.inflate(context, getWidgetLayoutId(), this);
        initView();
    }

    /**
     * Only question-marker mode changes the background. In every other mode the background from
     * the layout stays as it is.
     */
    protected void setViewBackgroundColor() {
        if (mItem.isQuestionMarkerMode()) {
            this.setBackgroundColor(getResources().getColor(R.color.item_card_response_bg_hint_color));
        }
    }

    /**
     * The order matters. initAnalysisView() binds the analysis text view that initAiAnalysis()
     * configures, and the stem and attachment lookups read mItem. Analysis attachments load here
     * only in result view; otherwise a successful submit loads them.
     */
    @Override
    public void init() {
        initQuestionStem();
        initQuestionPrevNextBtn();
        initAnalysisView();
        if (!AIHelper.isIsAIAssistantEnabled()) {
            initAiAnalysis();
        }
        initQuestionFavoriteView();
        initQuestionSourceView();
        initData();
        setViewBackgroundColor();
        initStemAttachments();
        if(mItemQuestion.isShowResult()){
            initAnalysisAttachment();
        }
        initFavoriteModeTitle();
    }

    /**
     * In favourite mode, shows a header with the source test name and the time the question was
     * favourited. If the favourite or its assessment is missing, the header is shown with the
     * layout's default text.
     */
    protected void initFavoriteModeTitle() {
        if (mItem.isShowFavoriteMode()) {
            includeFavoriteTitle = findViewById(R.id.include_favorite_title);
            includeFavoriteTitle.setVisibility(VISIBLE);
            TextView tvTestName = includeFavoriteTitle.findViewById(R.id.tv_test_name);
            TextView tvFavoriteCreateTime = includeFavoriteTitle.findViewById(R.id.tv_favorite_create_time);
            if (mItemQuestion != null && mItemQuestion.getQuestionFavorite() != null && mItemQuestion.getQuestionFavorite().getAssessment() != null) {
                String content = String.format("来自试卷《%s》", mItemQuestion.getQuestionFavorite().getAssessment().getName());
                tvTestName.setText(content);
                tvFavoriteCreateTime.setText(String.format("收藏于 %s", TimeUtils.millis2String(mItemQuestion.getQuestionFavorite().getCreatedTime())));
            }
        }
    }

    /**
     * Fills up to three fixed slots in order. For example, with five stem attachments, slots 1 to
     * 3 get attachments 0 to 2, while mAllAttachments still receives all five. Each slot gets
     * stopOtherResourcePlayer as its callback, so starting playback in one slot stops the others.
     */
    private void initStemAttachments() {
        for (int i = 0; i < Math.min(getStemAttachments().size(), mStemAttachmentIds.length); i++) {
            AttachmentWidget attachmentView = findViewById(mStemAttachmentIds[i]);
            attachmentView.setVisibility(VISIBLE);
            attachmentView.setData(getStemAttachments().get(i), this::stopOtherResourcePlayer);
        }
        mAllAttachments.addAll(getStemAttachments());
    }

    /**
     * Hides the container when there are no analysis attachments. Otherwise it fills up to three
     * analysis slots the same way as the stem slots.
     */
    protected void initAnalysisAttachment() {
        llAnalysisAttachments = findViewById(R.id.ll_analysis_attachments);
        if (getAnalysisAttachments() == null || getAnalysisAttachments().isEmpty()) {
            llAnalysisAttachments.setVisibility(GONE);
        } else {
            llAnalysisAttachments.setVisibility(VISIBLE);
            for (int i = 0; i < Math.min(getAnalysisAttachments().size(), mAnalysisAttachmentIds.length); i++) {
                AttachmentWidget attachmentView = findViewById(mAnalysisAttachmentIds[i]);
                attachmentView.setVisibility(VISIBLE);
                attachmentView.setData(getAnalysisAttachments().get(i), this::stopOtherResourcePlayer);
            }
            mAllAttachments.addAll(getAnalysisAttachments());
        }
    }

    /**
     * Stops playback in every slot that was given data, covering both stem and analysis groups.
     * Slots beyond the attachment count are never touched.
     */
    public void stopAllResourcePlayer() {
        for (int i = 0; i < Math.min(getStemAttachments().size(), mStemAttachmentIds.length); i++) {
            AttachmentWidget attachmentView = findViewById(mStemAttachmentIds[i]);
            attachmentView.setVisibility(VISIBLE);
            attachmentView.stopAttachmentPlay();
        }
        for (int i = 0; i < Math.min(getAnalysisAttachments().size(), mAnalysisAttachmentIds.length); i++) {
            AttachmentWidget attachmentView = findViewById(mAnalysisAttachmentIds[i]);
            attachmentView.setVisibility(VISIBLE);
            attachmentView.stopAttachmentPlay();
        }
    }

    /**
     * Called by a slot when it starts playing. Every filled slot whose view id differs from the
     * caller's is stopped, so only one attachment plays at a time.
     */
    public void stopOtherResourcePlayer(AttachmentWidget attachmentWidget) {
        for (int i = 0; i < Math.min(getStemAttachments().size(), mStemAttachmentIds.length); i++) {
            if (attachmentWidget.getId() != mStemAttachmentIds[i]) {
                AttachmentWidget attachmentView = findViewById(mStemAttachmentIds[i]);
                attachmentView.stopAttachmentPlay();
            }
        }
        for (int i = 0; i < Math.min(getAnalysisAttachments().size(), mAnalysisAttachmentIds.length); i++) {
            if (attachmentWidget.getId() != mAnalysisAttachmentIds[i]) {
                AttachmentWidget attachmentView = findViewById(mAnalysisAttachmentIds[i]);
                attachmentView.stopAttachmentPlay();
            }
        }
    }

    /**
     * Hidden when the item has no sources. Otherwise only the first source is named, followed by
     * the formatted wrong time and the wrong count.
     */
    private void initQuestionSourceView() {
        rlQuestionSource = findViewById(R.id.rl_question_source);
        tvQuestionSourceName = findViewById(R.id.tvQuestionSourceName);
        tvQuestionSourceTime = findViewById(R.id.tvQuestionSourceTime);
        tvQuestionSourceFrequency = findViewById(R.id.tvQuestionSourceFrequency);
        if (CollectionUtils.isEmpty(mItem.getSources())) {
            rlQuestionSource.setVisibility(GONE);
            return;
        } else {
            rlQuestionSource.setVisibility(VISIBLE);
        }
        String sourceName = String.format(StringUtils.getString(R.string.item_card_label_source), mItem.getSources().get(0));
        tvQuestionSourceName.setText(sourceName);
        tvQuestionSourceTime.setText(mItem.getFormatWrongTime());
        // The wrong count is drawn in the colour #FF4040 and is followed by the plain "times"
        // label.
        SpanUtils.with(tvQuestionSourceFrequency)
                .append(mItem.getWrong_times() + "")
                .setForegroundColor(ColorUtils.string2Int("#FF4040"))
                .append(StringUtils.getString(R.string.item_card_label_times))
                .create();
    }

    @Override
    public void showItemQuestionAnalysis() {
       showAnalysisView(mItemQuestion.isShowAnalysis()) ;
    }

    protected void setAnalysisView() {
        includeAnswerAnalysis.setVisibility(VISIBLE);
    }

    /**
     * Used after a single answer is judged. It reveals the analysis block, then fills the answers
     * and analysis from the server result instead of from mItemQuestion.
     */
    protected void showSingleAnswerAnalysis(AssessmentSingleResponse singleResponse) {
        includeAnswerAnalysis.setVisibility(VISIBLE);
        bstvQuestionAnalysis.setVisibility(VISIBLE);
        showSingleAnswer(singleResponse);
        showSingleAnalysis(singleResponse);
    }

    @Override
    public void setWidgetPosition(int index) {
        mIndex = index;
    }

    /**
     * 获得题干
     */
    protected void initQuestionStem() {
        vOptions = findViewById(R.id.v_options);
        stemView = findViewById(R.id.question_stem);
        tvOptionType = findViewById(R.id.tv_option_type);
        rlOptionType = findViewById(R.id.rl_option_type);
        SpannableStringBuilder spannableStringBuilder = HtmlHelper.getHtmlTextSpan(mContext, getQuestionStem(), stemView);
        stemView.setText(spannableStringBuilder);
        if (mItem.getType() == ItemType.material) {
            rlOptionType.setVisibility(GONE);
            vOptions.setVisibility(GONE);
        }
    }

    /**
     * Builds the stem text in one of three forms. In question-marker mode it is "[mode]  stem"
     * with no number or score. Without a score it is "seq、stem", for example "3、stem", with the
     * mode tag prefixed in favourite mode or for material items. With a score, the number, the
     * trimmed score and the stem are put into the item_card_stem_score format.
     */
    protected String getQuestionStem() {
        int seq = mItemQuestion.getSeq();
        String stem = mItemQuestion.getStem();
        String score = "";
        if (mItem.isQuestionMarkerMode()) {
            return String.format("%s", parseStem("[" + mItemQuestion.getAnswerMode().answerMode + "]  " + stem));
        }
        if (!mItemQuestion.getNeedScore()) {
            score = seq + "";
            stem = parseStem(stem).toString();
            String seqStem = String.format("%s、%s", score, stem);
            if (mItem.isShowFavoriteMode() || mItem.getType() == ItemType.material) {
                seqStem = "[" + mItemQuestion.getAnswerMode().answerMode + "]  " + seqStem;
            }
            return seqStem;
        }
        Double dobScore = mItemQuestion.getScore();
        score = DigitalUtils.removeZero(dobScore);
        stem = parseStem(stem).toString();
        return String.format(getResources().getString(R.string.item_card_stem_score), seq, score, stem);
    }

    /**
     * Hook for subclasses to rewrite the stem. The default returns it unchanged.
     */
    protected StringBuffer parseStem(String stem) {
        return new StringBuffer(stem);
    }

    /**
     * Does nothing unless initAnalysisView() found the material analysis container.
     * showItemAnalysis() then allows it to show only for material items.
     */
    public void showAnalysisView(boolean isShow) {
        if (llMaterialQuestionAnalysis != null) {
            showItemAnalysis(isShow);
        }
    }

    private void initAnalysisView() {
        includeAnswerAnalysis = findViewById(R.id.include_answer_analysis);
        bstvQuestionAnalysis = findViewById(R.id.tv_question_analysis);
        tvQuestionComment = findViewById(R.id.tv_question_comment);
        tvReferenceAnswer = findViewById(R.id.tv_reference_answer);
        llMaterialQuestionAnalysis = findViewById(R.id.ll_item_material_question_analysis);
        tvMaterialQuestionAnalysis = findViewById(R.id.tv_item_analysis);
        initQuestionAnalysis();
        initItemAnalysis();
    }

    /**
     * Runs only when the AI assistant flag is off. The AI panel is shown only for questions that
     * enable AI analysis.
     */
    private void initAiAnalysis() {
        clAiLayout = findViewById(R.id.include_ai);
        if (mItemQuestion.isAiAnalysisEnable()) {
            clAiLayout.setVisibility(VISIBLE);
            bstvQuestionAnalysis.setShowDuration(true);
            llGenerate = findViewById(R.id.ll_generate);
            tvAIAnalysis = findViewById(R.id.tv_ai_analysis);
            ivAIAnalysisLoading = findViewById(R.id.iv_ai_analysis_loading);
            tvAIGenerating = findViewById(R.id.tv_ai_generating);
            // The button works as a toggle. While an answer is being written or requested, a click
            // stops it and shows the regenerate look. Otherwise it shows the stop look and sends a
            // new request.
            llGenerate.setOnClickListener(v -> {
                // The completion listener is bound once, on the first click, and switches the
                // button back to regenerate when the text finishes writing.
                if (!bstvQuestionAnalysis.isBindListener()) {
                    bstvQuestionAnalysis.setAnswerCreateListener(() -> setAIRecreateStatus());
                }
                if (bstvQuestionAnalysis.isWritingAnswer() || this.isGenerating) {
                    bstvQuestionAnalysis.setStop();
                    setAIRecreateStatus();
                    this.isGenerating =false;
                } else {
                    setAICreatingStatus();
                    this.isGenerating=true;
                    createAIAnswer();
                }
            });
        }
    }

    /**
     * Sends the question id as the "AIGeneratorAnswerAction" event. If isGenerating was cleared by
     * a stop click before the reply arrives, the reply is ignored and the analysis text is left
     * alone.
     */
    private void createAIAnswer() {
        tvAIGenerating.setVisibility(VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("question_id", mItemQuestion.getId());
        Bridge.getInstance().dispatchEvent("AIGeneratorAnswerAction", bundle, o -> {
            if (!this.isGenerating) {
                return;
            }
            tvAIGenerating.setVisibility(GONE);
            this.isGenerating = false;
            bstvQuestionAnalysis.setText(o.toString());
        });
    }

    /**
     * Outlined white button with the regenerate icon, coloured text and the label "重新生成". It also
     * hides the generating indicator.
     */
    private void setAIRecreateStatus() {
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setSolidColor(ColorUtils.getColor(android.R.color.white));
        builder.setStrokeWidth(ConvertUtils.dp2px(1));
        builder.setStrokeColor(ColorUtils.getColor(R.color.item_card_00BE63));
        builder.setCornersRadius(ConvertUtils.dp2px(4));
        llGenerate.setBackground(builder.build());
        ivAIAnalysisLoading.setImageResource(R.drawable.icon_ai_recreate);
        tvAIAnalysis.setTextColor(ColorUtils.getColor(R.color.item_card_00BE63));
        tvAIGenerating.setVisibility(GONE);
        tvAIAnalysis.setText("重新生成");
    }

    /**
     * Filled button with white text, the start icon and the label "解析".
     */
    private void setAICreatedStatus() {
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setSolidColor(ColorUtils.getColor(R.color.item_card_00BE63));
        builder.setCornersRadius(ConvertUtils.dp2px(4));
        llGenerate.setBackground(builder.build());
        ivAIAnalysisLoading.setImageResource(R.drawable.icon_ai_start);
        tvAIAnalysis.setTextColor(ColorUtils.getColor(android.R.color.white));
        tvAIAnalysis.setText("解析");
    }

    /**
     * Outlined button with the stop icon and the label "停止生成". The generating indicator is shown
     * separately by createAIAnswer().
     */
    private void setAICreatingStatus() {
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setSolidColor(ColorUtils.getColor(android.R.color.white));
        builder.setStrokeWidth(ConvertUtils.dp2px(1));
        builder.setStrokeColor(ColorUtils.getColor(R.color.item_card_00BE63));
        builder.setCornersRadius(ConvertUtils.dp2px(4));
        llGenerate.setBackground(builder.build());
        ivAIAnalysisLoading.setImageResource(R.drawable.icon_ai_stop);
        tvAIAnalysis.setTextColor(ColorUtils.getColor(R.color.item_card_00BE63));
        tvAIAnalysis.setText("停止生成");
    }


    public boolean isAnalysis() {
        return mItemQuestion.isShowResult();
    }

    public boolean isContinueAnswerMode() {
        return mItemQuestion.isContinueAnswer();
    }


    /**
     * Enables or disables only the direct children of group; nested descendants keep their state.
     */
    protected void enable(ViewGroup group, boolean isEnable) {
        for (int i = 0, len = group.getChildCount(); i < len; i++) {
            group.getChildAt(i).setEnabled(isEnable);
        }
    }

    /**
     * 题目操作
     */
    private void initQuestionFavoriteView() {
        // The checkbox is hidden in favourite mode, in question-marker mode or when the question
        // does not support favourites. Its state and listener are set up in every case.
        mCbFavorite = findViewById(R.id.cb_favorite);
        if (mItem.isShowFavoriteMode()) {
            mCbFavorite.setVisibility(GONE);
        }
        if (!mItemQuestion.isSupportShowFavoriteView()) {
            mCbFavorite.setVisibility(GONE);
        }

        if (mItem.isQuestionMarkerMode()) {
            mCbFavorite.setVisibility(GONE);
        }
        // Checked means the question has a non-zero favourite id. The state is set before the
        // listener is attached, so this initial setChecked() sends no event.
        mCbFavorite.setChecked((mItemQuestion.getQuestionFavoriteId() != 0));
        setFavoriteCheckBoxViewText(mCbFavorite.isChecked());
        mCbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Disabled until the "question_favorite" event calls success(), which blocks
                // repeated toggles while a request is pending. Only success() enables it again.
                mCbFavorite.setEnabled(false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_favorite", isChecked);
                bundle.putSerializable("item_question", mItemQuestion);
                Bridge.getInstance().dispatchEvent("question_favorite", bundle, new CallBackListener() {
                    @Override
                    public void success(Object o) {
                        mCbFavorite.setEnabled(true);
                        setFavoriteCheckBoxViewText(isChecked);
                        // The new favourite is stored only when the callback returns an
                        // ItemQuestionFavorite; any other result leaves the question's favourite
                        // unchanged.
                        if (o instanceof ItemQuestionFavorite) {
                            mItemQuestion.setQuestionFavorite((ItemQuestionFavorite) o);
                        }
                    }
                });
            }
        });
    }

    /**
     * Item and question ids are parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException. On success, the result is stamped with the question id, appended to
     * mSingleResponseList, posted on EventBus and then shown with its analysis and analysis
     * attachments.
     */
    protected void submitSingleAnswer() {
        AssessmentSingleAnswer assessmentSingleAnswer = new AssessmentSingleAnswer();
        assessmentSingleAnswer.setItemId(Integer.parseInt(mItem.getId()));
        assessmentSingleAnswer.setQuestionId(Integer.parseInt(mItemQuestion.getId()));
        assessmentSingleAnswer.setResponse(mAnswers);
        Bundle bundle = new Bundle();
        bundle.putSerializable("answer", assessmentSingleAnswer);
        Bridge.getInstance().dispatchEvent("SubmitSingleAnswerAction", bundle, new CallBackListener() {
            @Override
            public void success(Object o) {
                mSingleResponse = (AssessmentSingleResponse) o;
                mSingleResponse.setQuestionId(Integer.parseInt(mItemQuestion.getId()));
                mSingleResponseList.add(mSingleResponse);
                EventBus.getDefault().post(mSingleResponse);
                showSingleAnswerAnalysis(mSingleResponse);
                initAnalysisAttachment();
            }
        });
    }
    /**
     * Sends a review status for this question. The reply's status and counts are copied onto the
     * existing mSingleResponse, which is then reposted. A result must already exist from a submit,
     * from setAssessmentSingleResponse() or from getCurrentSingleResponse().
     */
    protected void reviewSingleAnswer(String status) {
        AssessmentSingleAnswer assessmentSingleAnswer = new AssessmentSingleAnswer();
        assessmentSingleAnswer.setItemId(Integer.parseInt(mItem.getId()));
        assessmentSingleAnswer.setQuestionId(Integer.parseInt(mItemQuestion.getId()));
        assessmentSingleAnswer.setStatus(status);
        Bundle bundle = new Bundle();
        bundle.putSerializable("answer", assessmentSingleAnswer);
        Bridge.getInstance().dispatchEvent("ReviewSingleAnswerAction", bundle,
                new CallBackListener() {
                    @Override
                    public void success(Object o) {
                        AssessmentSingleResponse singleResponse = (AssessmentSingleResponse) o;
                        mSingleResponse.setStatus(singleResponse.getStatus());
                        mSingleResponse.setReviewedCount(singleResponse.getReviewedCount());
                        mSingleResponse.setTotalCount(singleResponse.getTotalCount());
                        EventBus.getDefault().post(mSingleResponse);
                    }
                });
    }


    private void setFavoriteCheckBoxViewText(boolean isFavorite) {
        if (isFavorite) {
            mCbFavorite.setText(R.string.item_card_question_favorited);
            mCbFavorite.setTextColor(getResources().getColor(R.color.item_card_font_666666));
        } else {
            mCbFavorite.setText(R.string.item_card_question_unfavorited);
            mCbFavorite.setTextColor(getResources().getColor(R.color.item_card_font_333333));
        }
    }

    /**
     * The three hiding rules from initQuestionFavoriteView() take precedence. isShow only decides
     * visibility when none of them applies.
     */
    protected void showFavoriteView(boolean isShow) {
        boolean isEnableShowFavoriteView = mItemQuestion.isSupportShowFavoriteView();
        if (!isEnableShowFavoriteView) {
            mCbFavorite.setVisibility(GONE);
            return;
        }
        if (mItem.isShowFavoriteMode()) {
            mCbFavorite.setVisibility(GONE);
            return;
        }

        if (mItem.isQuestionMarkerMode()) {
            mCbFavorite.setVisibility(GONE);
            return;
        }
        mCbFavorite.setVisibility(isShow ? VISIBLE : GONE);
    }


    /**
     * Favourite mode always hides the panel. In mode 0 the panel is shown except in
     * question-marker mode, where it appears only in result view. In other modes it appears only
     * in result view.
     */
    protected void initQuestionPrevNextBtn() {
        llPreviousQuestion = findViewById(R.id.ll_previous_next_panel);
        if (mItem.isShowFavoriteMode()) {
            llPreviousQuestion.setVisibility(GONE);
        } else if (mExerciseMode == 0) {
            if (mItem == null || mItem.isQuestionMarkerMode()) {
                if (isAnalysis()) {
                    llPreviousQuestion.setVisibility(VISIBLE);
                } else {
                    llPreviousQuestion.setVisibility(GONE);
                }
            } else {
                llPreviousQuestion.setVisibility(VISIBLE);
            }
        } else {
            if (isAnalysis()) {
                llPreviousQuestion.setVisibility(VISIBLE);
            } else {
                llPreviousQuestion.setVisibility(GONE);
            }
        }
        tvPreviousQuestion = findViewById(R.id.tv_previous_question);
        tvNextQuestion = findViewById(R.id.tv_next_question);
        tvPreviousQuestion.setOnClickListener(v -> previousQuestion());
        tvNextQuestion.setOnClickListener(v -> nextQuestion());
        // The question index is zero-based, so with five questions, index 0 greys out "previous"
        // and index 4 (4 + 1 == 5) greys out "next". With a single question, index 0 is treated as
        // first, not last.
        if (mItemQuestion.getAllQuestionIndex() == 0) {
            setPrevNextBtnLayoutByIsFirst();
        } else if (mItemQuestion.getAllQuestionIndex() + 1 == mItemQuestion.getAllQuestionSize()) {
            setPrevNextBtnLayoutByIsLast();
        } else {
            setPrevNextBtnLayoutByIsDefault();
        }
    }

    /**
     * Recolours from the flags set by the previous and next clicks rather than from the question
     * index. The first-question flag is checked first.
     */
    private void changePrevNextBtnStatus() {
        if (isFirstQuestion()) {
            setPrevNextBtnLayoutByIsFirst();
        } else if (isLastQuestion()) {
            setPrevNextBtnLayoutByIsLast();
        } else {
            setPrevNextBtnLayoutByIsDefault();
        }
    }


    private void setPrevNextBtnLayoutByIsDefault() {
        tvPreviousQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
        tvNextQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
    }

    private void setPrevNextBtnLayoutByIsLast() {
        tvPreviousQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
        tvNextQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary2_font_color));
    }

    private void setPrevNextBtnLayoutByIsFirst() {
        tvPreviousQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary2_font_color));
        tvNextQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.primary_color));
    }

    @Override
    public void setResponseListener(ResponseListener responseListener) {
        this.mResponseListener = responseListener;
    }

    @Override
    public void setItem(Item item) {
        mItem = item;
    }

    @Override
    public void setSingleResponses(List<AssessmentSingleResponse> singleResponses) {
        mSingleResponseList = singleResponses;
    }

    @Override
    public void setAssessmentSingleResponse(AssessmentSingleResponse singleResponse) {
        mSingleResponse = singleResponse;
    }

    /**
     * Returns the cached result when present. Otherwise it searches mSingleResponseList for an
     * entry whose question id equals the parsed id of mItemQuestion and caches the match. A miss
     * caches null, so the next call searches again.
     */
    protected AssessmentSingleResponse getCurrentSingleResponse() {
        if (mSingleResponse != null) {
            return mSingleResponse;
        }
        if (mSingleResponseList == null) {
            return null;
        }
        AssessmentSingleResponse currentSingleResponse = null;
        for (AssessmentSingleResponse singleResponse : mSingleResponseList) {
            if (singleResponse.getQuestionId() == Integer.parseInt(mItemQuestion.getId())) {
                currentSingleResponse = singleResponse;
                break;
            }
        }
        mSingleResponse = currentSingleResponse;
        return mSingleResponse;
    }


    /**
     * The listener returns false when there is no earlier page. That sets the first-question flag,
     * shows a hint toast and greys out "previous". A successful move leaves the colours unchanged.
     */
    protected void previousQuestion() {
        setFirstQuestion(!mResponseListener.onPrevPage(mIndex));
        if (isFirstQuestion()) {
            Toast.makeText(mContext, getContext().getString(R.string.item_card_assessment_first_question_hint), Toast.LENGTH_SHORT).show();
            changePrevNextBtnStatus();
        }
    }

    private boolean isFirstQuestion() {
        return isFirstQuestion;
    }

    public void setFirstQuestion(boolean firstQuestion) {
        this.isFirstQuestion = firstQuestion;
    }

    private boolean isLastQuestion() {
        return isLastQuestion;
    }

    public void setLastQuestion(boolean lastQuestion) {
        this.isLastQuestion = lastQuestion;
    }

    /**
     * Mirrors previousQuestion(): false from onNextPage marks this as the last question, shows a
     * toast and greys out "next".
     */
    protected void nextQuestion() {
        setLastQuestion(!mResponseListener.onNextPage(mIndex));
        if (isLastQuestion()) {
            Toast.makeText(mContext, getContext().getString(R.string.item_card_assessment_last_question_hint), Toast.LENGTH_SHORT).show();
            changePrevNextBtnStatus();
        }
    }

    /**
     * 初始化作答结果展示
     */
    protected void initQuestionResultView(View root) {
        if (mItem.isShowFavoriteMode()) {
            hideAnalysisPartViewByIsShowFavoriteMode(root);
        }
        setSelectedAnswer();
        setQuestionRightAnswer(tvReferenceAnswer);
        showAnalysisView(true);
    }

    protected void hideAnalysisPartViewByIsShowFavoriteMode(View root) {
        TextView tvAnswer = root.findViewById(R.id.tv_selected_answer);
        if (tvAnswer != null) {
            tvAnswer.setVisibility(GONE);
        }
        TextView tvSelect = root.findViewById(R.id.tv_selected_answer);
        if (tvSelect != null) {
            tvSelect.setVisibility(GONE);
        }
    }

    /**
     * The item analysis text is set whenever the item has one. Visibility is decided separately.
     * With an item report or in favourite mode it is shown, subject to the material-only rule in
     * showItemAnalysis(). Without either, it is hidden only in question-marker mode and otherwise
     * left as the layout has it.
     */
    public void initItemAnalysis() {
        if (mItem != null && mItem.getAnalysis() != null) {
            setItemAnalysisText(mItem.getAnalysis());
        }
        if (mItem == null || (mItem.getItemReport() == null && !mItem.isShowFavoriteMode())) {
            if (mItem == null || mItem.isQuestionMarkerMode()) {
                showItemAnalysis(false);
            }
        } else {
            showItemAnalysis(true);
        }
    }

    /**
     * Null or empty text shows the empty-analysis placeholder. Otherwise p tags are removed before
     * the HTML is rendered into spans.
     */
    private void setItemAnalysisText(String analysisText) {
        if (analysisText == null || analysisText.isEmpty()) {
            tvMaterialQuestionAnalysis.setText(R.string.item_card_empty_analysis);
            return;
        }
        SpannableStringBuilder spannableStringBuilder = HtmlHelper.getHtmlTextSpan(mContext, com.weldemex.itemcard.utils.ConvertUtils.removePTag(analysisText), tvMaterialQuestionAnalysis);
        tvMaterialQuestionAnalysis.setText(spannableStringBuilder);
    }

    /**
     * The material type works as a gate. For example, showItemAnalysis(true) on a choice item
     * still hides the container, because only material items may show it.
     */
    public void showItemAnalysis(boolean isShow) {
        if (llMaterialQuestionAnalysis == null) {
            return;
        }
        boolean isForcedDisplay = mItem != null && (mItem.getType() != null && mItem.getType().equals(ItemType.material));
        isShow = isShow && isForcedDisplay;
        llMaterialQuestionAnalysis.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Empty analysis shows a placeholder. Otherwise the HTML is rendered and click listeners are
     * added to its images.
     */
    public void initQuestionAnalysis() {
        if (TextUtils.isEmpty(mItemQuestion.getAnalysis())) {
            bstvQuestionAnalysis.setText(R.string.item_card_question_empty_analysis);
        } else {
            SpannableStringBuilder spannableStringBuilder = HtmlHelper.getHtmlTextSpan(mContext, mItemQuestion.getAnalysis(), bstvQuestionAnalysis);
            SpannableStringBuilder htmlTextSpan = HtmlHelper.addImageClickListener(spannableStringBuilder, bstvQuestionAnalysis, mContext);
            bstvQuestionAnalysis.setText(htmlTextSpan);
        }
    }

    /**
     * The reference answer comes from the server result, not from mItemQuestion. The user's answer
     * is normalised by coverResultAnswer() before it is joined.
     */
    protected void showSingleAnswer(AssessmentSingleResponse singleResponse) {
        int color = ColorUtils.getColor(R.color.primary_color);
        SpannableString answerSpanString = com.weldemex.itemcard.utils.ConvertUtils.getColorTextAfter("", answerListToStr(singleResponse.getAnswer()),
                color);
        tvReferenceAnswer.setText(answerSpanString);
        TextView tvMineAnswer = findViewById(R.id.tv_selected_answer);
        List<String> responses = coverResultAnswer(singleResponse.getResponse());
        String selectResponse = answerListToStr(responses);
      tvMineAnswer.setText(selectResponse);
    }

    /**
     * Same rendering as initQuestionAnalysis(), but it uses the server's analysis, strips p tags
     * and inserts the analysis label at position 0.
     */
    public void showSingleAnalysis(AssessmentSingleResponse singleResponse) {
        if (TextUtils.isEmpty(singleResponse.getQuestionAnalysis())) {
            bstvQuestionAnalysis.setText(R.string.item_card_question_empty_analysis);
        } else {
            SpannableStringBuilder spannableStringBuilder = HtmlHelper.getHtmlTextSpan(mContext,
                    com.weldemex.itemcard.utils.ConvertUtils.removePTag(singleResponse.getQuestionAnalysis()), bstvQuestionAnalysis);
            SpannableStringBuilder content = HtmlHelper.addImageClickListener(spannableStringBuilder, bstvQuestionAnalysis, mContext);
            bstvQuestionAnalysis.setText(content.insert(0, StringUtils.getString(R.string.item_card_analysis)));
        }
    }

    public void setQuestionRightAnswer(TextView tvHistoryReferenceAnswer) {
        int color = mContext.getResources().getColor(R.color.primary_color);
        tvHistoryReferenceAnswer.setText(com.weldemex.itemcard.utils.ConvertUtils.getColorTextAfter("", answerListToStr(mItemQuestion.getAnswer()),
                color));
    }

    /**
     * Hidden in question-marker mode, in favourite mode and for chapter exercises; shown in every
     * other case.
     */
    public void setQuestionScoreLabel(TextView tvScoreLabel) {
        if (mItem.isQuestionMarkerMode()) {
            tvScoreLabel.setVisibility(GONE);
            return;
        }
        if (mItem.isShowFavoriteMode()) {
            tvScoreLabel.setVisibility(View.GONE);
            return;
        }
        if (mItemQuestion.getAnswerScene() != null && mItemQuestion.getAnswerScene().getTestType() == TestType.CHAPTER_EXERCISE) {
            tvScoreLabel.setVisibility(GONE);
            return;
        }
        tvScoreLabel.setVisibility(VISIBLE);
    }

    /**
     * Uses the same hiding rules as the score label. Without a question report both views show a
     * score of 0. The history view puts the question-score label in front of the number.
     */
    private void setQuestionScore(TextView tvScore, TextView tvHistoryScore) {
        if (mItem.isQuestionMarkerMode()) {
            tvScore.setVisibility(GONE);
            tvHistoryScore.setVisibility(GONE);
            return;
        }

        if (mItem.isShowFavoriteMode()) {
            tvScore.setVisibility(View.GONE);
            tvHistoryScore.setVisibility(View.GONE);
            return;
        }
        if (mItemQuestion.getAnswerScene() != null && mItemQuestion.getAnswerScene().getTestType() == TestType.CHAPTER_EXERCISE) {
            tvScore.setVisibility(GONE);
            tvHistoryScore.setVisibility(GONE);
            return;
        }
        tvScore.setVisibility(VISIBLE);
        QuestionReport questionReport = mItemQuestion.getItemQuestionReport();
        String score = StringUtils.getString(R.string.item_card_question_score);
        if (questionReport != null) {
            tvScore.setText(String.format(DigitalUtils.removeZero(questionReport.getScore()) + "%s", getContext().getString(R.string.item_card_score)));
            tvHistoryScore.setText(String.format(score + DigitalUtils.removeZero(questionReport.getScore()) + "%s", getContext().getString(R.string.item_card_score)));
        } else {
            tvScore.setText(String.format("0%s", getContext().getString(R.string.item_card_score)));
            tvHistoryScore.setText(String.format(score + "0%s", getContext().getString(R.string.item_card_score)));
        }
    }

    /**
     * Restores the stored response onto the question first. No report or a no_answer status gives
     * the no-answer text. Otherwise the response is converted and joined. If joining gives an
     * empty string, for example when every entry is blank, the no-answer text is used instead.
     */
    private void setSelectedAnswer() {
        QuestionReport questionReport = mItemQuestion.getItemQuestionReport();
        restoreQuestionResponse(questionReport);
        TextView tvSelectedAnswer = findViewById(R.id.tv_selected_answer);
        String selectedAnswer;
        if (questionReport == null || QuestionReportStatus.no_answer == questionReport.getStatus()) {
            selectedAnswer = getContext().getString(R.string.item_card_no_answer);
        } else {
            if (QuestionReportStatus.wrong == questionReport.getStatus() || QuestionReportStatus.part_right == questionReport.getStatus()) {
                selectedAnswer = answerListToStr(coverResultAnswer(questionReport.getResponse()));
            } else {
                selectedAnswer = answerListToStr(coverResultAnswer(questionReport.getResponse()));
            }
        }
        if (selectedAnswer.isEmpty()) {
            selectedAnswer = getResources().getString(R.string.item_card_no_answer);
        }
        tvSelectedAnswer.setText(selectedAnswer);
    }

    /**
     * Like setSelectedAnswer() but also sets the result icon and colour. wrong and part_right get
     * the wrong look, no answer also gets the wrong look, and any other status gets the right
     * look. An empty joined answer also switches the text to the secondary colour.
     */
    private void setMyAnswerLayout(TextView tvHistorySelectedAnswer, ImageView ivHistoryResult) {
        QuestionReport questionReport = mItemQuestion.getItemQuestionReport();
        restoreQuestionResponse(questionReport);
        String selectedAnswer;
        if (questionReport == null || QuestionReportStatus.no_answer == questionReport.getStatus()) {
            buildNoAnswerView(tvHistorySelectedAnswer, ivHistoryResult);
            selectedAnswer = getContext().getString(R.string.item_card_no_answer);
        } else {
            if (QuestionReportStatus.wrong == questionReport.getStatus() || QuestionReportStatus.part_right == questionReport.getStatus()) {
                buildWrongAnswerView(tvHistorySelectedAnswer, ivHistoryResult);
                selectedAnswer = answerListToStr(coverResultAnswer(questionReport.getResponse()));
            } else {
                buildRightAnswerView(tvHistorySelectedAnswer, ivHistoryResult);
                selectedAnswer = answerListToStr(coverResultAnswer(questionReport.getResponse()));
            }
        }
        if (selectedAnswer.isEmpty()) {
            selectedAnswer = getResources().getString(R.string.item_card_no_answer);
            tvHistorySelectedAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
        }
        tvHistorySelectedAnswer.setText(selectedAnswer);
    }

    /**
     * A null report leaves any response already attached to the question untouched.
     */
    protected void restoreQuestionResponse(QuestionReport questionReport) {
        if (questionReport != null) {
            setQuestionResponse(questionReport.getResponse());
        }
    }

    private void buildRightAnswerView(TextView tvHistorySelectedAnswer, ImageView ivHistoryResult) {
        ivHistoryResult.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_right));
        ivHistoryResult.setBackgroundResource(R.drawable.item_card_answer_bg_right);
        tvHistorySelectedAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_font_color));
    }

    private void buildWrongAnswerView(TextView tvHistorySelectedAnswer, ImageView ivHistoryResult) {
        ivHistoryResult.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
        ivHistoryResult.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);
        tvHistorySelectedAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
    }

    /**
     * Uses the same icon, background and colour as a wrong answer.
     */
    private void buildNoAnswerView(TextView tvHistorySelectedAnswer, ImageView ivHistoryResult) {
        ivHistoryResult.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_card_question_result_wrong));
        ivHistoryResult.setBackgroundResource(R.drawable.item_card_answer_bg_wrong);
        tvHistorySelectedAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
    }

    /**
     * Turns a stored response into a list of strings. A map is ordered by key length, then by key
     * as a string, so keys "0", "1", "2", "10" come out in that order. Each value goes through toString(), so map
     * values must be non-null. An ArrayList is returned as the same instance, not a copy. Null and
     * any other type give an empty list.
     */
    protected ArrayList<String> coverResultAnswer(Object mResponse) {
        if (mResponse == null) {
            return new ArrayList<>();
        }
        if (mResponse instanceof LinkedHashMap) {
            LinkedHashMap<String, Object> answers = (LinkedHashMap<String, Object>) mResponse;
            ArrayList<String> result = new ArrayList<>();
            List<String> sortKeys = new ArrayList<>(answers.keySet());
            Collections.sort(sortKeys, (a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
            for (String key : sortKeys) {
                result.add(answers.get(key).toString());
            }
            return result;
        }
        if (mResponse instanceof ArrayList) {
            return (ArrayList<String>) mResponse;
        }
        return new ArrayList<>();
    }

    /**
     * Marks curButton as wrong when its tag matches any entry in the stored response. Duplicate
     * entries call signWrongAnswer() once per match. No report or no response leaves the button
     * unmarked.
     */
    protected void signWrongAnswer(ChoiceRadioGroup.ChoiceOption curButton, int correctAnswerCount) {
        QuestionReport questionReport = mItemQuestion.getItemQuestionReport();
        if (questionReport == null || questionReport.getResponse() == null) {
            return;
        }
        for (String key : questionReport.getResponse()) {
            String answer = (String) curButton.getTag();
            if (key.equals(answer)) {
                curButton.signWrongAnswer();
            }
        }
    }

    /**
     * Drops null and empty entries, maps true/false keys to their labels and joins the rest with
     * ItemCardStringUtils.listToStr. For example, ["T", "", "F"] on a true_false question joins
     * two labels. A null list gives "".
     */
    protected String answerListToStr(List<String> answers) {
        if (answers == null) {
            return "";
        }
        List<String> converts = new ArrayList<>();
        for (String answer : answers) {
            if (TextUtils.isEmpty(answer)) {
                continue;
            }
            converts.add(getAnswerByType(mItemQuestion.getAnswerMode(), answer));
        }
        return ItemCardStringUtils.listToStr(converts);
    }


    protected String getAnswerByType(QuestionAnswerMode questionType, String answer) {
        if (questionType == QuestionAnswerMode.true_false) {
            return parseDetermineAnswer(answer);
        }
        return answer;
    }

    /**
     * Only the exact string "T" maps to the true label. Every other value, including "F", "t" or
     * an empty string, maps to the false label.
     */
    private String parseDetermineAnswer(String determine) {
        if (determine.equals("T")) {
            return getContext().getString(R.string.item_card_answer_true);
        } else {
            return getContext().getString(R.string.item_card_answer_false);
        }
    }

    /**
     * Attaches the shared mQuestionResponse to the question under its id. Because the same object
     * is reused, each call replaces the previous response.
     */
    public void setQuestionResponse(List<String> response) {
        mQuestionResponse.setQuestionId(mItemQuestion.getId());
        mQuestionResponse.setResponse(response);
        mItemQuestion.setItemQuestionResponse(mQuestionResponse);
    }


    /**
     * Does nothing unless the cache is supported. Otherwise it loads the entry for this question,
     * replaces its answers and timestamp and stores it again. This relies on getAnswer returning a
     * non-null entity.
     */
    public void saveChangeAnswer(List<String> response) {
        if (SavedAnswerCache.isSupport()) {
            String questionId = mItemQuestion.getId();
            SavedAnswerEntity entity = SavedAnswerCache.getAnswer(questionId);
            entity.setQuestionId(questionId);
            entity.setAnswers(response);
            entity.setTs(System.currentTimeMillis());
            SavedAnswerCache.putAnswer(entity);
        }
    }

    /**
     * Built once and cached, so later changes to the top activity or the item do not change the
     * result. For material items opened from an activity whose component name contains
     * "ChapterExercisesActivity" or "AssessmentExercisesActivity", the question's "stem"
     * attachments are used. In any other activity the item's "material" attachments are used.
     * Non-material items always use the question's "stem" attachments.
     */
    private List<Attachment> getStemAttachments() {
        if (mStemAttachments == null) {
            mStemAttachments = new ArrayList<>();
            if (mItem.getType() != null && mItem.getType().equals(ItemType.material)) {
                if (ActivityUtils.getTopActivity().getComponentName().toString().contains("ChapterExercisesActivity")
                        || ActivityUtils.getTopActivity().getComponentName().toString().contains("AssessmentExercisesActivity")) {
                    for (Attachment attachment : mItemQuestion.getAttachments()) {
                        if (StringUtils.equals("stem", attachment.getModule())) {
                            mStemAttachments.add(attachment);
                        }
                    }
                } else {
                    for (Attachment attachment : mItem.getAttachments()) {
                        if (StringUtils.equals("material", attachment.getModule())) {
                            mStemAttachments.add(attachment);
                        }
                    }
                }
            } else {
                for (Attachment attachment : mItemQuestion.getAttachments()) {
                    if (StringUtils.equals("stem", attachment.getModule())) {
                        mStemAttachments.add(attachment);
                    }
                }
            }
        }

        return mStemAttachments;
    }

    /**
     * Built once and cached: the question's attachments whose module is "analysis".
     */
    private List<Attachment> getAnalysisAttachments() {
        if (mAnalysisAttachments == null) {
            mAnalysisAttachments = new ArrayList<>();
            for (Attachment attachment : mItemQuestion.getAttachments()) {
                if (StringUtils.equals("analysis", attachment.getModule())) {
                    mAnalysisAttachments.add(attachment);
                }
            }
        }
        return mAnalysisAttachments;
    }


    /**
     * The confirm listener only dismisses the dialog, and the caller's listener is installed as
     * the cancel listener. The top activity must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    protected void showConfirmDialog(ItemCardAlertDialog.DialogButtonClickListener listener) {
        final ItemCardAlertDialog alertDialog = ItemCardAlertDialog.newInstance("", "当前题目暂未作答，您确认提交吗？", "继续回答", "确认");
        alertDialog.setConfirmListener(DialogFragment::dismiss);
        alertDialog.setCancelListener(listener);
        alertDialog.show(((AppCompatActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), "BaseWidget");
    }

    @Override
    public View getWidget() {
        return this;
    }

    /**
     * Called from the constructor to inflate the card, before subclass fields are initialised.
     */
    public abstract int getWidgetLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Subclass hook that puts previously given answers back into the option views.
     */
    protected abstract void restoreResult(List<String> answers);

}
