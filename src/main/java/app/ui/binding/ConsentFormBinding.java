/*
 * Gives typed references to the views of an inflated form layout whose root is a NestedScrollView,
 * covering thirteen child views found by id. inflate builds the tree from R.layout.consent_form
 * and passes its root to bind. bind looks the children up in one fixed order, stops at the first
 * id with no matching view and throws a NullPointerException naming it. Once the constructor has
 * run, the references cannot change, and getRoot returns the root the binding was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.designsystem.Checkbox;
import com.visa.R;

public final class ConsentFormBinding implements ViewBinding {
  /**
   * The object bind received, cast to NestedScrollView; getRoot returns this reference.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * ImageView found under R.id.btnCross, the first lookup in bind, so a layout with no matching
   * views reports this id.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Checkbox consentCheckbox;

  @NonNull
  public final Button submitButton;

  /**
   * TextView found under R.id.errorText; the field named errorText is a different view, found
   * under R.id.tv_phone_number.
   */
  @NonNull
  public final TextView titleText;

  /**
   * AppCompatEditText under R.id.phoneEditText; a TextInputEditText there would also pass the
   * cast, since it extends AppCompatEditText.
   */
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView termsText;

  /**
   * TextView under R.id.tnc_title_hyperlink, looked up right after termsText, which comes from
   * R.id.tnc_title.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  /**
   * AppCompatTextView under R.id.version_number, the thirteenth and last lookup.
   */
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Stores each argument as given and checks nothing; the non-null contract is only annotated, so
   * a caller other than bind must supply all fourteen views itself, in this order.
   */
  public ConsentFormBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iconImage,
      @NonNull Checkbox consentCheckbox, @NonNull Button submitButton,
      @NonNull TextView titleText, @NonNull AppCompatEditText inputField,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView bodyText, @NonNull TextView linkText, @NonNull TextView termsText,
      @NonNull TextView hintText, @NonNull TextView errorText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.consentCheckbox = consentCheckbox;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.inputField = inputField;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.bodyText = bodyText;
    this.linkText = linkText;
    this.termsText = termsText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentFormBinding bind(@NonNull View rootView) {
    // Each lookup sets resourceId first, so the failure message names the view that was missing.
    // For example, it is R.id.checkBox if iconImage exists but consentCheckbox does not.
    int resourceId = R.id.btnCross;
    // findChildViewById is generic, so this assignment casts the result; a view of another type
    // under this id throws ClassCastException here rather than the missing-view
    // NullPointerException below.
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.btnCross);
    if (iconImage != null) {
      resourceId = R.id.checkBox;
      Checkbox consentCheckbox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
      if (consentCheckbox != null) {
        resourceId = R.id.continueButton;
        Button submitButton = ViewBindings.findChildViewById(rootView, R.id.continueButton);
        if (submitButton != null) {
          resourceId = R.id.errorText;
          TextView titleText = ViewBindings.findChildViewById(rootView, R.id.errorText);
          if (titleText != null) {
            resourceId = R.id.phoneEditText;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, R.id.phoneEditText);
            if (inputField != null) {
              resourceId = R.id.progressBar;
              ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
              if (progressBar != null) {
                resourceId = R.id.rootContainer;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.rootContainer);
                if (contentLayout != null) {
                  resourceId = R.id.subtitle;
                  TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.subtitle);
                  if (bodyText != null) {
                    resourceId = R.id.title;
                    TextView linkText = ViewBindings.findChildViewById(rootView, R.id.title);
                    if (linkText != null) {
                      resourceId = R.id.tnc_title;
                      TextView termsText = ViewBindings.findChildViewById(rootView, R.id.tnc_title);
                      if (termsText != null) {
                        resourceId = R.id.tnc_title_hyperlink;
                        TextView hintText = ViewBindings.findChildViewById(rootView, R.id.tnc_title_hyperlink);
                        if (hintText != null) {
                          resourceId = R.id.tv_phone_number;
                          TextView errorText = ViewBindings.findChildViewById(rootView, R.id.tv_phone_number);
                          if (errorText != null) {
                            resourceId = R.id.version_number;
                            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, R.id.version_number);
                            if (footerText != null) {
                              // The root cast runs only after all thirteen children were found, so
                              // a root that is not a NestedScrollView shows up as
                              // ClassCastException, not as a missing id.
                              return new ConsentFormBinding((NestedScrollView) rootView,
                                  iconImage, consentCheckbox, submitButton, titleText,
                                  inputField, progressBar, contentLayout, bodyText,
                                  linkText, termsText, hintText, errorText, footerText);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConsentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the addView below is the only attach step, and it runs before
    // bind.
    View view = inflater.inflate(R.layout.consent_form, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent may be true only with a non-null parent, because addView is
      // called on it directly.
      parent.addView(view);
    }
    // bind runs on the freshly inflated root, so the returned binding's getRoot is that view
    // whether or not it was attached.
    return bind(view);
  }
}
