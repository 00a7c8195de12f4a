/*
 * Builds a free-text answer widget for an item card. The user types into an EditText and attaches
 * images shown in a four-column grid whose first cell is a take-photo placeholder. Each text edit,
 * image add or image delete rebuilds one answer string with getAnswerText, which appends an <img
 * src="..."/> tag per attached image to the typed text, then hands it to setQuestionResponse and
 * usually saveChangeAnswer. restoreResult reverses that encoding. In per-question exercise mode a
 * submit bar sends the answer or finishes a self-review, and the analysis views show the user's
 * answer, the right answer, a result icon, review panels and a comment.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.components.response.view.BeanShowingTextView;
import com.weldemex.itemcard.components.response.view.SelfReviewWithAssessment;
import com.weldemex.itemcard.components.response.view.SelfReviewWithExercise;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.ui.photo.ItemCardViewPagerActivity;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.ItemCardStringUtils;
import com.weldemex.itemcard.utils.html.HtmlHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answer widget for rich-text questions, driven by BaseWidget through getWidgetLayoutId, initView
 * and initData and the show and restore overrides.
 */
public class RichTextWidget extends BaseWidget {
    private EditText etEssayContent;
    private TextView tvSubmit;
    private RecyclerView rvImages;
    private ImageView ivAnswerResult;
    private TextView tvUserAnswer;
    private TextView tvRightAnswer;
    private BeanShowingTextView tvTextQuestionAnalysis;
    private SelfReviewWithAssessment lLSelfReviewWithAssessment;
    private SelfReviewWithExercise lLSelfReviewWithExercise;
    /**
     * Width threshold for insertImage, which compares it with bitmap pixels, and the target side
     * for scaleImage, which converts it with dp2px first.
     */
    private static final int IMAGE_SIZE = 500;
    /**
     * Grid data keeps the placeholder entry at index 0 and attached images after it, which
     * getAnswerText and the image-count check rely on.
     */
    ItemCardImageAdapter mImageAdapter;

    public RichTextWidget(Context context) {
        super(context);
    }

    /**
     * exerciseMode goes to the base class, where mode 0 means no per-question submit bar and the
     * answer is restored from the question's saved response.
     */
    public RichTextWidget(Context context, ItemQuestion itemQuestion, int exerciseMode) {
        super(context, exerciseMode);
        this.mItemQuestion = itemQuestion;
    }

    public RichTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_rich_text;
    }

    /**
     * Binds views and sets up the image grid; initData relies on the adapter and placeholder
     * created here.
     */
    @Override
    public void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
        llOneQuestionSubmit = findViewById(R.id.ll_one_question_submit);
        etEssayContent = findViewById(R.id.et_essay_content);
        lLSelfReviewWithAssessment = findViewById(R.id.ll_self_review_with_assessment);
        lLSelfReviewWithExercise = findViewById(R.id.ll_self_review_with_exercise);
        rvImages = findViewById(R.id.rv_images);
        ivAnswerResult = findViewById(R.id.iv_answer_result);
        tvUserAnswer = findViewById(R.id.tv_user_answer);
        tvRightAnswer = findViewById(R.id.tv_right_answer);
        tvTextQuestionAnalysis = findViewById(R.id.tv_question_analysis);
        // Four images per row.
        rvImages.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mImageAdapter = new ItemCardImageAdapter();
        rvImages.setAdapter(mImageAdapter);
        // The adapter passes clicks on these child ids to the child-click listener below.
        mImageAdapter.addChildClickViewIds(R.id.iv_thread_take_photo, R.id.iv_thread_image, R.id.iv_thread_image_delete);
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_thread_take_photo) {
                // The size includes the placeholder, so 6 means five images are already attached.
                int size = mImageAdapter.getData().size();
                if (size == 6) {
                    ToastUtils.showShort("最多只能添加 5 张图片");
                } else {
                    Bundle bundle = new Bundle();
                    // Gallery limit is what is left of five images: with only the placeholder
                    // (size 1) it asks for 5, with three images (size 4) it asks for 2.
                    bundle.putInt("size", 6 - size);
                    // The gallery is opened through the Bridge event bus, and its callback map is
                    // read for a "url" key by addImageToEdit.
                    Bridge.getInstance().dispatchEvent("OpenImageGalleryAction", bundle, (CallBackListener<Map>) map -> {
                        addImageToEdit(map);
                    });
                }
            } else if (view.getId() == R.id.iv_thread_image_delete) {
                // Removal has to happen before getAnswerText, because that method reads the
                // adapter data to build the image tags.
                mImageAdapter.removeAt(position);
                mAnswers.clear();
                mAnswers.add(getAnswerText());
                setQuestionResponse(mAnswers);
                saveChangeAnswer(mAnswers);
            } else {
                // Any other registered child is the image itself, which opens the full-screen
                // viewer with that single image at index 0.
                ImageEntity imageEntity = (ImageEntity) mImageAdapter.getData().get(position);
                //点击查看大图
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                String[] images = {imageEntity.getUrl()};
                bundle.putStringArray("lottie_images", images);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The viewer activity is started by an explicit component built from this package
                // name and its class name.
                intent.setComponent(new ComponentName(mContext.getPackageName(), ItemCardViewPagerActivity.class.getName()));
                mContext.startActivity(intent);
            }
        });
        // The placeholder is added last, once the adapter is attached, so it takes position 0.
        mImageAdapter.addData(new ImageEntity());
    }

    /**
     * Wires the submit bar, attaches the text watcher, restores saved state, then switches to
     * analysis when needed.
     */
    @Override
    public void initData() {
        initSingleSubmit();
        // The watcher is attached before restoreResult, so the setText there runs afterTextChanged
        // and refreshes the response. Because the editor is not focused at that point, nothing is
        // saved.
        etEssayContent.addTextChangedListener(onTextChangedListener);
        if (isContinueAnswerMode()) {
            if (mExerciseMode == 0) {
                // Mode 0 restores the typed text and image grid from the item question's stored
                // response.
                restoreResult(mItemQuestion.getItemQuestionResponse().getResponse());
            } else {
                // In per-question mode, an answer that was already submitted replaces the editor
                // with its result and analysis.
                if (getCurrentSingleResponse() != null) {
                    llOneQuestionSubmit.setVisibility(GONE);
                    showSingleAnswerAnalysis(getCurrentSingleResponse());
                    initAnalysisAttachment();
                }
            }
        }
        if (isAnalysis()) {
            setAnalysisView();
        }
    }

    /**
     * The bar's click does one of two things depending on its label. The review-finish label set
     * by showSingleAnswerAnalysis sends the self-review result; otherwise the bar submits the
     * answer.
     */
    private void initSingleSubmit() {
        if (isAnalysis() || mExerciseMode == 0) {
            llOneQuestionSubmit.setVisibility(View.GONE);
        } else {
            llOneQuestionSubmit.setVisibility(View.VISIBLE);
            llOneQuestionSubmit.setOnClickListener(v -> {
                if (StringUtils.equals("完成批阅", tvSubmit.getText().toString())) {
                    // A self-review status still at reviewing means no result has been picked, so
                    // the bar stays open.
                    if (lLSelfReviewWithExercise.getStatus() == QuestionReportStatus.reviewing) {
                        ToastUtils.showShort("当前题目未批阅");
                    } else {
                        reviewSingleAnswer(lLSelfReviewWithExercise.getStatus().toString());
                        llOneQuestionSubmit.setVisibility(View.GONE);
                    }
                } else {
                    // An empty answer asks for confirmation first. Image tags count as content, so
                    // an answer with only images submits without the dialog.
                    if (mAnswers.isEmpty() || StringUtils.isEmpty(mAnswers.get(0))) {
                        showConfirmDialog(dialog -> {
                            submitSingleAnswer();
                            llOneQuestionSubmit.setVisibility(View.GONE);
                            dialog.dismiss();
                        });
                    } else {
                        submitSingleAnswer();
                        llOneQuestionSubmit.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The scroll area is anchored to the bar only while the bar is shown.
        if (llOneQuestionSubmit.getVisibility() == View.VISIBLE) {
            setOneQuestionSubmitLayout();
        }
    }

    /**
     * Ends the scroll view at the top of the submit bar so the bar does not cover the last of the
     * content.
     */
    private void setOneQuestionSubmitLayout() {
        ScrollView svInside = findViewById(R.id.sv_inside);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svInside.getLayoutParams();
        layoutParams.bottomToTop = R.id.ll_one_question_submit;
        svInside.setLayoutParams(layoutParams);
    }

    /**
     * Pushes the current mAnswers into the question before the base class submits it.
     */
    @Override
    protected void submitSingleAnswer() {
        setQuestionResponse(mAnswers);
        super.submitSingleAnswer();
    }

    @Override
    protected void initFavoriteModeTitle() {
        super.initFavoriteModeTitle();
        if (mItem.isShowFavoriteMode()) {
            findViewById(R.id.tv_user_answer_label).setVisibility(View.GONE);
            findViewById(R.id.ll_tv_user_answer).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the editor and grid and shows the stored answer and analysis. When the answer needs
     * manual marking and is still reviewing, the bar comes back with the review-finish label and
     * the exercise self-review panel.
     */
    @Override
    protected void showSingleAnswerAnalysis(AssessmentSingleResponse assessmentSingleResponse) {
        etEssayContent.setVisibility(View.GONE);
        rvImages.setVisibility(View.GONE);
        includeAnswerAnalysis.setVisibility(View.VISIBLE);
        showSingleAnswer(assessmentSingleResponse);
        showSingleAnalysis(assessmentSingleResponse);
        if (assessmentSingleResponse.getManualMarking() == 1 && StringUtils.equals(QuestionReportStatus.reviewing.toString(), assessmentSingleResponse.getStatus())) {
            llOneQuestionSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setText("完成批阅");
            lLSelfReviewWithExercise.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showItemQuestionAnalysis() {
        super.showItemQuestionAnalysis();
        findViewById(R.id.tv_user_answer_label).setVisibility(View.GONE);
        findViewById(R.id.ll_tv_user_answer).setVisibility(View.GONE);
        setQuestionRightAnswer(tvRightAnswer);
        includeAnswerAnalysis.setVisibility(mItemQuestion.isShowAnalysis() ? VISIBLE : View.GONE);

    }

    /**
     * The status string picks the icon and colour: "wrong" is red, "right" is green, and any other
     * status hides the icon and uses the neutral colour. Only the first response and the first
     * answer entry are rendered as HTML. An empty answer list leaves the right-answer text as it
     * was.
     */
    @Override
    protected void showSingleAnswer(AssessmentSingleResponse assessmentSingleResponse) {
        int userAnswerTextColor;
        if ("wrong".equals(assessmentSingleResponse.getStatus())) {
            ivAnswerResult.setImageResource(R.drawable.item_card_text_wrong);
            userAnswerTextColor = ColorUtils.getColor(R.color.item_card_F53F3F);
        } else if ("right".equals(assessmentSingleResponse.getStatus())) {
            ivAnswerResult.setImageResource(R.drawable.item_card_text_right);
            userAnswerTextColor = ColorUtils.getColor(R.color.item_card_00B42A);
        } else {
            ivAnswerResult.setVisibility(GONE);
            userAnswerTextColor = ColorUtils.getColor(R.color.item_card_37393D);
        }
        tvUserAnswer.setTextColor(userAnswerTextColor);
        if (assessmentSingleResponse.getResponse() != null && assessmentSingleResponse.getResponse().size() > 0) {
            SpannableStringBuilder span = HtmlHelper.getHtmlTextSpan(mContext, assessmentSingleResponse.getResponse().get(0), tvUserAnswer);
            tvUserAnswer.setText(span);
        } else {
            tvUserAnswer.setText(R.string.item_card_no_answer);
        }
        if (assessmentSingleResponse.getAnswer() != null && assessmentSingleResponse.getAnswer().size() > 0) {
            SpannableStringBuilder span = HtmlHelper.getHtmlTextSpan(mContext, assessmentSingleResponse.getAnswer().get(0), tvRightAnswer);
            tvRightAnswer.setText(span);
        }
    }

    @Override
    public void showSingleAnalysis(AssessmentSingleResponse assessmentSingleResponse) {
        tvTextQuestionAnalysis.setText(assessmentSingleResponse.getQuestionAnalysis());
    }

    /**
     * Order matters here: the input views are hidden, then the adapter is put in analysis mode so
     * rebound rows hide their delete buttons, then the result views are filled.
     */
    @Override
    protected void setAnalysisView() {
        super.setAnalysisView();
        showFavoriteView(true);
        etEssayContent.setVisibility(View.GONE);
        rvImages.setVisibility(View.GONE);
        mImageAdapter.setAnalysis(true);
        initQuestionResultView(this);
    }

    /**
     * Only afterTextChanged does work: it rebuilds the single answer string from the text and the
     * grid.
     */
    private final TextWatcher onTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(
                Editable editable) {
            mAnswers.clear();
            mAnswers.add(getAnswerText());
            setQuestionResponse(mAnswers);
            // Saving depends on focus, so text set in code, such as by restoreResult, updates the
            // response in memory without a save.
            if (etEssayContent.isFocused()) {
                saveChangeAnswer(mAnswers);
            }
        }
    };


    /**
     * Works on a copy, so the editor's spans stay untouched. Each ImageSpan's range is swapped for
     * an img tag built from the span's source. Start and end are read again for each span, so
     * positions shifted by earlier swaps are used.
     */
    private SpannableStringBuilder getAnswerByImageSpanToText(Editable editable) {
        SpannableStringBuilder sspCopy = new SpannableStringBuilder(editable);
        ImageSpan[] spans = sspCopy.getSpans(0, sspCopy.length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            int spanStart = sspCopy.getSpanStart(span);
            int spanEnd = sspCopy.getSpanEnd(span);
            String text = String.format("<img src=\"%s\"/>", span.getSource());
            sspCopy.replace(spanStart, spanEnd, text);
        }
        return sspCopy;
    }

    /**
     * Typed text followed by one tag per image, with subList skipping the placeholder at index 0.
     * Example: text "hi" with images a and b gives hi<img src="a"/><img src="b"/>.
     */
    private String getAnswerText() {
        StringBuilder builder = new StringBuilder();
        builder.append(etEssayContent.getText().toString());
        if (mImageAdapter.getData().size() > 1) {
            for (ImageEntity imageEntity : mImageAdapter.getData().subList(1, mImageAdapter.getData().size())) {
                builder.append(String.format("<img src=\"%s\"/>", imageEntity.getUrl()));
            }
        }
        return builder.toString();
    }

    /**
     * An empty list leaves the editor and grid as they are. Otherwise the grid is replaced by a
     * fresh placeholder plus one IMAGE entry per src found in the first answer string.
     */
    @Override
    protected void restoreResult(List<String> questionAnswer) {
        if (!questionAnswer.isEmpty()) {
            String questionAnswerStr = questionAnswer.get(0);
            List<String> imgSrc = getImgSrc(questionAnswerStr);
            List<ImageEntity> images = new ArrayList<>();
            images.add(new ImageEntity());
            for (String src : imgSrc) {
                images.add(new ImageEntity(src, null));
            }
            mImageAdapter.setList(images);
            // The lazy pattern removes each tag up to its first `/>`, the form getAnswerText
            // writes. The remainder is the plain editor text and is set as it is.
            String text = RegexUtils.getReplaceAll(questionAnswerStr, "<img.+?\\/>", "");
            etEssayContent.setText(text);
        }
    }

    /**
     * Fills the analysis views from the question's report; any exception ends the method with a
     * toast of its message.
     */
    @Override
    protected void initQuestionResultView(View view) {
        try {
            lLSelfReviewWithAssessment.setItemQuestion(mItemQuestion);
            lLSelfReviewWithExercise.setItemQuestion(mItemQuestion);
            if (mItem.isShowFavoriteMode()) {
                //收藏模式隐藏解析&答案部分View
                hideAnalysisPartViewByIsShowFavoriteMode(view);
            }
            QuestionReport itemQuestionReport = mItemQuestion.getItemQuestionReport();
            restoreQuestionResponse(itemQuestionReport);
            // A missing report or one still under review shows no icon and the neutral colour.
            // wrong and part_right share the wrong icon, and other statuses leave the icon as set.
            if (itemQuestionReport == null || QuestionReportStatus.reviewing == itemQuestionReport.getStatus()) {
                ivAnswerResult.setVisibility(GONE);
                tvUserAnswer.setTextColor(ColorUtils.getColor(R.color.item_card_37393D));
            } else {
                if (QuestionReportStatus.wrong == itemQuestionReport.getStatus() || QuestionReportStatus.part_right == itemQuestionReport.getStatus()) {
                    ivAnswerResult.setImageResource(R.drawable.item_card_text_wrong);
                    tvUserAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
                } else if (QuestionReportStatus.right == itemQuestionReport.getStatus()) {
                    ivAnswerResult.setImageResource(R.drawable.item_card_text_right);
                    tvUserAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_00B42A));
                }
            }
            // The message stays empty when there is no report. It becomes the no-answer text when
            // the report's response list is empty or the status is no_answer. A null response list
            // keeps the converted text.
            String resultAnswerMessage = "";
            if (itemQuestionReport != null) {
                List<String> questionResponse = coverResultAnswer(itemQuestionReport.getResponse());
                resultAnswerMessage = answerListToStr(questionResponse);
            }
            if ((itemQuestionReport != null && itemQuestionReport.getResponse() != null && itemQuestionReport.getResponse().isEmpty())
                    || (itemQuestionReport != null && QuestionReportStatus.no_answer == itemQuestionReport.getStatus())) {
                resultAnswerMessage = getResources().getString(R.string.item_card_no_answer);
            }
            SpannableStringBuilder span = HtmlHelper.getHtmlTextSpan(mContext, resultAnswerMessage, tvUserAnswer);
            tvUserAnswer.setText(span);
            setQuestionRightAnswer(tvRightAnswer);
            showAnalysisView(true);
            // The teacher comment is hidden during self-review or review. Self-review panels
            // appear only for manually marked, self-reviewed questions, chosen by the answer
            // scene's test type.
            if (mItemQuestion.isSelfReview() || (itemQuestionReport != null && QuestionReportStatus.reviewing == itemQuestionReport.getStatus())) {
                tvQuestionComment.setVisibility(GONE);
                if (mItemQuestion.getManualMarking()) {
                    if (mItemQuestion.isSelfReview()) {
                        if (mItemQuestion.getAnswerScene() != null && mItemQuestion.getAnswerScene().getTestType() == TestType.ASSESSMENT_EXERCISE) {
                            lLSelfReviewWithAssessment.setVisibility(VISIBLE);
                        }
                        if (mItemQuestion.getAnswerScene() != null && mItemQuestion.getAnswerScene().getTestType() == TestType.CHAPTER_EXERCISE) {
                            lLSelfReviewWithExercise.setVisibility(VISIBLE);
                        }
                    }
                }
            } else {
                if (itemQuestionReport != null && !mItemQuestion.isSelfReview()) {
                    tvQuestionComment.setVisibility(VISIBLE);
                }
            }
            // In marker mode the comment text is left unset.
            if (mItem.isQuestionMarkerMode()) {
                return;
            }
            // A non-empty comment is shown after the comment label; otherwise the label is
            // followed by the no-teacher-comments text.
            if (itemQuestionReport != null && !ItemCardStringUtils.isEmpty(itemQuestionReport.getComment())) {
                SpannableStringBuilder commentSpan = HtmlHelper.getHtmlTextSpan(mContext, itemQuestionReport.getComment(), tvQuestionComment);
                tvQuestionComment.setText(commentSpan);
                tvQuestionComment.setText(StringUtils.getString(R.string.item_card_question_comment) + commentSpan);
            } else {
                tvQuestionComment.setText(StringUtils.getString(R.string.item_card_question_comment) + StringUtils.getString(R.string.item_card_no_teacher_comments));
            }
        } catch (Exception ex) {
            ToastUtils.showShort(ex.getMessage());
        }
    }

    /**
     * Joins the answer list, renders it as HTML and colours the whole result with the primary
     * colour. SPAN_EXCLUSIVE_INCLUSIVE also colours any text later appended at the end.
     */
    @Override
    public void setQuestionRightAnswer(TextView tvRightAnswer) {
        String replace = answerListToStr(mItemQuestion.getAnswer());
        SpannableStringBuilder builder = HtmlHelper.getHtmlTextSpan(mContext, replace, tvRightAnswer);
        int color = mContext.getResources().getColor(R.color.primary_color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvRightAnswer.setText(builder);
    }

    /**
     * Adds the picked url as an IMAGE entry at the end of the grid, then rebuilds and saves the
     * answer. Unlike text edits, this save does not depend on focus.
     */
    private void addImageToEdit(Map<String, String> map) {
        String url = map.get("url");
        mImageAdapter.addData(new ImageEntity(url, null));
        mAnswers.clear();
        mAnswers.add(getAnswerText());
        setQuestionResponse(mAnswers);
        saveChangeAnswer(mAnswers);
    }

    /**
     * Inserts the tag text at the cursor with an ImageSpan over it, so the editor shows the
     * picture while the text underneath stays the tag. A negative selection, meaning no cursor,
     * inserts at 0.
     */
    private void insertImage(EditText editText, String s, Bitmap bitmap, String url) {
        Editable editable = editText.getEditableText();
        int curIndex = editText.getSelectionStart();
        if (curIndex < 0) {
            curIndex = 0;
        }
        String res = String.format("<img src=\"%s\"/>", url);
        SpannableString spannableString = new SpannableString(res);
        //根据图片大小对图片进行伸缩
        if (IMAGE_SIZE < bitmap.getWidth()) {
            bitmap = scaleImage(bitmap);
        }
        BitmapDrawable imageDrawable = new BitmapDrawable(bitmap);
        // The drawable bounds are shifted 2 pixels right and enlarged 2 pixels in each direction
        // from its intrinsic size.
        imageDrawable.setBounds(2, 0, imageDrawable.getIntrinsicWidth() + 2, imageDrawable.getIntrinsicHeight() + 2);
        ImageSpan imageSpan = new ImageSpan(imageDrawable, url);
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.insert(curIndex, spannableString);
    }
    /**
     * Uses the smaller of the two ratios, so the whole image fits in a square of the given side
     * and keeps its aspect ratio. Example at density 2: the side is 1000 px, a 2000x1000 bitmap
     * gives ratios 0.5 and 1.0, and it scales by 0.5 to 1000x500.
     */
    private Bitmap scaleImage(Bitmap image) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        float size_of_the_side = ConvertUtils.dp2px(IMAGE_SIZE);
        float scale_of_horizontal = size_of_the_side / imageWidth;
        float scale_of_vertical = size_of_the_side / imageHeight;
        float scale = Math.min(scale_of_horizontal,scale_of_vertical);
        Matrix matrix = new Matrix();
        matrix.postScale(scale,scale);
        return Bitmap.createBitmap(image,0,0,imageWidth,imageHeight,matrix,true);
    }

    /**
     * Collects src values of img tags, matched case-insensitively. The inner pattern skips an
     * optional opening quote and captures up to the next quote, > or whitespace. Example: <img
     * src="a.png"/> yields a.png.
     */
    public static List<String> getImgSrc(String htmlStr) {
        Pattern pImage;
        Matcher mImage;
        List<String> pics = new ArrayList<String>();
        String img = "";
        String regExImg = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        pImage = Pattern.compile(regExImg, Pattern.CASE_INSENSITIVE);// 图片
        mImage = pImage.matcher(htmlStr);
        while (mImage.find()) {
            img = img + "," + mImage.group();// 得到所以图片信息（img标签）
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img); // 匹配src
            while (m.find()) {
                pics.add(m.group(1));// 得到所有img的src
            }
        }
        return pics;
    }


    /**
     * Grid item: the no-argument constructor makes the PHOTO placeholder, and the url constructor
     * makes an attached IMAGE. getItemType tells the adapter which layout to use.
     */
    public static class ImageEntity implements Serializable, MultiItemEntity {
        public static final int PHOTO = 0;
        public static final int IMAGE = 1;
        private String url;
        private Bitmap bitmap;
        private int mType = PHOTO;

        public ImageEntity(String url, Bitmap bitmap) {
            this.url = url;
            this.bitmap = bitmap;
            this.mType = IMAGE;
        }

        public ImageEntity() {
            this.mType = PHOTO;
        }

        @Override
        public int getItemType() {
            return mType;
        }

        public String getUrl() {
            return url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }


    }


    /**
     * Maps PHOTO entries to the take-photo layout and IMAGE entries to the image layout.
     */
    public static class ItemCardImageAdapter extends BaseMultiItemQuickAdapter<ImageEntity, BaseViewHolder> implements LoadMoreModule {

        private boolean isAnalysis;

        private final RequestOptions mGlideOptions = new RequestOptions().centerCrop();

        public ItemCardImageAdapter() {
            addItemType(ImageEntity.PHOTO, R.layout.item_card_photo);
            addItemType(ImageEntity.IMAGE, R.layout.item_card_image);
        }

        /**
         * Only IMAGE rows are bound: Glide loads the url with a centre crop, and a null url leaves
         * the view unloaded. In analysis mode the delete icon is hidden.
         */
        @Override
        protected void convert(BaseViewHolder helper, ImageEntity item) {
            if (item.getItemType() == ImageEntity.IMAGE) {
                ImageView iv = helper.getView(R.id.iv_thread_image);
                if (item.getUrl() != null) {
                    Glide.with(getContext())
                            .load(item.getUrl())
                            .apply(mGlideOptions)
                            .into(iv);
                }
                if (isAnalysis) {
                    helper.setGone(R.id.iv_thread_image_delete, true);
                }
            }
        }

        /**
         * Rebinds every row so rows already on screen pick up the analysis flag.
         */
        public void setAnalysis(boolean analysis) {
            isAnalysis = analysis;
            notifyDataSetChanged();
        }

        /**
         * Supplies the load-more module that the LoadMoreModule interface requires.
         */
        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(baseQuickAdapter);
        }
    }
}
