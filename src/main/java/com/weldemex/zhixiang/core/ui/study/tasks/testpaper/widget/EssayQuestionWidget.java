/*
 * Essay question view: the answer is a single string holding the typed text followed by one img
 * tag per uploaded picture. The camera and photo buttons post this widget on the event bus, and
 * the receiver later calls addPicture with the uploaded URL. Each text edit or added picture
 * rebuilds the whole string through getAnswer and posts it. restoreResult splits a saved string
 * back into text and picture URLs, which works because IMG matches exactly the tag format that
 * getAnswer writes. On the analysis screen the editor and tools are hidden and only the analysis
 * stub is shown.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Essay question: the answer is the typed text followed by the pictures as img tags (HTML in
 * results). The camera and photo tools post MessageEvent(this widget, TAKE_PHOTO or PICK_PICTURE);
 * EssayFragment takes or picks the picture, uploads it and hands its URL to addPicture.
 */
public class EssayQuestionWidget extends BaseQuestionWidget {
    public static final int TAKE_PHOTO = 60;
    public static final int PICK_PICTURE = 61;
    /**
     * Must match getAnswer's tag byte for byte, or restored pictures would stay inside the text.
     */
    private static final Pattern IMG = Pattern.compile("<img src=\"([^\"]*)\"/>");

    /**
     * Picture URLs in the order they were added; they are appended after the text in this order.
     */
    private final List<String> mPictures = new ArrayList<>();
    private EditText mContentView;
    private boolean isRestoring;

    public EssayQuestionWidget(Context context) {
        super(context);
    }

    public EssayQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(QuestionItem questionItem, int index) {
        super.setData(questionItem, index);
        invalidateData();
        restoreSavedAnswer();
    }

    @Override
    protected void invalidateData() {
        super.invalidateData();
        mContentView = findViewById(R.id.essay_content);
        // The widget itself is posted so the receiver knows which question gets the picture.
        findViewById(R.id.essay_camera).setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent<>(this, TAKE_PHOTO)));
        findViewById(R.id.essay_photo).setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent<>(this, PICK_PICTURE)));
        mContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while setText runs in restoreResult, so restoring does not post the
                // answer again.
                if (!isRestoring) {
                    postAnswer(Collections.singletonList(getAnswer()));
                }
            }
        });
        if (isAnalysis()) {
            mContentView.setVisibility(View.GONE);
            findViewById(R.id.essay_tools_layout).setVisibility(View.GONE);
            showAnalysis();
        }
    }

    @Override
    protected void restoreResult(List<String> answers) {
        isRestoring = true;
        // E.g. "hi<img src=\"u\"/>" adds "u" to mPictures and leaves "hi" as the text.
        Matcher pictures = IMG.matcher(answers.get(0));
        while (pictures.find()) {
            mPictures.add(pictures.group(1));
        }
        // replaceAll resets the matcher, so it removes every tag found above, not just the ones
        // after the last find.
        mContentView.setText(pictures.replaceAll(""));
        isRestoring = false;
    }

    /**
     * Adds an uploaded picture to the answer.
     */
    public void addPicture(String url) {
        mPictures.add(url);
        // Posts at once, because adding a picture changes no text and so fires no text watcher.
        postAnswer(Collections.singletonList(getAnswer()));
    }

    private String getAnswer() {
        // E.g. text "hi" with pictures [u] gives "hi<img src=\"u\"/>".
        StringBuilder answer = new StringBuilder(mContentView.getText().toString());
        for (String url : mPictures) {
            answer.append("<img src=\"").append(url).append("\"/>");
        }
        return answer.toString();
    }

    @Override
    protected String formatAnswer(List<String> answers) {
        // Only the first string is shown, converted from HTML to plain text and trimmed; an empty
        // list gives "".
        return answers.isEmpty() ? "" : Html.fromHtml(answers.get(0)).toString().trim();
    }
}
