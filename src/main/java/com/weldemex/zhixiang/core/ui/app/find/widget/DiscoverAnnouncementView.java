/*
 * Shows an announcement as plain text inside an inflated content layout, and opens a dialog with
 * the same text when the view is tapped. Every constructor inflates and attaches the binding, so
 * setContent can be called any time after construction.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.zhixiang.core.databinding.ItemDiscoverAnnouncementContentBinding;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

/**
 * <p>Desc: 发现页 公告
 */
public class DiscoverAnnouncementView extends LinearLayoutCompat {
    private ItemDiscoverAnnouncementContentBinding mBinding;

    public DiscoverAnnouncementView(Context context) {
        super(context);
        init(context);
    }

    public DiscoverAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoverAnnouncementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mBinding = ItemDiscoverAnnouncementContentBinding.inflate(LayoutInflater.from(context),
                this, true);
    }

    @SuppressWarnings("deprecation")
    public void setContent(String content, FragmentActivity activity) {
        // Newlines in the raw HTML are removed first, so only markup such as paragraph tags
        // decides the line breaks that Html.fromHtml produces. Content must be non-null.
        content = content.replace("\n", "");
        // The blank-line pairs that fromHtml emits for block tags are then stripped, so paragraphs
        // run together on one line.
        String announcementContent = Html.fromHtml(content).toString().replace("\n\n", "");
        mBinding.tvAnnouncementContent.setText(announcementContent);

        // Each call replaces the listener, so the dialog always shows the latest text. The
        // activity's fragment manager hosts the dialog, and its confirm button only dismisses it.
        this.setOnClickListener(
                v -> {
                    ESAlertDialog.newInstance("公告", announcementContent, "知道了", null)
                            .setConfirmListener(DialogFragment::dismiss)
                            .show(activity.getSupportFragmentManager());
                }
        );
    }
}
