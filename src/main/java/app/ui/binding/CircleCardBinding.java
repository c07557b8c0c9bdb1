/*
 * Builds typed references for the circle_card layout, a FrameLayout root holding a button, two
 * images, a background view, a circular photo, two texts and a title container. inflate creates
 * the view tree from the layout resource and hands it to bind, which checks eight ids in order and
 * throws on the first absent one. Field names differ from ids: tipButton fills action, tipIcon
 * actionBadge, tipIconBg actionDivider, tipPartnerIcon circlePhoto, tipSubtitle circleTitle,
 * tipTitle circledesc, tipTitleCont circletext and tipTitleIcon locationIcon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.views.CircleImageView;

public final class CircleCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView actionBadge;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final CircleImageView circlePhoto;

  @NonNull
  public final TextView circleTitle;

  @NonNull
  public final TextView circledesc;

  @NonNull
  public final LinearLayout circletext;

  @NonNull
  public final ImageView locationIcon;

  public CircleCardBinding(@NonNull FrameLayout rootView, @NonNull Button action,
      @NonNull ImageView actionBadge, @NonNull View actionDivider,
      @NonNull CircleImageView circlePhoto, @NonNull TextView circleTitle,
      @NonNull TextView circledesc, @NonNull LinearLayout circletext,
      @NonNull ImageView locationIcon) {
    this.rootView = rootView;
    this.action = action;
    this.actionBadge = actionBadge;
    this.actionDivider = actionDivider;
    this.circlePhoto = circlePhoto;
    this.circleTitle = circleTitle;
    this.circledesc = circledesc;
    this.circletext = circletext;
    this.locationIcon = locationIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent without adding it. The add happens just below, and only when asked.
    View root = inflater.inflate(R.layout.circle_card, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws after the view may already sit in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CircleCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tipButton;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.tipIcon;
      ImageView actionBadge = ViewBindings.findChildViewById(rootView, id);
      if (actionBadge == null) {
        break missingId;
      }

      id = R.id.tipIconBg;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.tipPartnerIcon;
      CircleImageView circlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (circlePhoto == null) {
        break missingId;
      }

      // tipSubtitle goes into circleTitle, and tipTitle, next, goes into circledesc, so the two
      // text fields are crossed relative to the id names.
      id = R.id.tipSubtitle;
      TextView circleTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTitle == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView circledesc = ViewBindings.findChildViewById(rootView, id);
      if (circledesc == null) {
        break missingId;
      }

      id = R.id.tipTitleCont;
      LinearLayout circletext = ViewBindings.findChildViewById(rootView, id);
      if (circletext == null) {
        break missingId;
      }

      id = R.id.tipTitleIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only once all eight children are found; another root type
      // throws ClassCastException here.
      return new CircleCardBinding((FrameLayout) rootView, action, actionBadge, actionDivider,
          circlePhoto, circleTitle, circledesc, circletext, locationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
