/*
 * Holds typed references to the fourteen views of one timeline row, plus two pieces of row state:
 * the TimelineItem last given to setItem and the expand flag. bind looks up the thirteen child
 * views in a fixed order and builds the binding only when all are found; otherwise it throws,
 * naming the first missing id. setItem writes the item's title and subtitle into the two text
 * views. The status image, expand arrow, timer, progress bars and partner-cancellation block are
 * left for callers to set through the public fields.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.components.postorder.TimelineItem;
import com.calteria.user.R;

/**
 * Binding for layout timeline_item: one step of the order timeline. setItem shows the step's title
 * and subtitle; setCanExpand keeps whether the row toggles the timeline.
 */
public final class TimelineItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final LinearLayout finiteProgressBarLayout;

  @NonNull
  public final ProgressBar finiteProgressBar;

  @NonNull
  public final TextView timerCount;

  @NonNull
  public final ProgressBar indefiniteProgress;

  @NonNull
  public final TextView timerMessage;

  @NonNull
  public final LinearLayout partnerCancellationLayout;

  @NonNull
  public final ImageView partnerCancelledImage;

  @NonNull
  public final TextView partnerCancelledText;

  /**
   * Last item passed to setItem; null until setItem is first called, and null again after
   * setItem(null).
   */
  @Nullable
  private TimelineItem mItem;

  /**
   * Only stored and returned by getCanExpand. Setting it changes no view here, so whoever sets it
   * must also update the expand arrow or click handling.
   */
  private boolean mCanExpand;

  private TimelineItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView statusImg, @NonNull TextView titleTxt, @NonNull TextView descTxt, @NonNull ImageView expandImg, @NonNull LinearLayout timerLayout, @NonNull LinearLayout finiteProgressBarLayout, @NonNull ProgressBar finiteProgressBar, @NonNull TextView timerCount, @NonNull ProgressBar indefiniteProgress, @NonNull TextView timerMessage, @NonNull LinearLayout partnerCancellationLayout, @NonNull ImageView partnerCancelledImage, @NonNull TextView partnerCancelledText) {
    this.rootView = rootView;
    this.statusImg = statusImg;
    this.titleTxt = titleTxt;
    this.descTxt = descTxt;
    this.expandImg = expandImg;
    this.timerLayout = timerLayout;
    this.finiteProgressBarLayout = finiteProgressBarLayout;
    this.finiteProgressBar = finiteProgressBar;
    this.timerCount = timerCount;
    this.indefiniteProgress = indefiniteProgress;
    this.timerMessage = timerMessage;
    this.partnerCancellationLayout = partnerCancellationLayout;
    this.partnerCancelledImage = partnerCancelledImage;
    this.partnerCancelledText = partnerCancelledText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stores the item and refreshes both texts in one call, so getItem and the shown text stay in
   * step. A null item clears both text views rather than leaving the previous step's text, which
   * matters when a row view is reused.
   */
  public void setItem(@Nullable TimelineItem item) {
    mItem = item;
    titleTxt.setText(item != null ? item.getTitle() : null);
    descTxt.setText(item != null ? item.getSubTitle() : null);
  }

  @Nullable
  public TimelineItem getItem() {
    return mItem;
  }

  public void setCanExpand(boolean canExpand) {
    mCanExpand = canExpand;
  }

  public boolean getCanExpand() {
    return mCanExpand;
  }

  /**
   * Inflates the row with the parent's layout params; the row is not attached, the caller adds it
   * where it belongs.
   */
  @NonNull
  public static TimelineItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.timeline_item, parent, false);
    return bind(root);
  }

  @NonNull
  public static TimelineItemBinding2 bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so on a break id still names the view that was not
    // found. For example, if descTxt is absent, statusImg and titleTxt were found, and the
    // exception names descTxt.
    int id;
    missingId: {
      id = R.id.statusImg;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.descTxt;
      TextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.expandImg;
      ImageView expandImg = ViewBindings.findChildViewById(rootView, id);
      if (expandImg == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.finiteProgressBarLayout;
      LinearLayout finiteProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (finiteProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.finiteProgressBar;
      ProgressBar finiteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (finiteProgressBar == null) {
        break missingId;
      }

      id = R.id.timerCount;
      TextView timerCount = ViewBindings.findChildViewById(rootView, id);
      if (timerCount == null) {
        break missingId;
      }

      id = R.id.indefiniteProgress;
      ProgressBar indefiniteProgress = ViewBindings.findChildViewById(rootView, id);
      if (indefiniteProgress == null) {
        break missingId;
      }

      id = R.id.timerMessage;
      TextView timerMessage = ViewBindings.findChildViewById(rootView, id);
      if (timerMessage == null) {
        break missingId;
      }

      id = R.id.partnerCancellationLayout;
      LinearLayout partnerCancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerCancellationLayout == null) {
        break missingId;
      }

      id = R.id.partnerCancelledImage;
      ImageView partnerCancelledImage = ViewBindings.findChildViewById(rootView, id);
      if (partnerCancelledImage == null) {
        break missingId;
      }

      id = R.id.partnerCancelledText;
      TextView partnerCancelledText = ViewBindings.findChildViewById(rootView, id);
      if (partnerCancelledText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException even when all thirteen children exist.
      return new TimelineItemBinding2((ConstraintLayout) rootView, statusImg, titleTxt, descTxt, expandImg, timerLayout, finiteProgressBarLayout, finiteProgressBar, timerCount, indefiniteProgress, timerMessage, partnerCancellationLayout, partnerCancelledImage, partnerCancelledText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
