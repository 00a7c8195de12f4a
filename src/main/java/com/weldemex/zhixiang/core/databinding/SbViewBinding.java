/*
 * Binds the sb_view layout into a container the caller supplies. inflate adds the layout's content
 * straight into that parent, and the parent itself becomes the binding's root. bind then finds the
 * Slider and the TextView inside it and throws on the first one missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.slide.Slider;

public final class SbViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Slider svSlider;

  @NonNull
  public final TextView svText;

  private SbViewBinding(@NonNull View rootView, @NonNull Slider svSlider, @NonNull TextView svText) {
    this.rootView = rootView;
    this.svSlider = svSlider;
    this.svText = svText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent at once with the message "parent", because the layout must be inflated
    // into this parent and then searched within it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so this method offers no
    // attachToParent choice.
    inflater.inflate(R.layout.sb_view, parent);
    // bind receives the parent, not the inflated view, so getRoot() returns the caller's
    // container; the return value of inflate is not used.
    return bind(parent);
  }

  @NonNull
  public static SbViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.sv_slider;
      Slider svSlider = rootView.findViewById(id);
      if (svSlider == null) {
        break missingId;
      }

      id = R.id.sv_text;
      TextView svText = rootView.findViewById(id);
      if (svText == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so any container type can host this layout.
      return new SbViewBinding(rootView, svSlider, svText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
