/*
 * Gives typed access to a TippingLayout with heading, subtitle and label text views, an icon, and
 * a RecyclerView found by the tippingWidget id. bind walks five ids in order and throws naming the
 * first absent one. It passes the cast root twice, as rootView and as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import in.core.checkout.widgets.TippingLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TippingSheetBinding implements ViewBinding {
  @NonNull
  public final TippingLayout rootView;

  /**
   * Filled from footerTv.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final TippingLayout root;

  /**
   * Filled from subtitleTv.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from titleIconImageView.
   */
  @NonNull
  public final ImageView image;

  /**
   * Filled from titleTv.
   */
  @NonNull
  public final TextView label;

  public TippingSheetBinding(@NonNull TippingLayout rootView, @NonNull TextView heading,
      @NonNull TippingLayout root, @NonNull TextView subtitle, @NonNull RecyclerView recyclerView,
      @NonNull ImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.heading = heading;
    this.root = root;
    this.subtitle = subtitle;
    this.recyclerView = recyclerView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public TippingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TippingSheetBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.footerTv;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The cast comes after the footerTv lookup, so a missing footer is reported before a root of
      // the wrong type.
      TippingLayout root = (TippingLayout) rootView;

      id = R.id.subtitleTv;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The RecyclerView is only found here. No adapter or layout manager is set, so the caller
      // must supply them before it shows items.
      id = R.id.tippingWidget;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleIconImageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new TippingSheetBinding((TippingLayout) rootView, heading, root, subtitle, recyclerView,
          image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
