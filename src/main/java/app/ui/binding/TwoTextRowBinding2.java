/*
 * Binds the two_text_row_2 layout, a LinearLayout holding two TextViews and a nested LinearLayout,
 * to typed fields. inflate creates the tree and delegates to bind. bind resolves sectionSubTitle,
 * sectionTitle and sectionTitleLayout in that order. It returns a binding with all fields
 * non-null, or throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class TwoTextRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the child with ID sectionSubTitle, while rightText holds sectionTitle. The left and
   * right names do not follow the ID names, so map by ID when editing.
   */
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Holds the LinearLayout with ID sectionTitleLayout, a child distinct from the root.
   */
  @NonNull
  public final LinearLayout actions;

  public TwoTextRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView leftText,
      @NonNull TextView rightText, @NonNull LinearLayout actions) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.actions = actions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. With attachToParent true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.two_text_row_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextRowBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.sectionSubTitle;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.sectionTitleLayout;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new TwoTextRowBinding2((LinearLayout) rootView, leftText, rightText, actions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
