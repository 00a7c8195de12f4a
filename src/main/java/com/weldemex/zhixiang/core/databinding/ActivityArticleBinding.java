/*
 * Binds the article layout and exposes its four RecyclerViews (one for content and three for
 * categories) as typed fields. A caller either inflates the layout through an inflate overload or
 * hands an existing tree to bind. Both paths end in bind, which looks up each list by id and
 * builds the object only when all four exist.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvArticleContent;

    @NonNull
    public final RecyclerView rvCategory1;

    @NonNull
    public final RecyclerView rvCategory2;

    @NonNull
    public final RecyclerView rvCategory3;

    private ActivityArticleBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvArticleContent, @NonNull RecyclerView rvCategory1,
            @NonNull RecyclerView rvCategory2, @NonNull RecyclerView rvCategory3) {
        this.rootView = rootView;
        this.rvArticleContent = rvArticleContent;
        this.rvCategory1 = rvCategory1;
        this.rvCategory2 = rvCategory2;
        this.rvCategory3 = rvCategory3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root, with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            // Lookups run in field order: article content, then categories 1, 2 and 3. When
            // several lists are missing, the error names the first one in that order.
            id = R.id.rv_article_content;
            RecyclerView rvArticleContent = rootView.findViewById(id);
            if (rvArticleContent == null) {
                break missingId;
            }

            id = R.id.rv_category1;
            RecyclerView rvCategory1 = rootView.findViewById(id);
            if (rvCategory1 == null) {
                break missingId;
            }

            id = R.id.rv_category2;
            RecyclerView rvCategory2 = rootView.findViewById(id);
            if (rvCategory2 == null) {
                break missingId;
            }

            id = R.id.rv_category3;
            RecyclerView rvCategory3 = rootView.findViewById(id);
            if (rvCategory3 == null) {
                break missingId;
            }

            // Even when all four ids were found, the LinearLayout cast throws ClassCastException
            // if the tree passed in has another root type.
            return new ActivityArticleBinding((LinearLayout) rootView, rvArticleContent,
                    rvCategory1, rvCategory2, rvCategory3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the resource name. For example, it ends in the
        // rv_category2 entry when that list is the first one absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
