/*
 * Binds the children of the item_card_widget_text layout to typed fields. It follows the
 * single-choice binding, except that it uses a text answer-and-analysis include and adds a
 * questionFillLayout container and a tvSubmit text view, with no choice radio group. The inflate
 * overloads inflate the layout and finish in bind, and bind can also be called alone on a view
 * tree inflated elsewhere. bind resolves each required child by id, builds nested bindings for the
 * included layouts, and constructs the instance only once every lookup has succeeded. A single
 * absent view makes bind throw a NullPointerException that names that view's resource.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.response.widget.AttachmentWidget;
import com.weldemex.itemcard.view.IBShadowLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * 文本类 题目类型
 */
public final class ItemCardWidgetTextBinding implements ViewBinding {
    /**
     * Root of the text layout, stored as a ConstraintLayout because bind casts to that type, and
     * returned only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * One of six attachment slots resolved from attachment_view1 to attachment_view6; all six must
     * be present for bind to succeed.
     */
    @NonNull
    public final AttachmentWidget attachmentView1;

    @NonNull
    public final AttachmentWidget attachmentView2;

    @NonNull
    public final AttachmentWidget attachmentView3;

    @NonNull
    public final AttachmentWidget attachmentView4;

    @NonNull
    public final AttachmentWidget attachmentView5;

    @NonNull
    public final AttachmentWidget attachmentView6;

    @NonNull
    public final CheckBox cbFavorite;

    /**
     * The type differs from the single-choice binding: the include_answer_analysis root here is
     * wrapped by ItemCardWidgetIncludeTextAnswerAndAnalysisBinding, so its children are whatever
     * that binding exposes.
     */
    @NonNull
    public final ItemCardWidgetIncludeTextAnswerAndAnalysisBinding includeAnswerAnalysis;

    @NonNull
    public final IncludeFavoriteTitleBinding includeFavoriteTitle;

    @NonNull
    public final BLLinearLayout llAnalysisAttachments;

    @NonNull
    public final ItemCardMaterialQuestionAnalysisBinding llItemMaterialQuestionAnalysis;

    @NonNull
    public final LinearLayout llOneQuestionSubmit;

    @NonNull
    public final ItemCardLayoutQuestionPreviousNextBinding llPreviousNextPanel;

    @NonNull
    public final LinearLayout llStemAttachments;

    /**
     * Found under question_fill_layout; this container appears only in this binding and is
     * required, so a text layout without it cannot be bound.
     */
    @NonNull
    public final BLLinearLayout questionFillLayout;

    @NonNull
    public final BLTextView questionStem;

    @NonNull
    public final RelativeLayout rlOptionType;

    @NonNull
    public final IBShadowLayout slLayout;

    @NonNull
    public final ScrollView svInside;

    @NonNull
    public final BLTextView tvOptionType;

    /**
     * Found under tv_submit and required like every other field; it exists in addition to the
     * llOneQuestionSubmit container.
     */
    @NonNull
    public final BLTextView tvSubmit;

    @NonNull
    public final BLView vOptions;

    /**
     * Only bind calls this private constructor, after each argument has passed its null check; the
     * fields are then assigned once and never change.
     */
    private ItemCardWidgetTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AttachmentWidget attachmentView1, @NonNull AttachmentWidget attachmentView2,
            @NonNull AttachmentWidget attachmentView3, @NonNull AttachmentWidget attachmentView4,
            @NonNull AttachmentWidget attachmentView5, @NonNull AttachmentWidget attachmentView6,
            @NonNull CheckBox cbFavorite,
            @NonNull ItemCardWidgetIncludeTextAnswerAndAnalysisBinding includeAnswerAnalysis,
            @NonNull IncludeFavoriteTitleBinding includeFavoriteTitle,
            @NonNull BLLinearLayout llAnalysisAttachments,
            @NonNull ItemCardMaterialQuestionAnalysisBinding llItemMaterialQuestionAnalysis,
            @NonNull LinearLayout llOneQuestionSubmit,
            @NonNull ItemCardLayoutQuestionPreviousNextBinding llPreviousNextPanel,
            @NonNull LinearLayout llStemAttachments,
            @NonNull BLLinearLayout questionFillLayout, @NonNull BLTextView questionStem,
            @NonNull RelativeLayout rlOptionType, @NonNull IBShadowLayout slLayout,
            @NonNull ScrollView svInside, @NonNull BLTextView tvOptionType,
            @NonNull BLTextView tvSubmit, @NonNull BLView vOptions) {
        this.rootView = rootView;
        this.attachmentView1 = attachmentView1;
        this.attachmentView2 = attachmentView2;
        this.attachmentView3 = attachmentView3;
        this.attachmentView4 = attachmentView4;
        this.attachmentView5 = attachmentView5;
        this.attachmentView6 = attachmentView6;
        this.cbFavorite = cbFavorite;
        this.includeAnswerAnalysis = includeAnswerAnalysis;
        this.includeFavoriteTitle = includeFavoriteTitle;
        this.llAnalysisAttachments = llAnalysisAttachments;
        this.llItemMaterialQuestionAnalysis = llItemMaterialQuestionAnalysis;
        this.llOneQuestionSubmit = llOneQuestionSubmit;
        this.llPreviousNextPanel = llPreviousNextPanel;
        this.llStemAttachments = llStemAttachments;
        this.questionFillLayout = questionFillLayout;
        this.questionStem = questionStem;
        this.rlOptionType = rlOptionType;
        this.slLayout = slLayout;
        this.svInside = svInside;
        this.tvOptionType = tvOptionType;
        this.tvSubmit = tvSubmit;
        this.vOptions = vOptions;
    }

    /**
     * Returns the ConstraintLayout that bind was given, the same instance each time.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with a null parent and no attachment; the returned root carries no
     * parent-derived layout params.
     */
    @NonNull
    public static ItemCardWidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only while attachToParent is false; with true, the addView call
     * below needs a real parent.
     */
    @NonNull
    public static ItemCardWidgetTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on every call, so inflate returns the layout root itself, which is
        // what bind needs; the parent, when given, only supplies layout params at this point.
        View root = inflater.inflate(R.layout.item_card_widget_text, parent, false);
        // Attachment happens here instead of inside inflate, and before bind, so the root is
        // already in parent if a later lookup fails.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes this throw instead of returning a binding.
        return bind(root);
    }

    /**
     * Accepts a root from any source as long as it is a ConstraintLayout containing every required
     * id; findViewById searches rootView and all of its descendants.
     */
    @NonNull
    public static ItemCardWidgetTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Breaking out of this label skips the return and goes straight to building the error
        // message; a complete pass of checks never reaches that code.
        missingId: {
            // Checks run in declaration order, and the first miss ends the search. With
            // attachment_view3 and tv_submit both gone, only attachment_view3 is reported.
            id = R.id.attachment_view1;
            AttachmentWidget attachmentView1 = rootView.findViewById(id);
            if (attachmentView1 == null) {
                break missingId;
            }

            id = R.id.attachment_view2;
            AttachmentWidget attachmentView2 = rootView.findViewById(id);
            if (attachmentView2 == null) {
                break missingId;
            }

            id = R.id.attachment_view3;
            AttachmentWidget attachmentView3 = rootView.findViewById(id);
            if (attachmentView3 == null) {
                break missingId;
            }

            id = R.id.attachment_view4;
            AttachmentWidget attachmentView4 = rootView.findViewById(id);
            if (attachmentView4 == null) {
                break missingId;
            }

            id = R.id.attachment_view5;
            AttachmentWidget attachmentView5 = rootView.findViewById(id);
            if (attachmentView5 == null) {
                break missingId;
            }

            id = R.id.attachment_view6;
            AttachmentWidget attachmentView6 = rootView.findViewById(id);
            if (attachmentView6 == null) {
                break missingId;
            }

            id = R.id.cb_favorite;
            CheckBox cbFavorite = rootView.findViewById(id);
            if (cbFavorite == null) {
                break missingId;
            }

            id = R.id.include_answer_analysis;
            // An included layout's root is taken as a plain View; it gets its typed wrapper only
            // after passing the null check.
            View includeAnswerAnalysis = rootView.findViewById(id);
            if (includeAnswerAnalysis == null) {
                break missingId;
            }
            // The nested text answer-and-analysis binding is given only a non-null include root,
            // since the null check above breaks out first.
            ItemCardWidgetIncludeTextAnswerAndAnalysisBinding binding_includeAnswerAnalysis = ItemCardWidgetIncludeTextAnswerAndAnalysisBinding.bind(includeAnswerAnalysis);

            id = R.id.include_favorite_title;
            View includeFavoriteTitle = rootView.findViewById(id);
            if (includeFavoriteTitle == null) {
                break missingId;
            }
            IncludeFavoriteTitleBinding binding_includeFavoriteTitle = IncludeFavoriteTitleBinding.bind(includeFavoriteTitle);

            id = R.id.ll_analysis_attachments;
            BLLinearLayout llAnalysisAttachments = rootView.findViewById(id);
            if (llAnalysisAttachments == null) {
                break missingId;
            }

            id = R.id.ll_item_material_question_analysis;
            View llItemMaterialQuestionAnalysis = rootView.findViewById(id);
            if (llItemMaterialQuestionAnalysis == null) {
                break missingId;
            }
            ItemCardMaterialQuestionAnalysisBinding binding_llItemMaterialQuestionAnalysis = ItemCardMaterialQuestionAnalysisBinding.bind(llItemMaterialQuestionAnalysis);

            id = R.id.ll_one_question_submit;
            LinearLayout llOneQuestionSubmit = rootView.findViewById(id);
            if (llOneQuestionSubmit == null) {
                break missingId;
            }

            id = R.id.ll_previous_next_panel;
            View llPreviousNextPanel = rootView.findViewById(id);
            if (llPreviousNextPanel == null) {
                break missingId;
            }
            ItemCardLayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = ItemCardLayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

            id = R.id.ll_stem_attachments;
            LinearLayout llStemAttachments = rootView.findViewById(id);
            if (llStemAttachments == null) {
                break missingId;
            }

            // question_fill_layout is checked between ll_stem_attachments and question_stem, so a
            // layout missing both it and question_stem reports question_fill_layout.
            id = R.id.question_fill_layout;
            BLLinearLayout questionFillLayout = rootView.findViewById(id);
            if (questionFillLayout == null) {
                break missingId;
            }

            id = R.id.question_stem;
            BLTextView questionStem = rootView.findViewById(id);
            if (questionStem == null) {
                break missingId;
            }

            id = R.id.rl_option_type;
            RelativeLayout rlOptionType = rootView.findViewById(id);
            if (rlOptionType == null) {
                break missingId;
            }

            id = R.id.sl_layout;
            IBShadowLayout slLayout = rootView.findViewById(id);
            if (slLayout == null) {
                break missingId;
            }

            id = R.id.sv_inside;
            ScrollView svInside = rootView.findViewById(id);
            if (svInside == null) {
                break missingId;
            }

            id = R.id.tv_option_type;
            BLTextView tvOptionType = rootView.findViewById(id);
            if (tvOptionType == null) {
                break missingId;
            }

            // tv_submit is checked second to last, so it is named only when every earlier view is
            // present.
            id = R.id.tv_submit;
            BLTextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.v_options;
            BLView vOptions = rootView.findViewById(id);
            if (vOptions == null) {
                break missingId;
            }

            // Reached only after all lookups pass; the cast still throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemCardWidgetTextBinding((ConstraintLayout) rootView, attachmentView1,
                    attachmentView2, attachmentView3, attachmentView4, attachmentView5,
                    attachmentView6, cbFavorite, binding_includeAnswerAnalysis,
                    binding_includeFavoriteTitle, llAnalysisAttachments,
                    binding_llItemMaterialQuestionAnalysis, llOneQuestionSubmit,
                    binding_llPreviousNextPanel, llStemAttachments, questionFillLayout, questionStem,
                    rlOptionType, slLayout, svInside, tvOptionType, tvSubmit,
                    vOptions);
        }
        // id still holds the value set just before the failed lookup, and getResourceName maps it
        // to a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The prefix is concatenated with the resource name, giving a message that ends in the
        // missing view's entry name, such as tv_submit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
