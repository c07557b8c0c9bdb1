/*
 * Wraps the design_system layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate methods create the root view and hand it to bind. bind
 * searches the root's descendants for eight fixed ids in a set order. It builds the binding only
 * if all eight are found, and otherwise throws naming the first id that was absent. Every field is
 * final, so the object keeps the references bind found and does not track later changes to the
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.user.designsystem.Button;
import com.calteria.user.designsystem.TextView;

public final class DesignSystemBinding implements ViewBinding {
  /**
   * The view bind received, returned again by getRoot. bind casts it to ConstraintLayout only
   * after all eight lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Field names differ from the ids: textViewBody is subtitleTv_One, textViewMeta is
   * subtitleTv_Two and textViewCaption is subtitleTv_Three.
   */
  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewMeta;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewDivider;

  public DesignSystemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextView textViewBody, @NonNull TextView textViewCaption,
      @NonNull TextView textViewMeta, @NonNull TextView textViewTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.textViewBody = textViewBody;
    this.textViewCaption = textViewCaption;
    this.textViewMeta = textViewMeta;
    this.textViewTitle = textViewTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params for, so
    // the root's layout_ attributes stay unresolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated for it. Attaching is always false
    // here and is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.design_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSystemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.notificationIv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleTv_One;
      TextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.subtitleTv_Three;
      TextView textViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.subtitleTv_Two;
      TextView textViewMeta = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeta == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.topHorizontalBar;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DesignSystemBinding((ConstraintLayout) rootView, imageView, primaryButton,
          secondaryButton, textViewBody, textViewCaption, textViewMeta, textViewTitle, viewDivider);
    }
    // Example: if notificationIv is found but primaryActionButton is not, id still holds
    // primaryActionButton's id, and the message ends with its resource name, of the form
    // package:id/primaryActionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
