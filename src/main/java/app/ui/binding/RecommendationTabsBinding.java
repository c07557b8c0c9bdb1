/*
 * Binds a RecommendationLayout root to typed fields for a thumbs-up image, two texts, a TabLayout
 * and a RecyclerView. bind first casts the root, then resolves the five children by ID in a fixed
 * order. It returns a binding with every field non-null, or throws a NullPointerException naming
 * the first missing ID. The recommendations field and rootView always refer to the same object.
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
import com.google.android.material.tabs.TabLayout;

import in.core.checkout.widgets.RecommendationLayout;

public final class RecommendationTabsBinding implements ViewBinding {
  @NonNull
  public final RecommendationLayout rootView;

  /**
   * Same object as rootView, assigned from the cast at the start of bind.
   */
  @NonNull
  public final RecommendationLayout recommendations;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the child with ID recommendationMovUdfText, and subtitle holds recommendationText.
   */
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final RecyclerView list;

  public RecommendationTabsBinding(@NonNull RecommendationLayout rootView,
      @NonNull RecommendationLayout recommendations, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label, @NonNull TabLayout tabs,
      @NonNull AppCompatTextView subtitle, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.recommendations = recommendations;
    this.icon = icon;
    this.label = label;
    this.tabs = tabs;
    this.subtitle = subtitle;
    this.list = list;
  }

  @Override
  @NonNull
  public RecommendationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationTabsBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root of the wrong type therefore throws
    // ClassCastException first, even if children are missing too.
    RecommendationLayout recommendations = (RecommendationLayout) rootView;

    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.image_thumbs_up;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recommendationMovUdfText;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recommendationTabLayout;
      // The TabLayout element in the XML must be the Material TabLayout class or a subclass, since
      // the result is cast at assignment.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.recommendationText;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.rvRecommendation;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast again here; it already passed the same cast at the start, so this cannot
      // fail.
      return new RecommendationTabsBinding((RecommendationLayout) rootView, recommendations, icon,
          label, tabs, subtitle, list);
    }
    // id is the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
