/*
 * A vertical, centred LinearLayout that inflates one RelativeLayout row holding an icon view and a
 * text label, and styles both from the CourseMenuButton XML attributes. The icon is shown as text,
 * so its colour and size go through text APIs. The child views are found only in init, which runs
 * from the two attribute-taking constructors and not from the context-only one. The setters work
 * only on a button built through one of those two constructors.
 */
package com.weldemex.zhixiang.core.ui.study.course.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public class CourseMenuButton extends LinearLayout {
    private ESNewIconView esIconView;
    private TextView tvMenuText;
    private TextView tvNewFunctionText;

    public CourseMenuButton(Context context) {
        super(context);
    }

    public CourseMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CourseMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with attachToRoot false still uses this view to build the row's layout params,
        // but the row joins the hierarchy only through the explicit addView below.
        RelativeLayout menuView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_course_menu_button, this, false);
        esIconView = menuView.findViewById(R.id.iv_menu_icon);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseMenuButton);
        String buttonImage = typedArray.getString(R.styleable.CourseMenuButton_button_image);
        // When the attribute is absent, the colour falls back to white; the label colour uses the
        // same fallback.
        int imageColor = typedArray.getInteger(R.styleable.CourseMenuButton_image_color, Color.WHITE);
        // When the attribute is absent, the size is 0, and the icon text is then set to 0 px.
        int imageSize = typedArray.getDimensionPixelSize(R.styleable.CourseMenuButton_image_size, 0);
        Drawable imageBackground = typedArray.getDrawable(R.styleable.CourseMenuButton_image_background);
        esIconView.setText(buttonImage);
        esIconView.setTextColor(imageColor);
        // getDimensionPixelSize has already converted to pixels, so the unit must be PX. The
        // default sp unit would scale the value a second time.
        esIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageSize);
        esIconView.setBackground(imageBackground);
        tvMenuText = menuView.findViewById(R.id.tv_menu_text);
        String buttonText = typedArray.getString(R.styleable.CourseMenuButton_button_text);
        int buttonTextColor = typedArray.getInteger(R.styleable.CourseMenuButton_button_text_color, Color.WHITE);
        int buttonTextSize = typedArray.getDimensionPixelSize(R.styleable.CourseMenuButton_button_text_size, 0);
        tvMenuText.setText(buttonText);
        tvMenuText.setTextColor(buttonTextColor);
        tvMenuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        tvNewFunctionText = menuView.findViewById(R.id.tv_new_function_text);
        // The row is added only after all its children are configured, so it is the single child
        // of this layout.
        addView(menuView);
        // Recycling must come after the last attribute read, because a recycled TypedArray cannot
        // be read again.
        typedArray.recycle();
    }

    public void setImage(String text) {
        esIconView.setText(text);
    }

    /**
     * Takes a drawable resource id, which replaces any background set from XML.
     */
    public void setImageBg(int id) {
        esIconView.setBackgroundResource(id);
    }

    public void setText(String text) {
        tvMenuText.setText(text);
    }

    // Intentionally does nothing.
    public void setFunctionNewQuestionVisible(boolean isOpen){
    }
}
