/*
 * Binds a form layout inside a frame layout, with twelve required children: buttons, text views,
 * an edit field, an image, a progress bar and three linear containers. inflate creates the form
 * layout and passes its root to bind. bind checks the twelve ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Only when all are found does it cast the root
 * to FrameLayout and build the binding.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.designsystem.Button;
import com.calteria.user.designsystem.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView captionText;

  /**
   * This Button is the design-system class imported above, not android.widget.Button.
   * findChildViewById returns a generic type, so a view of another class under this id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout container;

  /**
   * EditText is also the design-system class, so the same typed-assignment rule holds for
   * edit_text.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final LinearLayout leftRightView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  /**
   * The parameters follow bind's lookup order, while the field assignments below run
   * alphabetically. Several parameters share a type, such as the three Buttons and four TextView
   * kinds, so a swapped argument still compiles and silently binds the wrong view.
   */
  public FormBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull Button primaryButton, @NonNull LinearLayout container,
      @NonNull LinearLayout actionContainer, @NonNull ProgressBar progressBar,
      @NonNull Button cancelButton, @NonNull TextView captionText, @NonNull EditText editText,
      @NonNull AppCompatTextView labelText, @NonNull TextView footerText,
      @NonNull Button secondaryButton, @NonNull LinearLayout leftRightView) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.captionText = captionText;
    this.cancelButton = cancelButton;
    this.container = container;
    this.editText = editText;
    this.footerText = footerText;
    this.imageView = imageView;
    this.labelText = labelText;
    this.leftRightView = leftRightView;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument form, so every caller must give a parent, possibly
   * null, and the attach flag.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params, while
    // still returning the form root itself for bind.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Twelve lookups run in this order. If both container and footer_text are missing, the
    // exception names container, the third check, not footer_text, the tenth.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.left_right_view;
      LinearLayout leftRightView = ViewBindings.findChildViewById(rootView, id);
      if (leftRightView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all twelve lookups, so a wrong root type is detected only
      // once every child exists.
      return new FormBinding((FrameLayout) rootView, imageView, primaryButton, container,
          actionContainer, progressBar, cancelButton, captionText, editText, labelText, footerText,
          secondaryButton, leftRightView);
    }
    // id still holds the id that failed, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
