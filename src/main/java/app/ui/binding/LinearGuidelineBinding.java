/*
 * Binds a LinearLayout root to seven children: two image views, a nested LinearLayout, two text
 * views and two ConstraintLayout Guidelines. bind looks them up one after another in a fixed
 * order, and the first one not found makes it throw a NullPointerException with that view's
 * resource name. When all seven are found, the root is cast to LinearLayout and the binding is
 * built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LinearGuidelineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * chatIcon holds activeNotificationDot, closeIcon holds the ID ending in BadgeIconNew,
   * containerLayout the one ending in BadgeNew, contentCard the one ending in BadgeTextNew, and
   * title holds newSearchIndicatorTextViewNew.
   */
  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView contentCard;

  /**
   * endGuideline holds R.id.guideline and startGuideline holds R.id.guideline2, and the
   * constructor receives them in that order.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  public LinearGuidelineBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatIcon,
      @NonNull ImageView closeIcon, @NonNull LinearLayout containerLayout,
      @NonNull TextView contentCard, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.chatIcon = chatIcon;
    this.closeIcon = closeIcon;
    this.containerLayout = containerLayout;
    this.contentCard = contentCard;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearGuidelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activeNotificationDot;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, R.id.activeNotificationDot);
      if (chatIcon != null) {
        id = R.id.calteriaCashBadgeIconNew;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.calteriaCashBadgeIconNew);
        if (closeIcon != null) {
          id = R.id.calteriaCashBadgeNew;
          // Unlike the root, containerLayout is a child LinearLayout found by its ID, so it is a
          // different object from rootView.
          LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.calteriaCashBadgeNew);
          if (containerLayout != null) {
            id = R.id.calteriaCashBadgeTextNew;
            TextView contentCard = ViewBindings.findChildViewById(rootView, R.id.calteriaCashBadgeTextNew);
            if (contentCard != null) {
              // The guidelines are looked up like any other child, so their absence also stops
              // binding with the missing-view error.
              id = R.id.guideline;
              Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
              if (endGuideline != null) {
                id = R.id.guideline2;
                Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline2);
                if (startGuideline != null) {
                  id = R.id.newSearchIndicatorTextViewNew;
                  TextView title = ViewBindings.findChildViewById(rootView, R.id.newSearchIndicatorTextViewNew);
                  if (title != null) {
                    // The cast happens only after all seven lookups succeed, so a wrong root type
                    // fails here with a ClassCastException.
                    return new LinearGuidelineBinding((LinearLayout) rootView, chatIcon, closeIcon,
                        containerLayout, contentCard, endGuideline, startGuideline, title);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the ID of the failed lookup. If, for example, guideline2 is absent, the message
    // names guideline2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
