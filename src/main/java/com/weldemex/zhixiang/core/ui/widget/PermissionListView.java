/*
 * Container that fills itself with the view_permission_list layout; each of the three constructors
 * calls initView, so creation from code and from XML gives the same children.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weldemex.zhixiang.core.R;

public class PermissionListView extends LinearLayout {
    public PermissionListView(Context context) {
        super(context);
        initView(context);
    }

    public PermissionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PermissionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout's views directly under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_permission_list, this);
    }
}
