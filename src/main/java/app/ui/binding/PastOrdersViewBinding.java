package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.widgets.PastOrdersViewWidget;

/**
 * Binds a widget layout whose root is a PastOrdersViewWidget, holding an icon, a title, a subtitle
 * and a list.
 */
public final class PastOrdersViewBinding implements ViewBinding {
  @NonNull
  public final PastOrdersViewWidget rootView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final AppCompatTextView textViewSubtitle;

  @NonNull
  public final AppCompatTextView textViewTitle;

  public PastOrdersViewBinding(@NonNull PastOrdersViewWidget rootView,
      @NonNull AppCompatImageView imageViewIcon, @NonNull RecyclerView ordersList,
      @NonNull AppCompatTextView textViewSubtitle, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.ordersList = ordersList;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public PastOrdersViewWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static PastOrdersViewBinding bind(@NonNull View rootView) {
    // resourceId tracks the lookup in progress, so the exception names the first missing view. For
    // example, it is 2131365084 if only textViewTitle is absent.
    int resourceId = 2131363343;
    AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, 2131363343);
    if (imageViewIcon != null) {
      resourceId = 2131364262;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, 2131364262);
      if (ordersList != null) {
        resourceId = 2131365080;
        AppCompatTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, 2131365080);
        if (textViewSubtitle != null) {
          resourceId = 2131365084;
          AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, 2131365084);
          if (textViewTitle != null) {
            // Reached only when all four lookups returned non-null. The root must be a
            // PastOrdersViewWidget or this cast throws ClassCastException.
            return new PastOrdersViewBinding((PastOrdersViewWidget) rootView, imageViewIcon, ordersList,
                textViewSubtitle, textViewTitle);
          }
        }
      }
    }
    // The id is resolved to its resource name for the message. An id unknown to these Resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
