/*
 * Binds four RelativeLayout rows and four TextView labels of the include_study_menu_content
 * layout, which is inflated straight into a parent the caller supplies rather than under a root of
 * its own. inflate adds the layout's views to parent and then binds parent itself, so getRoot
 * returns that container, not a node from the layout. bind looks up the eight ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class IncludeStudyMenuContentBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever container the content was inflated into or
     * handed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout llMineCache;

    @NonNull
    public final RelativeLayout llMineQuestion;

    @NonNull
    public final RelativeLayout llMyErrorBook;

    @NonNull
    public final RelativeLayout llStudyHistory;

    @NonNull
    public final TextView tvCacheLabel;

    @NonNull
    public final TextView tvErrorBookLabel;

    @NonNull
    public final TextView tvHistoryLabel;

    @NonNull
    public final TextView tvQuestionLabel;

    private IncludeStudyMenuContentBinding(@NonNull View rootView, @NonNull RelativeLayout llMineCache,
                                           @NonNull RelativeLayout llMineQuestion,
                                           @NonNull RelativeLayout llMyErrorBook,
                                           @NonNull RelativeLayout llStudyHistory,
                                           @NonNull TextView tvCacheLabel,
                                           @NonNull TextView tvErrorBookLabel,
                                           @NonNull TextView tvHistoryLabel,
                                           @NonNull TextView tvQuestionLabel) {
        this.rootView = rootView;
        this.llMineCache = llMineCache;
        this.llMineQuestion = llMineQuestion;
        this.llMyErrorBook = llMyErrorBook;
        this.llStudyHistory = llStudyHistory;
        this.tvCacheLabel = tvCacheLabel;
        this.tvErrorBookLabel = tvErrorBookLabel;
        this.tvHistoryLabel = tvHistoryLabel;
        this.tvQuestionLabel = tvQuestionLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent: the views need a container to land in, so parent is
     * required and checked.
     */
    @NonNull
    public static IncludeStudyMenuContentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // Fails fast with the parameter name instead of a later NullPointerException from
        // bind(null).
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null; its return value
        // is ignored and parent is bound instead.
        inflater.inflate(R.layout.include_study_menu_content, parent);
        // parent may already hold other children, and findViewById returns the first match in its
        // search, so an existing child with one of these ids would be bound instead of the new
        // view.
        return bind(parent);
    }

    @NonNull
    public static IncludeStudyMenuContentBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // A break from any failed lookup skips the constructor and leaves id set to the id that
        // was missing.
        missingId:
        {
            id = R.id.llMineCache;
            RelativeLayout llMineCache = rootView.findViewById(id);
            if (llMineCache == null) {
                break missingId;
            }

            id = R.id.llMineQuestion;
            RelativeLayout llMineQuestion = rootView.findViewById(id);
            if (llMineQuestion == null) {
                break missingId;
            }

            id = R.id.llMyErrorBook;
            RelativeLayout llMyErrorBook = rootView.findViewById(id);
            if (llMyErrorBook == null) {
                break missingId;
            }

            id = R.id.llStudyHistory;
            RelativeLayout llStudyHistory = rootView.findViewById(id);
            if (llStudyHistory == null) {
                break missingId;
            }

            id = R.id.tv_cache_label;
            TextView tvCacheLabel = rootView.findViewById(id);
            if (tvCacheLabel == null) {
                break missingId;
            }

            id = R.id.tv_error_book_label;
            TextView tvErrorBookLabel = rootView.findViewById(id);
            if (tvErrorBookLabel == null) {
                break missingId;
            }

            id = R.id.tv_history_label;
            TextView tvHistoryLabel = rootView.findViewById(id);
            if (tvHistoryLabel == null) {
                break missingId;
            }

            id = R.id.tv_question_label;
            TextView tvQuestionLabel = rootView.findViewById(id);
            if (tvQuestionLabel == null) {
                break missingId;
            }

            // rootView is passed on without a cast, so any View type is accepted as the root.
            return new IncludeStudyMenuContentBinding(rootView, llMineCache, llMineQuestion,
                    llMyErrorBook, llStudyHistory, tvCacheLabel, tvErrorBookLabel, tvHistoryLabel,
                    tvQuestionLabel);
        }
        // Example: a parent lacking llMyErrorBook passes two lookups and breaks on the third, and
        // the message ends with id/llMyErrorBook.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
