/*
 * Binds bottom_referral_view, a FrameLayout root with title and subTitle text views, and tracks
 * the referral item currently shown. bind or inflate resolves the views. setItem stores a new item
 * and copies its title and subtitle into the views, and getItem returns the stored item.
 * referralRoot and rootView refer to the same FrameLayout, so either can be used for handling taps
 * on the whole strip.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import com.calteria.components.postorder.BottomReferralView;
import com.calteria.user.R;

/**
 * Binding for the referral strip at the bottom of the order screen; the whole root takes the tap. Setting item shows its title and sub title.
 */
public final class BottomReferralViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not looked up by id. The constructor sets it to the root itself.
   */
  @NonNull
  public final FrameLayout referralRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @Nullable
  private BottomReferralView.CalteriaCashReferralItem item;

  private BottomReferralViewBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull TextView subTitle) {
    this.rootView = rootView;
    // Aliases the root, so changes made through referralRoot, such as a click listener, apply to
    // rootView too.
    this.referralRoot = rootView;
    this.title = title;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public BottomReferralView.CalteriaCashReferralItem getItem() {
    return item;
  }

  /**
   * A null item clears both texts. Otherwise the texts take the item's current title and subtitle,
   * and they do not change again until the next call.
   */
  public void setItem(@Nullable BottomReferralView.CalteriaCashReferralItem item) {
    this.item = item;
    title.setText(item == null ? null : item.getTitle());
    subTitle.setText(item == null ? null : item.getSubTitle());
  }

  @NonNull
  public static BottomReferralViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_referral_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomReferralViewBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first missing view, title before subTitle, and reports that view's id.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new BottomReferralViewBinding((FrameLayout) rootView, title, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
