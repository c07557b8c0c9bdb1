/*
 * Binds a ConstraintLayout root to a back button and three included sections, each wrapped in its
 * own binding type. bind finds backButtonIv, errorContainer, showAccountDeletionPage and
 * showLoader in turn and hands each included view to its binding's bind. It throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  /**
   * Built from the view with id errorContainer.
   */
  @NonNull
  public final ButtonBarBinding headerSection;

  /**
   * Built from the view with id showAccountDeletionPage.
   */
  @NonNull
  public final CardLayoutBinding footerSection;

  /**
   * Built from the view with id showLoader.
   */
  @NonNull
  public final ProgressBarBinding bottomSection;

  public ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
      @NonNull ButtonBarBinding headerSection, @NonNull CardLayoutBinding footerSection,
      @NonNull ProgressBarBinding bottomSection) {
    this.rootView = rootView;
    this.button = button;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.bottomSection = bottomSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.backButtonIv;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its view is found, so nested bindings already built are
      // dropped if a later id is missing.
      ButtonBarBinding binding_headerSection = ButtonBarBinding.bind(headerSection);

      id = R.id.showAccountDeletionPage;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      CardLayoutBinding binding_footerSection = CardLayoutBinding.bind(footerSection);

      id = R.id.showLoader;
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }
      ProgressBarBinding binding_bottomSection = ProgressBarBinding.bind(bottomSection);

      // The root is cast only after all four lookups and nested binds have finished.
      return new ToolbarLayoutBinding((ConstraintLayout) rootView, button, binding_headerSection,
          binding_footerSection, binding_bottomSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
