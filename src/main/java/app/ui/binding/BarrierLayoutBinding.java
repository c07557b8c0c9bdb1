/*
 * Wraps a layout whose root is a ConstraintLayout and keeps direct references to six of its child
 * views, so callers avoid repeated ID lookups. inflate builds the view tree and passes its root to
 * bind. bind finds each required child by ID and either returns a filled instance or throws,
 * naming the first ID it could not find. Every field is final, so an instance never changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarrierLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Barrier barrier;

  @NonNull public final ImageView iconStart;

  @NonNull public final ImageView iconEnd;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final View divider;

  public BarrierLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView iconStart,
      @NonNull ImageView iconEnd, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to supply layout parameters and does not attach the root.
    // Attaching happens on the next lines, and only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.barrier_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the failing ID, so the
    // code after the block can report it. The lookups run in a fixed order, so only the first
    // missing view is named.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // iconStart is bound to the view with ID iv_arrow and iconEnd to iv_icon. Below, titleText
      // takes tv_view_all_subtitle and subtitleText takes tv_view_all_title, in that order.
      id = R.id.iv_arrow;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.tv_view_all_subtitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_view_all_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.view16;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new BarrierLayoutBinding((ConstraintLayout) rootView, barrier, iconStart,
          iconEnd, titleText, subtitleText, divider);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, a
    // missing divider is reported by the name of view16.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
