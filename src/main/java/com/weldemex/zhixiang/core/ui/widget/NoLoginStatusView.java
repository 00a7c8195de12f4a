/*
 * Shows a not-logged-in placeholder whose login button opens LoginActivity. It inflates nothing
 * itself: the XML that uses it must declare children with the ids ivStatus and btnLogin, and these
 * are looked up once inflation finishes.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;

public class NoLoginStatusView extends LinearLayout {

    private ImageView ivStatus;
    private AppCompatButton btnLogin;

    public NoLoginStatusView(Context context) {
        this(context, null);
    }

    public NoLoginStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoLoginStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super has read the attributes, so it replaces any android:id from the
        // XML and screens can always find the view by R.id.noLoginView.
        setId(R.id.noLoginView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from XML, so a view built in code
        // gets no click listener.
        ivStatus = findViewById(R.id.ivStatus);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the view must be inflated with an Activity
                // context.
                LoginActivity.launch((Activity) getContext(), null);
            }
        });
    }
}
