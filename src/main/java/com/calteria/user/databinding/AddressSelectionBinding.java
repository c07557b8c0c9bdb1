/*
 * Holds direct references to the eight required child views of the address_selection layout, whose
 * root is an AddressSelectionLayout, so callers need no repeated lookups. Both inflate overloads
 * end in bind, which looks each child up by id in a fixed order and builds the binding only when
 * every child is present. A missing child ends bind with a NullPointerException naming that
 * child's resource, and a root of another type fails the cast. All fields are final and set once,
 * so a binding keeps pointing at the same view tree for its whole life.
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
import in.calteria.revampedothers.layout.AddressSelectionLayout;

/**
 * Binding for the address_selection layout: actionText, addressRemove, contactTextView, content, infoText, instructionsTextView, searchLocationView, tagTextView.
 */
public final class AddressSelectionBinding implements ViewBinding {
  /**
   * Typed as the custom layout class, so getRoot gives callers that type without a cast.
   */
  @NonNull
  public final AddressSelectionLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView addressRemove;

  @NonNull
  public final TextView contactTextView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView instructionsTextView;

  @NonNull
  public final ImageView searchLocationView;

  @NonNull
  public final TextView tagTextView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private AddressSelectionBinding(@NonNull AddressSelectionLayout rootView, @NonNull TextView actionText, @NonNull ImageView addressRemove, @NonNull TextView contactTextView, @NonNull LinearLayout content, @NonNull TextView infoText, @NonNull TextView instructionsTextView, @NonNull ImageView searchLocationView, @NonNull TextView tagTextView) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.addressRemove = addressRemove;
    this.contactTextView = contactTextView;
    this.content = content;
    this.infoText = infoText;
    this.instructionsTextView = instructionsTextView;
    this.searchLocationView = searchLocationView;
    this.tagTextView = tagTextView;
  }

  @Override
  @NonNull
  public AddressSelectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, while the root
    // stays detached until the addView below.
    View root = inflater.inflate(R.layout.address_selection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. For example, if actionText is found but addressRemove is not, id
    // still holds R.id.addressRemove when the break happens, so that is the name in the exception.
    missingId: {
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.addressRemove;
      ImageView addressRemove = ViewBindings.findChildViewById(rootView, id);
      if (addressRemove == null) {
        break missingId;
      }

      id = R.id.contactTextView;
      TextView contactTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactTextView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.searchLocationView;
      ImageView searchLocationView = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationView == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an AddressSelectionLayout, even when all
      // eight children were found.
      return new AddressSelectionBinding((AddressSelectionLayout) rootView, actionText, addressRemove, contactTextView, content, infoText, instructionsTextView, searchLocationView, tagTextView);
    }
    // Reached only through a break, so id always names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
