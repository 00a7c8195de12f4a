/*
 * Binds the children of the item_card_widget_single_choice layout to typed fields, so callers can
 * reach each view without repeated lookups. Callers either use one of the inflate overloads, which
 * always end in bind, or pass a view tree inflated elsewhere straight to bind. bind looks up every
 * required child by id in a fixed order and wraps the roots of included layouts in their own
 * binding types. Only after all of that does it call the private constructor, so an instance
 * exists only when every lookup has succeeded. The first absent view aborts the whole bind with a
 * NullPointerException that names that view's resource.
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
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.components.response.widget.AttachmentWidget;
import com.weldemex.itemcard.view.IBShadowLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Every field is final, so the view tree an instance points at is fixed once bind returns; a
 * freshly inflated layout needs a new instance.
 */
public final class ItemCardWidgetSingleChoiceBinding implements ViewBinding {
    /**
     * The layout's root, cast from the View handed to bind; it is kept private and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of six AttachmentWidget slots, each resolved from its own id, attachment_view1 through
     * attachment_view6; bind fails if any one of them is absent.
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
     * This field holds a nested binding, not a view: it is built by
     * ItemCardWidgetIncludeAnswerAndAnalysisBinding.bind on the view found under
     * include_answer_analysis. The same pattern backs includeFavoriteTitle,
     * llItemMaterialQuestionAnalysis and llPreviousNextPanel.
     */
    @NonNull
    public final ItemCardWidgetIncludeAnswerAndAnalysisBinding includeAnswerAnalysis;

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

    @NonNull
    public final BLTextView questionStem;

    @NonNull
    public final ChoiceRadioGroup responsePointsGroup;

    @NonNull
    public final RelativeLayout rlOptionType;

    @NonNull
    public final IBShadowLayout slLayout;

    @NonNull
    public final ScrollView svInside;

    @NonNull
    public final BLTextView tvOptionType;

    @NonNull
    public final BLView vOptions;

    /**
     * Private, so bind is the only caller, and it passes only values that have passed its null
     * checks; that is what makes the NonNull annotations on the fields hold.
     */
    private ItemCardWidgetSingleChoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AttachmentWidget attachmentView1, @NonNull AttachmentWidget attachmentView2,
            @NonNull AttachmentWidget attachmentView3, @NonNull AttachmentWidget attachmentView4,
            @NonNull AttachmentWidget attachmentView5, @NonNull AttachmentWidget attachmentView6,
            @NonNull CheckBox cbFavorite,
            @NonNull ItemCardWidgetIncludeAnswerAndAnalysisBinding includeAnswerAnalysis,
            @NonNull IncludeFavoriteTitleBinding includeFavoriteTitle,
            @NonNull BLLinearLayout llAnalysisAttachments,
            @NonNull ItemCardMaterialQuestionAnalysisBinding llItemMaterialQuestionAnalysis,
            @NonNull LinearLayout llOneQuestionSubmit,
            @NonNull ItemCardLayoutQuestionPreviousNextBinding llPreviousNextPanel,
            @NonNull LinearLayout llStemAttachments, @NonNull BLTextView questionStem,
            @NonNull ChoiceRadioGroup responsePointsGroup, @NonNull RelativeLayout rlOptionType,
            @NonNull IBShadowLayout slLayout, @NonNull ScrollView svInside,
            @NonNull BLTextView tvOptionType, @NonNull BLView vOptions) {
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
        this.questionStem = questionStem;
        this.responsePointsGroup = responsePointsGroup;
        this.rlOptionType = rlOptionType;
        this.slLayout = slLayout;
        this.svInside = svInside;
        this.tvOptionType = tvOptionType;
        this.vOptions = vOptions;
    }

    /**
     * Returns the same ConstraintLayout instance that bind received, on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
     * the caller adds it to a hierarchy if it is to be shown.
     */
    @NonNull
    public static ItemCardWidgetSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ItemCardWidgetSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent is still used so the root's layout
        // params come from it. Attaching is done by hand below, so the value handed to bind is
        // always the layout's own root and never the parent that LayoutInflater would return with
        // attachToRoot set.
        View root = inflater.inflate(R.layout.item_card_widget_single_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, the root is already in parent before bind runs its checks,
        // so a failed bind leaves it attached.
        return bind(root);
    }

    /**
     * Works on any View whose subtree holds all the required ids, not only on one just inflated
     * here. rootView itself must be a ConstraintLayout, or the cast at the end throws
     * ClassCastException.
     */
    @NonNull
    public static ItemCardWidgetSingleChoiceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labelled block acts as a forward jump: every failed check lands on the same throw
        // below, and only a full run of checks reaches the return inside it.
        missingId: {
            // Lookups run in field order, so when several views are missing the error names only
            // the earliest. For example, with cb_favorite and v_options both absent, the message
            // names cb_favorite.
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
            // Fetched as a plain View because it is the root of an included layout; its typed
            // children are resolved by the nested binding on the next step.
            View includeAnswerAnalysis = rootView.findViewById(id);
            if (includeAnswerAnalysis == null) {
                break missingId;
            }
            // Delegates to the included layout's own binding; the null check above ensures only a
            // present include root is passed on.
            ItemCardWidgetIncludeAnswerAndAnalysisBinding binding_includeAnswerAnalysis = ItemCardWidgetIncludeAnswerAndAnalysisBinding.bind(includeAnswerAnalysis);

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

            id = R.id.question_stem;
            BLTextView questionStem = rootView.findViewById(id);
            if (questionStem == null) {
                break missingId;
            }

            id = R.id.response_points_group;
            ChoiceRadioGroup responsePointsGroup = rootView.findViewById(id);
            if (responsePointsGroup == null) {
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

            id = R.id.v_options;
            BLView vOptions = rootView.findViewById(id);
            if (vOptions == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a ConstraintLayout; a root of any other
            // type throws ClassCastException here, after every lookup has already succeeded.
            return new ItemCardWidgetSingleChoiceBinding((ConstraintLayout) rootView, attachmentView1,
                    attachmentView2, attachmentView3, attachmentView4, attachmentView5,
                    attachmentView6, cbFavorite, binding_includeAnswerAnalysis,
                    binding_includeFavoriteTitle, llAnalysisAttachments,
                    binding_llItemMaterialQuestionAnalysis, llOneQuestionSubmit,
                    binding_llPreviousNextPanel, llStemAttachments, questionStem, responsePointsGroup,
                    rlOptionType, slLayout, svInside, tvOptionType, vOptions);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, of the form package:id/entry, so the message shows, for example,
        // id/cb_favorite rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as a NullPointerException, so code that wants to recover from a bad
        // layout must catch that type. The message is the fixed prefix followed by the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
