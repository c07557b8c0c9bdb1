/*
 * Binds a TrackingWidgetLayout root to typed fields for a button, a separator, two TextViews, an
 * ImageView and the root itself. Callers inflate the layout themselves. bind resolves five
 * children by ID in a fixed order and returns a binding whose fields are all non-null, or throws a
 * NullPointerException naming the first missing ID. trackingLayout and rootView always refer to
 * the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.home.widgets.tracking.TrackingWidgetLayout;

public final class TrackingWidgetBinding implements ViewBinding {
  @NonNull
  public final TrackingWidgetLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Holds the child with ID seperator, spelled that way in the layout resources. Renaming the ID
   * in the XML requires the same change in bind.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the child with ID subtitleTextView; statusText holds titleTextView, and courierIcon
   * holds trackingStatusImageView.
   */
  @NonNull
  public final TextView etaText;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final TrackingWidgetLayout trackingLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView courierIcon;

  public TrackingWidgetBinding(@NonNull TrackingWidgetLayout rootView,
      @NonNull Button actionButton, @NonNull View divider, @NonNull TextView etaText,
      @NonNull TrackingWidgetLayout trackingLayout, @NonNull TextView statusText,
      @NonNull ImageView courierIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.etaText = etaText;
    this.trackingLayout = trackingLayout;
    this.statusText = statusText;
    this.courierIcon = courierIcon;
  }

  @Override
  @NonNull
  public TrackingWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.seperator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of the wrong type throws ClassCastException
      // before titleTextView and trackingStatusImageView are checked. It is not looked up, because
      // the ID search covers only the root's children.
      TrackingWidgetLayout trackingLayout = (TrackingWidgetLayout) rootView;

      id = R.id.titleTextView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.trackingStatusImageView;
      ImageView courierIcon = ViewBindings.findChildViewById(rootView, id);
      if (courierIcon == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside trackingLayout, which already holds the same
      // object.
      return new TrackingWidgetBinding((TrackingWidgetLayout) rootView, actionButton, divider,
          etaText, trackingLayout, statusText, courierIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names the child whose lookup came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
