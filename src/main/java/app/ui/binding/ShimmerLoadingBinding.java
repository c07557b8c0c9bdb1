/*
 * Wraps a ShimmerLoadingWidgetLayout that has no looked-up children; bind only checks and casts
 * the given view, then stores it in both fields.
 */
package app.ui.binding;

import android.view.View;

import in.core.widgets.ShimmerLoadingWidgetLayout;

public final class ShimmerLoadingBinding implements androidx.viewbinding.ViewBinding {
  public final ShimmerLoadingWidgetLayout rootView;

  public final ShimmerLoadingWidgetLayout shimmerContent;

  public ShimmerLoadingBinding(ShimmerLoadingWidgetLayout rootView,
      ShimmerLoadingWidgetLayout shimmerContent) {
    this.rootView = rootView;
    this.shimmerContent = shimmerContent;
  }

  @Override
  public ShimmerLoadingWidgetLayout getRoot() {
    return rootView;
  }

  public static ShimmerLoadingBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerLoadingWidgetLayout shimmerContent = (ShimmerLoadingWidgetLayout) rootView;

    return new ShimmerLoadingBinding(shimmerContent, shimmerContent);
  }
}
