/*
 * Gives typed access to the account settings page's title, subtitle and settings list from an
 * inflated root. bind looks up the three ids in order, throws naming the first one missing, and
 * otherwise builds the binding with the root cast to LinearLayout. There is no inflate method, so
 * the caller supplies the root.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the account settings page: title, subtitle and the settings list.
 */
public final class AccountSettingsPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  /**
   * Only the RecyclerView itself is bound; rows come from whatever adapter is set on it, with
   * AccountSettingsItemBinding being the binding for such a row.
   */
  @NonNull
  public final RecyclerView listAccountSettingsRv;

  private AccountSettingsPageBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull TextView subtitleTv, @NonNull RecyclerView listAccountSettingsRv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.listAccountSettingsRv = listAccountSettingsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.listAccountSettingsRv;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      RecyclerView listAccountSettingsRv = ViewBindings.findChildViewById(rootView, id);
      if (listAccountSettingsRv == null) {
        break missingId;
      }

      return new AccountSettingsPageBinding((LinearLayout) rootView, titleTv, subtitleTv, listAccountSettingsRv);
    }
    // The break leaves id as the first missing id, so a page missing the subtitle and list reports
    // subtitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
