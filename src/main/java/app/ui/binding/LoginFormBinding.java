/*
 * Binds the login_form layout: a ConstraintLayout root and ten descendant views held in final
 * fields. Both inflate overloads end in bind. bind finds each view by ID in a fixed order, and
 * either returns the filled binding or throws naming the first ID it did not find. The
 * one-argument inflate builds the layout with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.visa.R;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView title;

  /**
   * Field names do not follow the IDs: logo holds R.id.btnCross, form holds
   * R.id.progressBarContainer and error holds R.id.progressBarText. Check bind before relying on a
   * name.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull Button submit, @NonNull TextView caption, @NonNull ImageView icon,
      @NonNull ProgressBar progress, @NonNull LinearLayout form, @NonNull TextView error,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.submit = submit;
    this.caption = caption;
    this.icon = icon;
    this.progress = progress;
    this.form = form;
    this.error = error;
    this.input = input;
    this.inputLayout = inputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container. With a null parent, the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned View as the layout root, and lets parent, when it is
    // not null, supply layout parameters. When attachToParent is true, the addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the exception below.
    int id;
    // Only the first missing ID is reported. If the first six views are found but progressBarText
    // is not, id holds R.id.progressBarText at the break and no later ID is searched.
    missingId: {
      id = R.id.btnCross;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.claimCalteriaCashButton;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.description;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.iconReferral;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.progressBarText;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.referralCodeEditText;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.referralCodeInputLayout;
      // The TextInputLayout and its TextInputEditText are looked up separately from the root, so
      // each needs its own ID. The search reaches nested descendants, not only direct children.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, and this cast runs only after all ten lookups
      // succeed.
      return new LoginFormBinding((ConstraintLayout) rootView, logo, submit, caption, icon,
          progress, form, error, input, inputLayout, title);
    }
    // The name comes from the ID last stored in id, which is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
