/*
 * Wraps the item_autocomplete_drop_list layout, whose root is a single TextView with no child
 * views to look up.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ItemAutocompleteDropListBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemAutocompleteDropListBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutocompleteDropListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutocompleteDropListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand when attachToParent is true, which requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.item_autocomplete_drop_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutocompleteDropListBinding bind(@NonNull View rootView) {
        // With no children to find, there are only two checks. This explicit null test throws a
        // NullPointerException with the message rootView, and the cast below throws
        // ClassCastException for a root other than a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemAutocompleteDropListBinding((TextView) rootView);
    }
}
