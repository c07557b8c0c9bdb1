/*
 * Binds a ConstraintLayout holding an image button and three nested layouts to typed references.
 * bind finds the button first, then the errorContainer, showAccountSettingsPage and showLoader
 * children. After a null check it wraps those three in ButtonBarBinding, RecyclerTextBinding and
 * ProgressBarBinding. The first child not found aborts with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calteria.user.R;

/**
 * View binding for {@link ConstraintLayout}.
 */
public final class ContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ButtonBarBinding headerBinding;

  /**
   * Nested ProgressBarBinding built from the showLoader child.
   */
  @NonNull
  public final ProgressBarBinding footerBinding;

  /**
   * Nested RecyclerTextBinding built from the showAccountSettingsPage child.
   */
  @NonNull
  public final RecyclerTextBinding itemBinding;

  /**
   * itemBinding is the fourth parameter and footerBinding the fifth, the reverse of the field
   * order.
   */
  public ContentBinding(@NonNull ConstraintLayout root, @NonNull ImageButton button,
      @NonNull ButtonBarBinding headerBinding, @NonNull RecyclerTextBinding itemBinding,
      @NonNull ProgressBarBinding footerBinding) {
    this.root = root;
    this.button = button;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.itemBinding = itemBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id on the lookup that failed, so the error names only the first missing
    // child.
    missingId: {
      id = R.id.backButtonIv;
      ImageButton button = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View _headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_headerBinding == null) {
        break missingId;
      }
      ButtonBarBinding headerBinding = ButtonBarBinding.bind(_headerBinding);

      id = R.id.showAccountSettingsPage;
      View _itemBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_itemBinding == null) {
        break missingId;
      }
      // Built only after the null check, so RecyclerTextBinding.bind never gets a null view from
      // here.
      RecyclerTextBinding itemBinding = RecyclerTextBinding.bind(_itemBinding);

      id = R.id.showLoader;
      View _footerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_footerBinding == null) {
        break missingId;
      }
      ProgressBarBinding footerBinding = ProgressBarBinding.bind(_footerBinding);

      // Root cast happens only after the button and all three nested bindings exist.
      return new ContentBinding((ConstraintLayout) rootView, button, headerBinding, itemBinding,
          footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
