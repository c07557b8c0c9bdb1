/*
 * Gives typed access to the deletion reasons section: bind takes the section's root, finds five
 * required children in the order title, subtitle, list, icon and policy text, and passes them to
 * the private constructor. A missing child stops the lookup and throws, so a returned binding
 * holds every view. AccountDeletionPageBinding.bind calls this on its footerSection view, so a
 * failure here also aborts binding the whole page.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the deletion reasons section: title, subtitle, the reasons list, the privacy policy link and its icon.
 */
public final class AccountDeletionReasonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView subtitleTV;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView privacyPolicyText;

  private AccountDeletionReasonsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTV, @NonNull TextView subtitleTV, @NonNull RecyclerView listRv, @NonNull ImageView iconIv, @NonNull TextView privacyPolicyText) {
    this.rootView = rootView;
    this.titleTV = titleTV;
    this.subtitleTV = subtitleTV;
    this.listRv = listRv;
    this.iconIv = iconIv;
    this.privacyPolicyText = privacyPolicyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionReasonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titleTV;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // with this id but a different class throws ClassCastException here rather than returning
      // null.
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.subtitleTV;
      TextView subtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTV == null) {
        break missingId;
      }

      id = R.id.listRv;
      // listRv must be a RecyclerView; the binding only exposes it, so setting its adapter and
      // layout manager is left to whoever holds the binding.
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the section's top-level view must be a LinearLayout
      // or this throws ClassCastException after all five lookups pass.
      return new AccountDeletionReasonsBinding((LinearLayout) rootView, titleTV, subtitleTV, listRv, iconIv, privacyPolicyText);
    }
    // Reached only by a break, so id is the first missing one in lookup order; if both iconIv and
    // privacyPolicyText are absent, the message names iconIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
