/*
 * The essay answer is one string: the typed text, then one img tag per picture, in order added. A
 * text edit or an added picture rebuilds the whole string through getAnswer and posts it as a
 * one-element list. restoreAnswer splits a saved string back into text and mPictures with the IMG
 * pattern. mPictures is shared by getAnswer, showPictures and restoreAnswer.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.HwItemEssayImageselBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Essay homework question: the answer is the typed text followed by the pictures as img tags.
 * The tools row posts MessageEvent(this widget, PICK_PICTURE); HWQuestionFragment opens the album,
 * uploads the pick and hands its URL to addPicture. The grid shows the pictures.
 */
public class EssayHomeworkQuestionWidget extends BaseHomeworkQuestionWidget {
    public static final int PICK_PICTURE = 61;
    /**
     * Matches exactly the tag form getAnswer writes. Image tags written any other way stay in the
     * text on restore.
     */
    private static final Pattern IMG = Pattern.compile("<img src=\"([^\"]*)\"/>");

    private EditText mContentView;
    private GridView mPictureView;
    private final List<String> mPictures = new ArrayList<>();
    private boolean isRestoring;

    public EssayHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public EssayHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initInput() {
        mContentView = findViewById(R.id.hw_essay_content);
        mPictureView = findViewById(R.id.hw_essay_select_gridview);
        View tools = findViewById(R.id.hw_essay_tools_layout);
        // In review mode the tools row is hidden, so no picture can be added.
        tools.setVisibility(isParse ? View.GONE : View.VISIBLE);
        // The widget itself is the event payload, so the receiver knows which question's
        // addPicture to call with the uploaded URL.
        tools.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent<>(this, PICK_PICTURE)));
        mContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText during restore also fires this callback; the flag keeps that from
                // posting the saved answer back.
                if (!isRestoring) {
                    postAnswer(Collections.singletonList(getAnswer()));
                }
            }
        });
    }

    /**
     * Adds an uploaded picture to the answer.
     */
    public void addPicture(String url) {
        // Pictures are appended, so their order in the answer is the order they were added.
        mPictures.add(url);
        showPictures();
        // Adding a picture posts at once, just as a text change does.
        postAnswer(Collections.singletonList(getAnswer()));
    }

    private String getAnswer() {
        // Text "Hi" with pictures a.png and b.png gives Hi<img src="a.png"/><img src="b.png"/>.
        StringBuilder answer = new StringBuilder(mContentView.getText().toString());
        for (String url : mPictures) {
            answer.append("<img src=\"").append(url).append("\"/>");
        }
        return answer.toString();
    }

    private void showPictures() {
        // A new adapter is built over the same mPictures list each time it changes.
        mPictureView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.hw_item_essay_imagesel, mPictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is already an ImageView; otherwise a new
                // cell is inflated.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView
                        : HwItemEssayImageselBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                GlideApp.with(mContext).load(getItem(position)).into(image);
                return image;
            }
        });
    }

    @Override
    protected void restoreAnswer(List<String> answer) {
        isRestoring = true;
        // Only the first entry holds the answer; setData guarantees it exists.
        Matcher pictures = IMG.matcher(answer.get(0));
        while (pictures.find()) {
            mPictures.add(pictures.group(1));
        }
        // replaceAll resets the matcher and strips every tag. "Hi<img src="a.png"/>" restores
        // a.png to mPictures and "Hi" to the text box.
        mContentView.setText(pictures.replaceAll(""));
        isRestoring = false;
        // The grid is refreshed after the flag is reset, and restoring does not post an answer.
        showPictures();
    }
}
