/*
 * Gives typed, non-null access to the account deletion screen's views once the layout has been
 * inflated elsewhere and its root passed to bind. bind looks up four required ids in a fixed
 * order, turns each included section into its own binding by calling that binding's bind on the
 * found view, and hands everything to the private constructor. If a view is missing, it throws
 * before any instance exists, so the public final fields never hold a view that failed its null
 * check.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the toolbar_layout layout as the account deletion screen uses it: the loader, the reasons section, the error panel and the continue button.
 */
public final class AccountDeletionPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProfileErrorBinding headerSection;

  @NonNull
  public final AccountDeletionReasonsBinding footerSection;

  @NonNull
  public final ProfileLoaderBinding bottomSection;

  @NonNull
  public final Button button;

  private AccountDeletionPageBinding(@NonNull FrameLayout rootView, @NonNull ProfileErrorBinding headerSection, @NonNull AccountDeletionReasonsBinding footerSection, @NonNull ProfileLoaderBinding bottomSection, @NonNull Button button) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.bottomSection = bottomSection;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // ProfileErrorBinding.bind runs as soon as its view is found, so a required child missing
      // inside that included layout throws from there, naming the inner id, before footerSection,
      // bottomSection and button are even looked up.
      ProfileErrorBinding binding_headerSection = ProfileErrorBinding.bind(headerSection);

      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // AccountDeletionReasonsBinding.bind then checks its own five children in turn; for example,
      // a layout with footerSection present but no listRv inside it fails with a message naming
      // listRv, not footerSection.
      AccountDeletionReasonsBinding binding_footerSection = AccountDeletionReasonsBinding.bind(footerSection);

      id = R.id.bottomSection;
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }
      ProfileLoaderBinding binding_bottomSection = ProfileLoaderBinding.bind(bottomSection);

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here, and only after every lookup has succeeded.
      return new AccountDeletionPageBinding((FrameLayout) rootView, binding_headerSection, binding_footerSection, binding_bottomSection, button);
    }
    // id still holds the last value assigned before the break, and getResourceName turns that int
    // into its full name (package:id/entry), so the message names the view rather than printing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
