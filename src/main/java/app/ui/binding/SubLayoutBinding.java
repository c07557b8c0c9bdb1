/*
 * Binds a ConstraintLayout root to a ShimmerFrameLayout and three AppCompatTextView children. bind
 * casts the root first, then resolves the four children in order, ending in a NullPointerException
 * that names the first absent ID. There is no inflate method, so the view is inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class SubLayoutBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Same object as root; bind casts rootView once for this field and again for root.
   */
  public final ConstraintLayout contentLayout;

  public final ShimmerFrameLayout shimmerLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView actionText;

  public SubLayoutBinding(ConstraintLayout root, ConstraintLayout contentLayout,
      ShimmerFrameLayout shimmerLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView actionText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SubLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // ShimmerRecyclerBinding looks up the same ID name, but each lookup is scoped to its own
      // rootView, so each binding finds the view in its own tree.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvAddressSubtitle;
      // titleText holds tvAddressSubtitle and subtitleText holds tvAddressTitle; this pairing is
      // what callers receive.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvChangeAddress;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new SubLayoutBinding((ConstraintLayout) rootView, contentLayout, shimmerLayout,
          titleText, subtitleText, actionText);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
