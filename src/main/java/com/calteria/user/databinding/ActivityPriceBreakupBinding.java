/*
 * Wraps the views of the activity_price_breakup layout and keeps a copy of the title beside the
 * view that shows it. inflate builds the tree and hands the root to bind, which checks the four
 * required children in order and throws naming the first missing id. setTitle writes both the
 * stored string and the text view. getTitle therefore returns whatever was last passed to
 * setTitle.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * The price breakup screen: its title, back and close buttons and the list its rows go into.
 * Setting the title shows it.
 */
public final class ActivityPriceBreakupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound from the layout id title, not titleView, so renaming the id in the layout means changing
   * the lookup in bind.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View closeView;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Written only by setTitle and null until the first call. Text set directly on titleView does
   * not reach this field, so getTitle can differ from what the screen shows.
   */
  @Nullable
  private String title;

  private ActivityPriceBreakupBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView titleView, @NonNull View closeView, @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.closeView = closeView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    // A null title leaves the view empty, because TextView treats a null CharSequence as empty
    // text.
    titleView.setText(title);
  }

  @NonNull
  public static ActivityPriceBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_price_breakup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceBreakupBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block works as a jump target: each failed lookup breaks out with id still
    // holding the failing id, so the code after the block can name it. Reaching the return means
    // all four views were found.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityPriceBreakupBinding((LinearLayout) rootView, backButton, titleView, closeView,
          listContainer);
    }
    // Produces the message with the full resource name, for example the title lookup failing
    // reports the entry named title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
