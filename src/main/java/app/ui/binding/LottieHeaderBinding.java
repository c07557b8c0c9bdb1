/*
 * Binds a ConstraintLayout with thirteen named parts, including two LottieAnimationView instances,
 * a TextSwitcher and several containers, to typed fields. bind resolves twelve of them by ID in a
 * fixed order and takes the thirteenth, contentLayout, as the root itself. It returns a binding
 * whose fields are all non-null. The first failed lookup ends in a NullPointerException naming
 * that ID, so later children are never checked once one is missing. Callers inflate the layout
 * themselves, because no inflate method is provided.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.user.R;

public final class LottieHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the child with ID chatBubble; divider holds chatTail. Field names here do not follow the
   * IDs, so keep the mapping in bind in step with the layout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout chipRow;

  /**
   * Holds lottieChatView, and animationEnd holds lottieTypingView. animationContainer, with ID
   * lottieRoot, is a separate child ConstraintLayout, not the root.
   */
  @NonNull
  public final LottieAnimationView animationStart;

  @NonNull
  public final ConstraintLayout animationContainer;

  @NonNull
  public final LottieAnimationView animationEnd;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the child with ID rvImageCollection, declared as a LinearLayout, so that element must be
   * a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextSwitcher switcher;

  /**
   * Holds the TextView with ID tvTitle.
   */
  @NonNull
  public final TextView counter;

  public LottieHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull View divider,
      @NonNull HorizontalScrollView tabScroll, @NonNull ImageView icon,
      @NonNull LinearLayout chipRow, @NonNull LottieAnimationView animationStart,
      @NonNull ConstraintLayout animationContainer, @NonNull LottieAnimationView animationEnd,
      @NonNull FrameLayout frame, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout footer, @NonNull TextSwitcher switcher, @NonNull TextView counter) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.tabScroll = tabScroll;
    this.icon = icon;
    this.chipRow = chipRow;
    this.animationStart = animationStart;
    this.animationContainer = animationContainer;
    this.animationEnd = animationEnd;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.switcher = switcher;
    this.counter = counter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // findChildViewById returns the declared type through a generic cast at each assignment.
    // Changing an element's class in the XML to something incompatible gives a ClassCastException
    // at that line rather than the missing-view error.
    missingId: {
      id = R.id.chatBubble;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.chatTail;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imagesScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llButtonContainer;
      LinearLayout chipRow = ViewBindings.findChildViewById(rootView, id);
      if (chipRow == null) {
        break missingId;
      }

      id = R.id.lottieChatView;
      LottieAnimationView animationStart = ViewBindings.findChildViewById(rootView, id);
      if (animationStart == null) {
        break missingId;
      }

      id = R.id.lottieRoot;
      ConstraintLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.lottieTypingView;
      LottieAnimationView animationEnd = ViewBindings.findChildViewById(rootView, id);
      if (animationEnd == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws before
      // rvImageCollection and the later IDs are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rvImageCollection;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.subtitleTextSwitcher;
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // contentLayout and rootView are the same object, passed twice.
      return new LottieHeaderBinding((ConstraintLayout) rootView, headerLayout, divider, tabScroll,
          icon, chipRow, animationStart, animationContainer, animationEnd, frame, contentLayout,
          footer, switcher, counter);
    }
    // id holds the ID that was not found, for example mediaContainer if every earlier lookup
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
