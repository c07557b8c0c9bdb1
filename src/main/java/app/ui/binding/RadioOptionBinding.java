/*
 * Binds a radio option row rooted at a LinearLayout. The row holds two side images, an action
 * button, several text views, an icon, a RadioButton and an inner option layout. inflate always
 * takes a parent argument: it creates R.layout.radio_option unattached, optionally adds it to the
 * parent, then calls bind. bind resolves thirteen children in a fixed order and throws a
 * NullPointerException naming the first missing ID. A root that is not a LinearLayout fails at the
 * final cast.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionBinding implements ViewBinding {

  /**
   * The outer container returned by getRoot. It is distinct from optionLayout, which is a child
   * looked up by ID.
   */
  public final LinearLayout rootLayout;

  public final AppCompatImageView imageLeft;

  public final AppCompatImageView imageRight;

  public final Button actionButton;

  public final TextView titleText;

  public final ImageView iconImage;

  public final AppCompatTextView captionText;

  public final TextView textOne;

  public final TextView textTwo;

  public final AppCompatTextView labelText;

  public final TextView descriptionText;

  public final RadioButton radioButton;

  public final LinearLayout optionLayout;

  public final TextView trailingText;

  /**
   * The parameter named rootView is the LinearLayout stored in rootLayout, not the View that was
   * passed to bind.
   */
  public RadioOptionBinding(LinearLayout rootView, AppCompatImageView imageLeft,
      AppCompatImageView imageRight, Button actionButton,
      TextView titleText, ImageView iconImage,
      AppCompatTextView captionText, TextView textOne,
      TextView textTwo, AppCompatTextView labelText,
      TextView descriptionText, RadioButton radioButton,
      LinearLayout optionLayout, TextView trailingText) {
    this.rootLayout = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.labelText = labelText;
    this.descriptionText = descriptionText;
    this.radioButton = radioButton;
    this.optionLayout = optionLayout;
    this.trailingText = trailingText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent. When
   * attachToParent is true, that parent must be non-null, or addView throws.
   */
  public static RadioOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root; attaching, if requested, is
    // done below by addView.
    View root = inflater.inflate(R.layout.radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment from findChildViewById carries an implicit cast. A child with the right ID but
   * an incompatible type, such as a view under caption_text that is not an AppCompatTextView,
   * throws a ClassCastException instead of reaching the missing-view message.
   */
  public static RadioOptionBinding bind(View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.imageLeft;
      AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.option_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.option_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.option_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      // textOne, textTwo, titleText, descriptionText and trailingText are all TextView, so their
      // positions in this call must match the constructor exactly. A swap would compile and bind
      // the wrong views.
      return new RadioOptionBinding((LinearLayout) rootView, imageLeft, imageRight, actionButton,
          titleText, iconImage, captionText, textOne, textTwo, labelText, descriptionText,
          radioButton, optionLayout, trailingText);
    }
    // For example, if every view is present except text_two, lookup stops after text_one and the
    // message names R.id.text_two. Later IDs, such as radioButton, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
