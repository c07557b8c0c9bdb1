/*
 * Wraps the content_screen layout, a ConstraintLayout holding three design-system buttons, an
 * image, title and subtitle texts, a recycler with its own title, a separator and a text view.
 * inflate builds the tree from the layout resource, and bind then collects ten children by id plus
 * the root itself. bind throws NullPointerException naming the first id it cannot find. Field
 * names follow a different scheme from the ids: chooseOrAddAddress and grantLocationButton fill
 * the two action buttons, locationGrantButtonSmall fills actionLink, rvSavedAddress fills
 * contentRecycler, rvTitle fills contentScreenDisclaimer and viewAllButton fills textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.user.designsystem.Button;
import com.calteria.user.designsystem.TextView;

public final class ContentScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton1;

  @NonNull
  public final Button actionButton2;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final Button actionLink;

  @NonNull
  public final AppCompatTextView actionSubtitle;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final AppCompatTextView contentScreenDisclaimer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView;

  public ContentScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton1,
      @NonNull Button actionButton2, @NonNull AppCompatImageView actionImage,
      @NonNull Button actionLink, @NonNull AppCompatTextView actionSubtitle,
      @NonNull AppCompatTextView actionTitle, @NonNull ConstraintLayout clContainer,
      @NonNull RecyclerView contentRecycler, @NonNull AppCompatTextView contentScreenDisclaimer,
      @NonNull View divider, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionImage = actionImage;
    this.actionLink = actionLink;
    this.actionSubtitle = actionSubtitle;
    this.actionTitle = actionTitle;
    this.clContainer = clContainer;
    this.contentRecycler = contentRecycler;
    this.contentScreenDisclaimer = contentScreenDisclaimer;
    this.divider = divider;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attachment is left to the explicit addView, so
    // bind always receives the inflated root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.content_screen, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // If only viewAllButton is absent, all nine earlier lookups pass, id ends as
    // R.id.viewAllButton, and the message names it.
    missingId: {
      id = R.id.chooseOrAddAddress;
      Button actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.grantLocationButton;
      Button actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.locationGrantButtonSmall;
      Button actionLink = ViewBindings.findChildViewById(rootView, id);
      if (actionLink == null) {
        break missingId;
      }

      id = R.id.locationSubtitle;
      AppCompatTextView actionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSubtitle == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // clContainer is the root itself, cast midway through the lookups. A root that is not a
      // ConstraintLayout passes the first six checks and then throws ClassCastException here,
      // before rvSavedAddress is tried.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.rvSavedAddress;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.rvTitle;
      AppCompatTextView contentScreenDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (contentScreenDisclaimer == null) {
        break missingId;
      }

      id = R.id.savedAddressSeparatorView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewAllButton;
      // The generic lookup infers the design-system TextView type, so a view of another class
      // under this id fails with ClassCastException at this assignment.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and clContainer are passed as the same object.
      return new ContentScreenBinding((ConstraintLayout) rootView, actionButton1, actionButton2,
          actionImage, actionLink, actionSubtitle, actionTitle, clContainer, contentRecycler,
          contentScreenDisclaimer, divider, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
