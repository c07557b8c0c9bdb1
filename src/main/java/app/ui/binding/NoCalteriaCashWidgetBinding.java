/*
 * Wraps an existing view by resolving a divider, an image, a label TextView and a nested
 * SingleTextBinding2 beneath it. bind looks up each child id in order and exits at the first one
 * absent, turning that id into its resource name for a NullPointerException. The nested binding is
 * built from its found view before the remaining lookup runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calteria.user.R;
import in.calteria.dunzocashpage.widgetsv2.NoCalteriaCashWidgetV2Layout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose root must be a NoCalteriaCashWidgetV2Layout. There is no inflate method, so bind
 * takes a view that already exists.
 */
public final class NoCalteriaCashWidgetBinding implements ViewBinding {
  @NonNull
  public final NoCalteriaCashWidgetV2Layout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView noCalteriaCashErrorImage;

  /**
   * Not a view itself but a binding built by SingleTextBinding2.bind over the child with id
   * noCalteriaCashTnC.
   */
  @NonNull
  public final SingleTextBinding2 noCalteriaCashErrorText;

  @NonNull
  public final TextView noCalteriaCashLabelText;

  public NoCalteriaCashWidgetBinding(@NonNull NoCalteriaCashWidgetV2Layout rootView,
      @NonNull View divider, @NonNull ImageView noCalteriaCashErrorImage,
      @NonNull SingleTextBinding2 noCalteriaCashErrorText, @NonNull TextView noCalteriaCashLabelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.noCalteriaCashErrorImage = noCalteriaCashErrorImage;
    this.noCalteriaCashErrorText = noCalteriaCashErrorText;
    this.noCalteriaCashLabelText = noCalteriaCashLabelText;
  }

  @Override
  @NonNull
  public NoCalteriaCashWidgetV2Layout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCalteriaCashWidgetBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.calteria_cash_divider;
      // ViewBindings.findChildViewById searches only below the root, starting at its children, so
      // a root that is not a ViewGroup fails on this first lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivNoCalteriaCashHeader;
      ImageView noCalteriaCashErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (noCalteriaCashErrorImage == null) {
        break missingId;
      }

      id = R.id.noCalteriaCashTnC;
      View noCalteriaCashErrorText = ViewBindings.findChildViewById(rootView, id);
      if (noCalteriaCashErrorText == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root view is found, before the header text
      // lookup below.
      SingleTextBinding2 binding_noCalteriaCashErrorText = SingleTextBinding2.bind(noCalteriaCashErrorText);

      id = R.id.tvNoCalteriaCashHeader;
      TextView noCalteriaCashLabelText = ViewBindings.findChildViewById(rootView, id);
      if (noCalteriaCashLabelText == null) {
        break missingId;
      }

      // The cast requires the root to be a NoCalteriaCashWidgetV2Layout; another type throws
      // ClassCastException once all children were found.
      return new NoCalteriaCashWidgetBinding((NoCalteriaCashWidgetV2Layout) rootView, divider,
          noCalteriaCashErrorImage, binding_noCalteriaCashErrorText, noCalteriaCashLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
