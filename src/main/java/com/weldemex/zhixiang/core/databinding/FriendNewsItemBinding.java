/*
 * Holds the four required children of the friend_news_item layout under a RelativeLayout root: a
 * Button, a CircularImageView and two TextViews. inflate builds the tree and hands the root to
 * bind, which looks up fans_relation, new_follower_avatar, news_content and news_time in that
 * order. bind throws NullPointerException at the first ID it cannot find, so later IDs are not
 * searched once one fails.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;

public final class FriendNewsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fansRelation;

  @NonNull
  public final CircularImageView newFollowerAvatar;

  @NonNull
  public final TextView newsContent;

  @NonNull
  public final TextView newsTime;

  private FriendNewsItemBinding(@NonNull RelativeLayout rootView, @NonNull Button fansRelation,
      @NonNull CircularImageView newFollowerAvatar, @NonNull TextView newsContent,
      @NonNull TextView newsTime) {
    this.rootView = rootView;
    this.fansRelation = fansRelation;
    this.newFollowerAvatar = newFollowerAvatar;
    this.newsContent = newsContent;
    this.newsTime = newsTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root is only given layout parameters from parent. With true, it
   * is added by addView, which needs a non-null parent.
   */
  @NonNull
  public static FriendNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendNewsItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so after a break it names the missing view.
    // For example, when news_content is absent, the last ID tried is R.id.news_content and
    // news_time is never searched.
    int id;
    missingId: {
      id = R.id.fans_relation;
      Button fansRelation = rootView.findViewById(id);
      if (fansRelation == null) {
        break missingId;
      }

      id = R.id.new_follower_avatar;
      CircularImageView newFollowerAvatar = rootView.findViewById(id);
      if (newFollowerAvatar == null) {
        break missingId;
      }

      id = R.id.news_content;
      TextView newsContent = rootView.findViewById(id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_time;
      TextView newsTime = rootView.findViewById(id);
      if (newsTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FriendNewsItemBinding((RelativeLayout) rootView, fansRelation, newFollowerAvatar,
          newsContent, newsTime);
    }
    // The message is built from the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
