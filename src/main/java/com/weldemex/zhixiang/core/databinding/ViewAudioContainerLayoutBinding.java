/*
 * Wraps the inflated view_audio_container_layout tree in a typed holder: a LinearLayout root
 * holding a LottieAnimationView and a BLTextView, with public fields for direct access to both
 * children. Both inflate overloads build the tree and pass it to bind. bind looks up each required
 * child by id and creates the holder. Callers can also call bind directly on a tree inflated
 * elsewhere.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLTextView;

public final class ViewAudioContainerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView rlAudioCover;

    @NonNull
    public final BLTextView tvBackVideo;

    private ViewAudioContainerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView rlAudioCover, @NonNull BLTextView tvBackVideo) {
        this.rootView = rootView;
        this.rlAudioCover = rlAudioCover;
        this.tvBackVideo = tvBackVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAudioContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAudioContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // from it without adding the view; attaching happens separately below.
        View root = inflater.inflate(R.layout.view_audio_container_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAudioContainerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the first
        // child not found. For example, if rl_audio_cover is found but tvBackVideo is not, the
        // exception message ends in the resource name of tvBackVideo.
        missingId: {
            id = R.id.rl_audio_cover;
            LottieAnimationView rlAudioCover = rootView.findViewById(id);
            if (rlAudioCover == null) {
                break missingId;
            }

            id = R.id.tvBackVideo;
            BLTextView tvBackVideo = rootView.findViewById(id);
            if (tvBackVideo == null) {
                break missingId;
            }

            return new ViewAudioContainerLayoutBinding((LinearLayout) rootView, rlAudioCover,
                    tvBackVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
