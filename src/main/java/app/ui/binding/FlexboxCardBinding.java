/*
 * Binds a large card layout rooted at a FrameLayout to thirty typed fields, covering text views,
 * image views, two rating bars, two FlexboxLayouts, four divider views and one nested
 * IncludedSectionBinding. Two inflate overloads create the view tree from a layout and pass its
 * root to bind. bind performs every lookup in one fixed sequence and stops at the first id that
 * returns null. It reports that id by name in a NullPointerException; otherwise it casts the root
 * and returns the fully populated binding. Field names do not mirror the ids they are filled from,
 * so the mapping lives only in bind.
 */
package app.ui.binding;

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

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.dortarix.hypersdk.R;

public final class FlexboxCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * content is a FrameLayout taken from the view with id loader, which is separate from rootView,
   * itself also a FrameLayout.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  /**
   * divider, divider1, divider2 and divider3 are plain views from the ids view, view2,
   * viewAboveTipping and viewBelowTipping. They are the last four lookups in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RatingBar ratingOne;

  @NonNull
  public final RatingBar ratingTwo;

  /**
   * section is not a view but a nested binding, built from the view with id ratingTippingLayout by
   * IncludedSectionBinding.bind.
   */
  @NonNull
  public final IncludedSectionBinding section;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tagTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * tokenOne and tokenTwo are FlexboxLayout containers, taken from partnerRatingOptionsFlexbox and
   * storeRatingOptionsFlexbox respectively.
   */
  @NonNull
  public final FlexboxLayout tokenOne;

  @NonNull
  public final FlexboxLayout tokenTwo;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueTwo;

  /**
   * Parameter order follows the lookup order in bind, not the order the fields are declared in.
   * Many parameters are TextView, so passing two in the wrong position compiles and silently swaps
   * the fields.
   */
  public FlexboxCardBinding(@NonNull FrameLayout rootView, @NonNull TextView detailOne,
      @NonNull TextView detailTwo, @NonNull Button actionButton, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull FrameLayout content,
      @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView labelOne,
      @NonNull RatingBar ratingOne, @NonNull FlexboxLayout tokenOne, @NonNull TextView textOne,
      @NonNull TextView valueThree, @NonNull TextView valueFour, @NonNull TextView valueFive,
      @NonNull TextView valueSix, @NonNull TextView textThree,
      @NonNull IncludedSectionBinding section, @NonNull TextView tagTwo,
      @NonNull TextView labelTwo, @NonNull RatingBar ratingTwo, @NonNull FlexboxLayout tokenTwo,
      @NonNull TextView textTwo, @NonNull TextView subtitle, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.ratingOne = ratingOne;
    this.ratingTwo = ratingTwo;
    this.section = section;
    this.subtitle = subtitle;
    this.tagTwo = tagTwo;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.tokenOne = tokenOne;
    this.tokenTwo = tokenTwo;
    this.valueFive = valueFive;
    this.valueFour = valueFour;
    this.valueOne = valueOne;
    this.valueSix = valueSix;
    this.valueThree = valueThree;
    this.valueTwo = valueTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the returned root has no parent until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FlexboxCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexboxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view itself. This way addView below runs at most
    // once, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.flexbox_card, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException from addView
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that contains every one of the twenty-nine ids below. A single
   * absent id makes the whole bind fail, and no partially filled binding is ever returned.
   */
  @NonNull
  public static FlexboxCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The first lookup is deliveryAddress and the last is viewBelowTipping. With deliveryAddress
      // and tvSkip both missing, the reported id is deliveryAddress, because the block exits at
      // the first null.
      id = R.id.deliveryAddress;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.deliveryAddressTag;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = R.id.doneButton;
      // The view with id doneButton must be a Button or a subclass of one.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.orderSubtitle;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.partnerNameTextView;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.partnerRatingBar;
      RatingBar ratingOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingOne == null) {
        break missingId;
      }

      id = R.id.partnerRatingOptionsFlexbox;
      FlexboxLayout tokenOne = ViewBindings.findChildViewById(rootView, id);
      if (tokenOne == null) {
        break missingId;
      }

      id = R.id.partnerRatingOptionsTitle;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.pickupAddress;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.pickupAddressTag;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.rateDeliverPartnerTextView;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.rateStoreTextView;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.ratingSubtitleTextView;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.ratingTippingLayout;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }
      // The nested bind runs in sequence with the remaining lookups. If it throws, the ids from
      // ratingTitleTextView onward are never checked.
      IncludedSectionBinding binding_section = IncludedSectionBinding.bind(section);

      id = R.id.ratingTitleTextView;
      // tagTwo is filled from ratingTitleTextView, labelTwo from storeAddressTextView, and
      // subtitle, further down, from tvSkip.
      TextView tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      id = R.id.storeAddressTextView;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.storeRatingBar;
      RatingBar ratingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingTwo == null) {
        break missingId;
      }

      id = R.id.storeRatingOptionsFlexbox;
      FlexboxLayout tokenTwo = ViewBindings.findChildViewById(rootView, id);
      if (tokenTwo == null) {
        break missingId;
      }

      id = R.id.storeRatingOptionsTitle;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view2;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.viewAboveTipping;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.viewBelowTipping;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all lookups have succeeded, so a root of the wrong
      // type fails here with ClassCastException.
      return new FlexboxCardBinding((FrameLayout) rootView, detailOne, detailTwo, actionButton,
          imageOne, imageTwo, imageThree, content, valueOne, valueTwo, labelOne, ratingOne,
          tokenOne, textOne, valueThree, valueFour, valueFive, valueSix, textThree,
          binding_section, tagTwo, labelTwo, ratingTwo, tokenTwo, textTwo, subtitle, divider,
          divider1, divider2, divider3);
    }
    // Because id was overwritten before each lookup, it still holds the id that came back null,
    // and its name is what goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
