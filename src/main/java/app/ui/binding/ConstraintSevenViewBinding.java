/*
 * Binds a ConstraintLayout root to six children: two FrameLayouts, a TextView, an image view, a
 * text view and a plain View. The two inflate overloads inflate R.layout.constraint_seven_view and
 * hand the result to bind. bind looks the children up one by one and throws a NullPointerException
 * with the resource name of the first missing one; when all are found it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ConstraintSevenViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView icon;

  @NonNull
  public final AppCompatTextView subTitle;

  /**
   * tabIndicator is a plain View holding mapOverlay, and title is an AppCompatImageView holding
   * customLocationMarker, so these field names do not describe their types or IDs.
   */
  @NonNull
  public final View tabIndicator;

  @NonNull
  public final AppCompatImageView title;

  /**
   * Argument order here is title, container, icon, tabIndicator, subTitle, bottomContainer, which
   * follows the lookup order in bind rather than the field order.
   */
  public ConstraintSevenViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView title, @NonNull FrameLayout container,
      @NonNull TextView icon, @NonNull View tabIndicator,
      @NonNull AppCompatTextView subTitle, @NonNull FrameLayout bottomContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.icon = icon;
    this.subTitle = subTitle;
    this.tabIndicator = tabIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The inflated root gets no layout params from a
   * parent and is not added to any view, so the caller must place it.
   */
  @NonNull
  public static ConstraintSevenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintSevenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own top view, which
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.constraint_seven_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintSevenViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go customLocationMarker, dropContainer, dropTextView, mapOverlay,
    // mapYourLocationLabel, pillionContentView, and id tracks whichever one is current when a
    // lookup fails.
    missingId:
    {
      id = R.id.customLocationMarker;
      AppCompatImageView title = ViewBindings.findChildViewById(rootView, R.id.customLocationMarker);
      if (title != null) {
        id = R.id.dropContainer;
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.dropContainer);
        if (container != null) {
          id = R.id.dropTextView;
          TextView icon = ViewBindings.findChildViewById(rootView, R.id.dropTextView);
          if (icon != null) {
            id = R.id.mapOverlay;
            View tabIndicator = ViewBindings.findChildViewById(rootView, R.id.mapOverlay);
            if (tabIndicator != null) {
              id = R.id.mapYourLocationLabel;
              AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.mapYourLocationLabel);
              if (subTitle != null) {
                id = R.id.pillionContentView;
                FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.pillionContentView);
                if (bottomContainer != null) {
                  return new ConstraintSevenViewBinding((ConstraintLayout) rootView, title,
                      container, icon, tabIndicator, subTitle, bottomContainer);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, for example, dropTextView is the first view not found, id still holds R.id.dropTextView,
    // and the message carries that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
