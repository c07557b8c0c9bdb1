/*
 * Binds a widget layout whose root is a PastOrdersViewWidget, resolving an icon, a RecyclerView
 * and two text views by id. bind checks them in one fixed order. It either returns a binding
 * holding all four plus the root or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.PastOrdersViewWidget;

public final class PastOrdersViewBinding implements ViewBinding {
  @NonNull
  public final PastOrdersViewWidget rootView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  /**
   * The RecyclerView under R.id.rvList; this class sets no adapter or layout manager, so the owner
   * of the binding has to.
   */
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
    // example, it is R.id.tvTitle if only textViewTitle is absent.
    int resourceId = R.id.ivIcon;
    AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
    if (imageViewIcon != null) {
      resourceId = R.id.rvList;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, R.id.rvList);
      if (ordersList != null) {
        resourceId = R.id.tvSubtitle;
        AppCompatTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
        if (textViewSubtitle != null) {
          resourceId = R.id.tvTitle;
          AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
          if (textViewTitle != null) {
            // The root cast comes last, so a root that is not a PastOrdersViewWidget fails with
            // ClassCastException only once all four children exist.
            return new PastOrdersViewBinding((PastOrdersViewWidget) rootView, imageViewIcon, ordersList,
                textViewSubtitle, textViewTitle);
          }
        }
      }
    }
    // When none of the views is present, the message names R.id.ivIcon, the first id tried.
    String missingId = rootView.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
