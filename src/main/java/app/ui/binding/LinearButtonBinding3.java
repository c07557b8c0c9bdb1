/*
 * Binds a LinearLayout root to two buttons, an image view and two text views. bind casts the root
 * first, then looks up actionButton, errorImageView, negativeActionButton, subtitleTextView and
 * titleTextView in that order, throwing a NullPointerException with the resource name of the first
 * missing one. containerLayout is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LinearButtonBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * button2 holds actionButton, ctaButton holds negativeActionButton, icon holds errorImageView,
   * subContent holds subtitleTextView and title holds titleTextView.
   */
  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subContent;

  @NonNull
  public final TextView title;

  /**
   * containerLayout comes second and button2 third, ahead of the other views. bind passes its
   * arguments in this order.
   */
  public LinearButtonBinding3(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull Button button2, @NonNull ImageView icon,
      @NonNull Button ctaButton, @NonNull TextView subContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.button2 = button2;
    this.containerLayout = containerLayout;
    this.ctaButton = ctaButton;
    this.icon = icon;
    this.subContent = subContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearButtonBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a LinearLayout therefore fails
      // immediately with a ClassCastException, whatever children it has.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // id changes only just before each lookup, so at the throw it holds the ID that was not
      // found.
      id = R.id.actionButton;
      Button button2 = ViewBindings.findChildViewById(rootView, R.id.actionButton);
      if (button2 != null) {
        id = R.id.errorImageView;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.errorImageView);
        if (icon != null) {
          id = R.id.negativeActionButton;
          Button ctaButton = ViewBindings.findChildViewById(rootView, R.id.negativeActionButton);
          if (ctaButton != null) {
            id = R.id.subtitleTextView;
            TextView subContent = ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
            if (subContent != null) {
              id = R.id.titleTextView;
              TextView title = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
              if (title != null) {
                return new LinearButtonBinding3((LinearLayout) rootView, containerLayout, button2,
                    icon, ctaButton, subContent, title);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, for example, errorImageView is absent, id holds R.id.errorImageView and the message
    // carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
