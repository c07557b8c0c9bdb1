/*
 * Inflates or binds the flexbox_card layout and exposes its twenty-three required children:
 * fourteen text views, two rating bars, two flexbox rows, an image, two plain divider views, a
 * button and a nested RatingTippingLayoutBinding. Both inflate overloads end in bind, which
 * resolves each child by id one after another, in the same order as the constructor's parameters,
 * and stops at the first absent id with a NullPointerException naming it. The nested binding is
 * created from the found ratingTippingLayout view, so a failure in RatingTippingLayoutBinding.bind
 * also stops this bind.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for the flexbox_card layout: actionButton, detailOne, detailTwo, dividerThree, dividerFour, imageThree, labelOne, labelTwo, labelThree, noteOne, ratingOne, ratingTwo, ratingTippingLayout, subtitleText, tagsOne, tagsTwo, titleText, tvSkip, valueOne, valueTwo, valueThree, valueFive, valueSix.
 */
public final class FlexboxCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  /**
   * Typed as plain View, like dividerFour, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView noteOne;

  /**
   * A RatingBar, as is ratingTwo; this binding sets no rating, step or listener on either.
   */
  @NonNull
  public final RatingBar ratingOne;

  @NonNull
  public final RatingBar ratingTwo;

  /**
   * Holds the nested binding object built in bind from the view found under the
   * ratingTippingLayout id, not that view itself.
   */
  @NonNull
  public final RatingTippingLayoutBinding ratingTippingLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * A FlexboxLayout from the Google flexbox library; this class adds no children to it, so its
   * children are whatever the layout declares until a caller adds more.
   */
  @NonNull
  public final FlexboxLayout tagsOne;

  @NonNull
  public final FlexboxLayout tagsTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueSix;

  /**
   * Private, so instances come only from bind; the argument order must match the return statement
   * in bind, because many parameters share the TextView type and a swap would still compile.
   */
  private FlexboxCardBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton, @NonNull TextView detailOne, @NonNull TextView detailTwo, @NonNull View dividerThree, @NonNull View dividerFour, @NonNull ImageView imageThree, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView noteOne, @NonNull RatingBar ratingOne, @NonNull RatingBar ratingTwo, @NonNull RatingTippingLayoutBinding ratingTippingLayout, @NonNull TextView subtitleText, @NonNull FlexboxLayout tagsOne, @NonNull FlexboxLayout tagsTwo, @NonNull TextView titleText, @NonNull TextView tvSkip, @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFive, @NonNull TextView valueSix) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.imageThree = imageThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.noteOne = noteOne;
    this.ratingOne = ratingOne;
    this.ratingTwo = ratingTwo;
    this.ratingTippingLayout = ratingTippingLayout;
    this.subtitleText = subtitleText;
    this.tagsOne = tagsOne;
    this.tagsTwo = tagsTwo;
    this.titleText = titleText;
    this.tvSkip = tvSkip;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexboxCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false, so the card is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexboxCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so its layout params apply to the card's root,
    // while attaching stays under the flag below; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.flexbox_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexboxCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order; if, say, both imageThree and tvSkip are missing, the
      // exception names imageThree, because it is checked sixth and tvSkip eighteenth.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.detailOne;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.detailTwo;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = R.id.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.dividerFour;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.noteOne;
      TextView noteOne = ViewBindings.findChildViewById(rootView, id);
      if (noteOne == null) {
        break missingId;
      }

      id = R.id.ratingOne;
      RatingBar ratingOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingOne == null) {
        break missingId;
      }

      id = R.id.ratingTwo;
      RatingBar ratingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingTwo == null) {
        break missingId;
      }

      id = R.id.ratingTippingLayout;
      // Found as a plain View first, since only the nested binding needs its concrete type.
      View ratingTippingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (ratingTippingLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining ten lookups, so a failure inside the nested bind is raised even
      // if later ids such as titleText are also missing.
      RatingTippingLayoutBinding ratingTippingLayout = RatingTippingLayoutBinding.bind(ratingTippingLayoutView);

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tagsOne;
      FlexboxLayout tagsOne = ViewBindings.findChildViewById(rootView, id);
      if (tagsOne == null) {
        break missingId;
      }

      id = R.id.tagsTwo;
      FlexboxLayout tagsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagsTwo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.valueOne;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.valueTwo;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.valueThree;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.valueFive;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.valueSix;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups and the nested bind succeeded; the FrameLayout
      // cast is the last check and throws ClassCastException for any other root type.
      return new FlexboxCardBinding((FrameLayout) rootView, actionButton, detailOne, detailTwo, dividerThree, dividerFour, imageThree, labelOne, labelTwo, labelThree, noteOne, ratingOne, ratingTwo, ratingTippingLayout, subtitleText, tagsOne, tagsTwo, titleText, tvSkip, valueOne, valueTwo, valueThree, valueFive, valueSix);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
