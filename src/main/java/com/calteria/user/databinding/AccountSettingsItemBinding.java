/*
 * Gives typed access to one list row's views from that row's root: bind finds the inner content
 * layout, left icon, title and subtitle in that order and passes them to the private constructor.
 * Each view is null-checked, and the first missing one makes bind throw instead of returning.
 * Because it takes an existing root, bind suits a row inflated by a list adapter and bound once
 * per view holder.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for one row of the account settings and deletion-reason lists: the clickable row, left icon, title and subtitle.
 */
public final class AccountSettingsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * contentLayout is a LinearLayout found by id under the row's root, separate from rootView, so
   * listeners set on one do not reach the other.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconLeftIv;

  @NonNull
  public final TextView listTitleTv;

  @NonNull
  public final TextView listSubtitleTv;

  private AccountSettingsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView iconLeftIv, @NonNull TextView listTitleTv, @NonNull TextView listSubtitleTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconLeftIv = iconLeftIv;
    this.listTitleTv = listTitleTv;
    this.listSubtitleTv = listSubtitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root's own id is never checked; only its children are searched, so any LinearLayout
      // root holding these four ids binds.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconLeftIv;
      ImageView iconLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (iconLeftIv == null) {
        break missingId;
      }

      id = R.id.listTitleTv;
      TextView listTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listTitleTv == null) {
        break missingId;
      }

      id = R.id.listSubtitleTv;
      TextView listSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listSubtitleTv == null) {
        break missingId;
      }

      // The cast needs the row root to be a LinearLayout, matching the getRoot return type.
      return new AccountSettingsItemBinding((LinearLayout) rootView, contentLayout, iconLeftIv, listTitleTv, listSubtitleTv);
    }
    // id holds the first missing id; for a row lacking both title and subtitle, the message names
    // listTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
