/*
 * Wraps the form_item layout's root LinearLayout and twelve of its descendant views in final
 * fields, so callers can reach them without doing their own lookups. inflate builds the layout
 * from R.layout.form_item and hands the root to bind. bind looks up each required view by ID in a
 * fixed order, and either builds the object or throws an exception naming the first ID it did not
 * find. getRoot returns the same root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Each field is final and set once by the constructor. Each holds the view found under one ID in
 * bind, and the names differ from those IDs: icon holds R.id.ivRadioBtn, footer holds
 * R.id.radioButtonWrapper and count holds R.id.txtRecommendedTag. Check bind before relying on a
 * field name.
 */
public final class FormItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final TextView count;

  /**
   * Stores the given views as they are, with no lookup or check. Only bind ties them all to one
   * root, so a direct caller must pass views that belong together.
   */
  public FormItemBinding(@NonNull LinearLayout root, @NonNull TextInputEditText textInput,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout container,
      @NonNull Button actionButton, @NonNull ImageView image, @NonNull TextView label,
      @NonNull RadioButton radio, @NonNull LinearLayout footer, @NonNull RelativeLayout content,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView price,
      @NonNull TextView count) {
    this.root = root;
    this.textInput = textInput;
    this.icon = icon;
    this.container = container;
    this.actionButton = actionButton;
    this.image = image;
    this.label = label;
    this.radio = radio;
    this.footer = footer;
    this.content = content;
    this.subtitle = subtitle;
    this.price = price;
    this.count = count;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout parameters and the
    // returned View is the layout root rather than parent. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.form_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so an exception from bind leaves the new view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FormItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the exception below.
    int id;
    // Lookups run in the order written and the first null stops the search, so only one missing ID
    // is ever reported. If cvvEditText is found but ivRadioBtn is not, id still holds
    // R.id.ivRadioBtn at the break, and no later ID is searched.
    missingId: {
      id = R.id.cvvEditText;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. The result is cast to the declared type, so a view of another
      // class under this ID fails with ClassCastException instead of the missing-view error.
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.ivRadioBtn;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llCvv;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.payNowCardButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.paymentMethodCardIcon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.paymentMethodCardTitle;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.radioButtonWrapper;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.titleAndAmountContainer;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvDisabledCardMessage;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.txtRecommendedTag;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type throws ClassCastException here rather than earlier.
      return new FormItemBinding((LinearLayout) rootView, textInput, icon, container, actionButton,
          image, label, radio, footer, content, subtitle, price, count);
    }
    // getResourceName turns the ID left in id into its full resource name (package, type and
    // entry), so the message shows the ID as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
