/*
 * Binds the ten child views of the item_question layout to final fields: one RoundedImageView, two
 * LinearLayouts, one ESNewIconView and six TextViews, all under a RelativeLayout root. inflate
 * creates the view tree and hands it to bind. bind checks each ID in a fixed order. It then either
 * constructs the binding with every view or throws a NullPointerException naming the first missing
 * ID. The returned object can be kept and its fields written to without further findViewById
 * calls.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemQuestionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivUserIcon;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llStickView;

    @NonNull
    public final ESNewIconView tvComment;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvIsElite;

    @NonNull
    public final TextView tvKind;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent but with attach set to false lets the inflater choose layout
        // params from the parent's type. Whether to attach is decided by the flag check below.
        View root = inflater.inflate(R.layout.item_question, parent, false);
        // When this is true, parent must be non-null. The root is added as the parent's last child
        // before bind runs, so a binding failure leaves the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemQuestionBinding.bind(root);
    }

    @NonNull
    public static ItemQuestionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every miss one exit. Each failed lookup breaks out, skipping the
        // constructor, and falls into the throw below with id still set to the ID that failed.
        missingId:
        {
            // Lookups run in this order. If, say, both ll_comment and tv_time were absent, only
            // ll_comment would be reported, because the search stops at the first null.
            id = R.id.iv_user_icon;
            // findViewById checks the root and all its descendants, and the assignment target
            // fixes the expected class. A view with this ID but an incompatible class therefore
            // fails with ClassCastException rather than taking the null path.
            RoundedImageView ivUserIcon = rootView.findViewById(id);
            if (ivUserIcon == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = rootView.findViewById(id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_stick_view;
            LinearLayout llStickView = rootView.findViewById(id);
            if (llStickView == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            ESNewIconView tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = rootView.findViewById(id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_is_elite;
            TextView tvIsElite = rootView.findViewById(id);
            if (tvIsElite == null) {
                break missingId;
            }

            id = R.id.tv_kind;
            TextView tvKind = rootView.findViewById(id);
            if (tvKind == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null, which is what lets each field
            // carry @NonNull. The root cast fails with ClassCastException if the layout root is
            // not a RelativeLayout.
            return new ItemQuestionBinding((RelativeLayout) rootView, ivUserIcon, llComment, llStickView, tvComment, tvCommentNum, tvContent, tvIsElite, tvKind, tvTime, tvUserName);
        }
        // Converts the numeric ID into its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ItemQuestionBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RoundedImageView ivUserIcon,
        @NonNull LinearLayout llComment,
        @NonNull LinearLayout llStickView,
        @NonNull ESNewIconView tvComment,
        @NonNull TextView tvCommentNum,
        @NonNull TextView tvContent,
        @NonNull TextView tvIsElite,
        @NonNull TextView tvKind,
        @NonNull TextView tvTime,
        @NonNull TextView tvUserName
    ) {
        this.rootView = rootView;
        this.ivUserIcon = ivUserIcon;
        this.llComment = llComment;
        this.llStickView = llStickView;
        this.tvComment = tvComment;
        this.tvCommentNum = tvCommentNum;
        this.tvContent = tvContent;
        this.tvIsElite = tvIsElite;
        this.tvKind = tvKind;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
