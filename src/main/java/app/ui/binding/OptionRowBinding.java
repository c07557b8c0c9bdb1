/*
 * Binds one row layout rooted in a ConstraintLayout that carries a check box, a radio button, an
 * image, a LinearLayout and several text views. inflate builds the view from its layout and hands
 * it to bind. bind resolves ten child IDs in order and throws naming the first missing one. Field
 * names differ from both the constructor's parameter names and the IDs, so argument position alone
 * fixes which view lands in which field.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OptionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addonVariantItemContainer;

  @NonNull
  public final AppCompatTextView mCardTitle;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final AppCompatTextView listItemMaxCountAvailable;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout mOption;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Each parameter goes to the field at the same position, not one of the same name: cvCard
   * becomes addonVariantItemContainer, mCheckBox selectCheckBox, mCost listItemMaxCountAvailable,
   * mCustomTextTv labelOne, mCustomText_mapper labelTwo, mRadioBtn radioButton, mStrikeCost
   * hintText, mTravelDate valueText and vImage thumbnailImage.
   */
  public OptionRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cvCard,
      @NonNull AppCompatTextView mCardTitle, @NonNull AppCompatCheckBox mCheckBox,
      @NonNull AppCompatTextView mCost, @NonNull TextView mCustomTextTv,
      @NonNull TextView mCustomText_mapper, @NonNull LinearLayout mOption,
      @NonNull AppCompatRadioButton mRadioBtn, @NonNull TextView mStrikeCost,
      @NonNull AppCompatTextView mTravelDate, @NonNull ImageView vImage) {
    this.rootView = rootView;
    this.addonVariantItemContainer = cvCard;
    this.mCardTitle = mCardTitle;
    this.selectCheckBox = mCheckBox;
    this.listItemMaxCountAvailable = mCost;
    this.labelOne = mCustomTextTv;
    this.labelTwo = mCustomText_mapper;
    this.mOption = mOption;
    this.radioButton = mRadioBtn;
    this.hintText = mStrikeCost;
    this.valueText = mTravelDate;
    this.thumbnailImage = vImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // parent is declared non-null. The view is inflated against it without attaching, so its
    // layout params come from parent; addView then attaches it only when asked, before bind runs.
    View root = inflater.inflate(R.layout.option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root cast is the first step, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup; cvCard and rootView end up as the same object.
      ConstraintLayout cvCard = (ConstraintLayout) rootView;

      id = R.id.bxgy_label;
      AppCompatTextView mCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mCardTitle == null) {
        break missingId;
      }

      id = R.id.selectCheckBox;
      // Example: with bxgy_label present but selectCheckBox absent, the block breaks with id set
      // to selectCheckBox and the eight later lookups are never tried.
      AppCompatCheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      id = R.id.listItemMaxCountAvailable;
      AppCompatTextView mCost = ViewBindings.findChildViewById(rootView, id);
      if (mCost == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView mCustomTextTv = ViewBindings.findChildViewById(rootView, id);
      if (mCustomTextTv == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView mCustomText_mapper = ViewBindings.findChildViewById(rootView, id);
      if (mCustomText_mapper == null) {
        break missingId;
      }

      id = R.id.radioBoxCheckBoxContainer;
      LinearLayout mOption = ViewBindings.findChildViewById(rootView, id);
      if (mOption == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton mRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (mRadioBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView mStrikeCost = ViewBindings.findChildViewById(rootView, id);
      if (mStrikeCost == null) {
        break missingId;
      }

      id = R.id.tvVariantTag;
      AppCompatTextView mTravelDate = ViewBindings.findChildViewById(rootView, id);
      if (mTravelDate == null) {
        break missingId;
      }

      id = R.id.veg_nonveg_iv;
      ImageView vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's positional mapping; swapping two TextView or
      // AppCompatTextView arguments would still compile and bind the wrong views.
      return new OptionRowBinding((ConstraintLayout) rootView, cvCard, mCardTitle, mCheckBox, mCost,
          mCustomTextTv, mCustomText_mapper, mOption, mRadioBtn, mStrikeCost, mTravelDate, vImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
