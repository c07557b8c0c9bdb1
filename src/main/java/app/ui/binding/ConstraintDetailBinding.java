/*
 * Gives typed access to the root ConstraintLayout of the constraint_detail layout and to four
 * required children, so callers skip repeated findViewById calls. The inflate overloads build the
 * view tree and pass its root to bind. bind resolves each child by ID and returns a binding whose
 * fields are all non-null, or throws a NullPointerException naming the first ID it could not find.
 * getRoot returns the same root view, for example to pass to setContentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ConstraintDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the child with ID animatingCircleActivity. The field name and the ID differ, so match by
   * ID when editing the layout XML.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView primaryText;

  /**
   * Holds the child with ID signInSuccessfulText; primaryText holds settingUpCalteriaTextView.
   */
  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final View footerDivider;

  public ConstraintDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets default layout params, and attachToParent false
    // means it is never added to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. Attaching is then done by hand, so bind always receives the inflated root. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.constraint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.animatingCircleActivity;
      // findChildViewById is generic, so the result is cast to the local variable's declared type
      // at assignment. If the XML element is of an unrelated type, this throws ClassCastException
      // rather than reaching the missing-view error.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.settingUpCalteriaTextView;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.signInSuccessfulText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.staticCircle;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown even though every child was found.
      return new ConstraintDetailBinding((ConstraintLayout) rootView, overlay, primaryText,
          secondaryText, footerDivider);
    }
    // The block label and this local share the name missingId, which Java allows because labels
    // have their own namespace. id still holds the ID whose lookup returned null, and
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
