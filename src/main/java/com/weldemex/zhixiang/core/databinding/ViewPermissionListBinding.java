/*
 * Binds the view_permission_list layout, a LinearLayout root with five ESNewIconView and five
 * TextView children, to typed fields. inflate builds the layout and bind resolves all ten children
 * by id before it constructs anything. The lookup order sets which id is reported when children
 * are absent: the five icons first, then the five texts, each group in the order camera, mic,
 * phone, photo, write.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ViewPermissionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESNewIconView esivCamera;

    @NonNull
    public final ESNewIconView esivMic;

    @NonNull
    public final ESNewIconView esivPhone;

    @NonNull
    public final ESNewIconView esivPhoto;

    @NonNull
    public final ESNewIconView esivWrite;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvMic;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPhoto;

    @NonNull
    public final TextView tvWrite;

    /**
     * Parameters after rootView follow the order of the fields, icons before texts, and bind
     * passes its lookups in that same order.
     */
    private ViewPermissionListBinding(@NonNull LinearLayout rootView,
        @NonNull ESNewIconView esivCamera, @NonNull ESNewIconView esivMic,
        @NonNull ESNewIconView esivPhone, @NonNull ESNewIconView esivPhoto,
        @NonNull ESNewIconView esivWrite, @NonNull TextView tvCamera, @NonNull TextView tvMic,
        @NonNull TextView tvPhone, @NonNull TextView tvPhoto, @NonNull TextView tvWrite) {
      this.rootView = rootView;
      this.esivCamera = esivCamera;
      this.esivMic = esivMic;
      this.esivPhone = esivPhone;
      this.esivPhoto = esivPhoto;
      this.esivWrite = esivWrite;
      this.tvCamera = tvCamera;
      this.tvMic = tvMic;
      this.tvPhone = tvPhone;
      this.tvPhoto = tvPhoto;
      this.tvWrite = tvWrite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPermissionListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent gives the root its layout params; attaching happens below and only with a
      // non-null parent.
      View root = inflater.inflate(R.layout.view_permission_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewPermissionListBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // Any one of the ten lookups failing breaks out here with id set to that child, so no
      // partial binding is ever built.
      missingId: {
        id = R.id.esiv_camera;
        // Each icon lookup is cast to ESNewIconView on assignment, so a view of another type under
        // one of these ids throws ClassCastException instead of being reported as missing.
        ESNewIconView esivCamera = rootView.findViewById(id);
        if (esivCamera == null) {
          break missingId;
        }

        id = R.id.esiv_mic;
        ESNewIconView esivMic = rootView.findViewById(id);
        if (esivMic == null) {
          break missingId;
        }

        id = R.id.esiv_phone;
        ESNewIconView esivPhone = rootView.findViewById(id);
        if (esivPhone == null) {
          break missingId;
        }

        id = R.id.esiv_photo;
        ESNewIconView esivPhoto = rootView.findViewById(id);
        if (esivPhoto == null) {
          break missingId;
        }

        id = R.id.esiv_write;
        ESNewIconView esivWrite = rootView.findViewById(id);
        if (esivWrite == null) {
          break missingId;
        }

        // The text lookups run only once all five icons are found; if esiv_mic and tv_camera are
        // both absent, the error names esiv_mic.
        id = R.id.tv_camera;
        TextView tvCamera = rootView.findViewById(id);
        if (tvCamera == null) {
          break missingId;
        }

        id = R.id.tv_mic;
        TextView tvMic = rootView.findViewById(id);
        if (tvMic == null) {
          break missingId;
        }

        id = R.id.tv_phone;
        TextView tvPhone = rootView.findViewById(id);
        if (tvPhone == null) {
          break missingId;
        }

        id = R.id.tv_photo;
        TextView tvPhoto = rootView.findViewById(id);
        if (tvPhoto == null) {
          break missingId;
        }

        id = R.id.tv_write;
        TextView tvWrite = rootView.findViewById(id);
        if (tvWrite == null) {
          break missingId;
        }

        // All ten children are non-null at this point; the root is cast to LinearLayout without a
        // prior check.
        return new ViewPermissionListBinding((LinearLayout) rootView, esivCamera, esivMic,
            esivPhone, esivPhoto, esivWrite, tvCamera, tvMic, tvPhone, tvPhoto, tvWrite);
      }
      // Converts the first missing id into its resource name so the message identifies which of
      // the ten children is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
