/*
 * Gives the confirm account deletion screen typed, non-null references to its toolbar button and
 * four sub-panels, so callers can reach them without repeated lookups. Unlike most of its siblings
 * it offers only bind, which takes a root view that is already inflated. bind looks up each
 * required child once in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. Four of the five children are included layouts, each wrapped in its own
 * binding type, so their inner views are reached through those objects rather than through fields
 * here.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the confirm account deletion screen: toolbar back button, the confirm page, the result page, the loader and the error panel.
 */
public final class FragmentConfirmAccountDeletionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarNav;

  @NonNull
  public final ConfirmAccountDeletionPageBinding showConfirmAccountDeletionPage;

  @NonNull
  public final AccountDeletionResultPageBinding showConfirmationPage;

  @NonNull
  public final ProfileLoaderBinding showProgressLoader;

  @NonNull
  public final ProfileErrorBinding errorContainer;

  /**
   * Private, so instances come only from bind, and only after every argument has passed its null
   * check; every field is final and set exactly once here.
   */
  private FragmentConfirmAccountDeletionBinding(@NonNull FrameLayout rootView, @NonNull ImageView toolbarNav, @NonNull ConfirmAccountDeletionPageBinding showConfirmAccountDeletionPage, @NonNull AccountDeletionResultPageBinding showConfirmationPage, @NonNull ProfileLoaderBinding showProgressLoader, @NonNull ProfileErrorBinding errorContainer) {
    this.rootView = rootView;
    this.toolbarNav = toolbarNav;
    this.showConfirmAccountDeletionPage = showConfirmAccountDeletionPage;
    this.showConfirmationPage = showConfirmationPage;
    this.showProgressLoader = showProgressLoader;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout that has all five ids somewhere below it; the final cast throws
   * ClassCastException if the root is any other type.
   */
  @NonNull
  public static FragmentConfirmAccountDeletionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if several views are missing, the exception names toolbarNav
    // before showConfirmAccountDeletionPage, and so on down the list.
    missingId: {
      id = R.id.toolbarNav;
      ImageView toolbarNav = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNav == null) {
        break missingId;
      }

      id = R.id.showConfirmAccountDeletionPage;
      View showConfirmAccountDeletionPage = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmAccountDeletionPage == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so a missing include is reported here by
      // its own id.
      ConfirmAccountDeletionPageBinding binding_showConfirmAccountDeletionPage = ConfirmAccountDeletionPageBinding.bind(showConfirmAccountDeletionPage);

      id = R.id.showConfirmationPage;
      View showConfirmationPage = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmationPage == null) {
        break missingId;
      }
      AccountDeletionResultPageBinding binding_showConfirmationPage = AccountDeletionResultPageBinding.bind(showConfirmationPage);

      id = R.id.showProgressLoader;
      View showProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (showProgressLoader == null) {
        break missingId;
      }
      ProfileLoaderBinding binding_showProgressLoader = ProfileLoaderBinding.bind(showProgressLoader);

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ProfileErrorBinding binding_errorContainer = ProfileErrorBinding.bind(errorContainer);

      return new FragmentConfirmAccountDeletionBinding((FrameLayout) rootView, toolbarNav, binding_showConfirmAccountDeletionPage, binding_showConfirmationPage, binding_showProgressLoader, binding_errorContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
