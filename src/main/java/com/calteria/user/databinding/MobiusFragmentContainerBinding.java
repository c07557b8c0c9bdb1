/*
 * Gives typed access to the views of an already inflated layout whose root is a FrameLayout. bind
 * is the only way to build it. It finds four children by id in a fixed order and wraps three of
 * them in their own binding classes. It builds the object only after every lookup succeeds;
 * otherwise it throws, naming the first id that was absent. All fields are final, so the binding
 * keeps the views found at bind time.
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
 * Binding for the mobius_fragment_container layout as the account settings screen uses it: the settings page, the loader, the error panel and the action button.
 */
public final class MobiusFragmentContainerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding, built by calling AccountSettingsPageBinding.bind on the child with id
   * showAccountSettingsPage while this class's bind runs.
   */
  @NonNull
  public final AccountSettingsPageBinding showAccountSettingsPage;

  @NonNull
  public final ProfileLoaderBinding showLoader;

  @NonNull
  public final ProfileErrorBinding errorContainer;

  @NonNull
  public final Button button;

  private MobiusFragmentContainerBinding(@NonNull FrameLayout rootView, @NonNull AccountSettingsPageBinding showAccountSettingsPage, @NonNull ProfileLoaderBinding showLoader, @NonNull ProfileErrorBinding errorContainer, @NonNull Button button) {
    this.rootView = rootView;
    this.showAccountSettingsPage = showAccountSettingsPage;
    this.showLoader = showLoader;
    this.errorContainer = errorContainer;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobiusFragmentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching. When a break happens, id still holds the id that
      // failed, and the code after the block reports it.
      id = R.id.showAccountSettingsPage;
      View showAccountSettingsPage = ViewBindings.findChildViewById(rootView, id);
      if (showAccountSettingsPage == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked. Any exception it throws propagates
      // from here, and the remaining lookups never run.
      AccountSettingsPageBinding binding_showAccountSettingsPage = AccountSettingsPageBinding.bind(showAccountSettingsPage);

      id = R.id.showLoader;
      View showLoader = ViewBindings.findChildViewById(rootView, id);
      if (showLoader == null) {
        break missingId;
      }
      ProfileLoaderBinding binding_showLoader = ProfileLoaderBinding.bind(showLoader);

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ProfileErrorBinding binding_errorContainer = ProfileErrorBinding.bind(errorContainer);

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other view type raises
      // ClassCastException here, even though every lookup succeeded.
      return new MobiusFragmentContainerBinding((FrameLayout) rootView, binding_showAccountSettingsPage, binding_showLoader, binding_errorContainer, button);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
