/*
 * Styles a text view as a task-finish button with two looks: finished (hint-grey text, a left icon
 * and the finish background) or unfinished (primary text, no icon and a grey background).
 * Instances inflated from XML read a boolean finish attribute, defaulting to false, and apply it
 * through setFinish. Callers can switch the look later by calling setFinish again.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.common.webview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldemex.zhixiang.core.R;

public class ESTaskFinishButton extends AppCompatTextView {

    /**
     * Context from the constructor, used to read attributes and resources; it is assigned before
     * init runs, which depends on it.
     */
    private Context mContext;

    /**
     * Instances created in code read no attributes, so no finish look is applied until setFinish
     * is called.
     */
    public ESTaskFinishButton(Context context) {
        super(context);
        mContext = context;
    }

    public ESTaskFinishButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public ESTaskFinishButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.ESTaskFinishButton);
        boolean isFinish = array.getBoolean(R.styleable.ESTaskFinishButton_finish, false);
        setFinish(isFinish);
        // The TypedArray goes back to the pool once the flag is read and must not be touched after
        // this.
        array.recycle();
    }

    public void setFinish(boolean isFinish) {
        if (isFinish) {
            setTextColor(mContext.getResources().getColor(R.color.disabled2_hint_color));
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
        } else {
            setTextColor(mContext.getResources().getColor(R.color.primary_font_color));
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_grey_bg));
        }
    }
}
