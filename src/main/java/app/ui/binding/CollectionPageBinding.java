/*
 * Gives typed access to the views of R.layout.collection_page, so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id, wraps the views with ids header and status_bar in their own
 * binding classes, and hands everything to the constructor. A returned binding always has every
 * field set, because bind throws rather than returning a partial result. The layout root must be a
 * FrameLayout, since bind casts it to one.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class CollectionPageBinding implements ViewBinding {
  /**
   * The outermost view: the same object that bind received, cast to FrameLayout, and the one
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Built by ButtonBarBinding.bind on the view with id header, so views inside that sub-layout are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final ButtonBarBinding header;

  @NonNull
  public final LinearLayout listSection;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Built by TwoTextBinding.bind on the view with id status_bar, in the same way as header.
   */
  @NonNull
  public final TwoTextBinding statusBar;

  /**
   * Typed only as View because bind looks it up without a narrower type, so a caller that needs a
   * subclass must cast it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each argument as given, with no checks. The non-null contract is kept by bind, so a
   * direct caller must supply real views from one inflated collection_page tree.
   */
  public CollectionPageBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout container,
      @NonNull ButtonBarBinding header, @NonNull LinearLayout listSection,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView itemsList,
      @NonNull AppCompatImageView iconImage, @NonNull TextView labelText,
      @NonNull Button actionButton, @NonNull CardView card, @NonNull TextView priceText,
      @NonNull TextView detailText, @NonNull FrameLayout bannerFrame,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView secondList,
      @NonNull AppCompatImageView badgeImage, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TwoTextBinding statusBar, @NonNull View divider, @NonNull TextView countText,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.header = header;
    this.listSection = listSection;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentFrame = contentFrame;
    this.itemsList = itemsList;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.card = card;
    this.priceText = priceText;
    this.detailText = detailText;
    this.bannerFrame = bannerFrame;
    this.footerLayout = footerLayout;
    this.secondList = secondList;
    this.badgeImage = badgeImage;
    this.shimmerLayout = shimmerLayout;
    this.statusBar = statusBar;
    this.divider = divider;
    this.countText = countText;
    this.toolbar = toolbar;
  }

  /**
   * Implements ViewBinding and narrows the return type, so callers get the FrameLayout without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so root layout attributes that need a parent to be resolved are not
   * applied, and nothing is attached.
   */
  @NonNull
  public static CollectionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it. Attachment is still
    // false here and done by hand below, because LayoutInflater would otherwise return the parent,
    // not the inflated root that bind needs.
    View root = inflater.inflate(R.layout.collection_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches collection_page, not only on one created by inflate.
   * ViewBindings.findChildViewById searches below the given view and skips the view itself, so the
   * root's own id is never looked up.
   */
  @NonNull
  public static CollectionPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order, and id keeps the last id tried. Only the first missing view is
    // reported: if title_view is absent, subtitle_view and every later id are never checked.
    missingId: {
      id = R.id.container;
      // findChildViewById is generic, so the declared type sets the cast. A view of the wrong type
      // under this id throws ClassCastException here, not the missing-view error.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the existence of the included root is checked here; its inner views are left to
      // ButtonBarBinding.bind.
      ButtonBarBinding headerBinding = ButtonBarBinding.bind(header);

      id = R.id.list_section;
      LinearLayout listSection = ViewBindings.findChildViewById(rootView, id);
      if (listSection == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.banner_frame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      // This binding is created before the lookups that follow, so it is built even if a later id
      // turns out to be missing.
      TwoTextBinding statusBarBinding = TwoTextBinding.bind(statusBar);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout's outermost view is not a FrameLayout.
      return new CollectionPageBinding((FrameLayout) rootView, container, headerBinding, listSection,
          titleView, subtitleView, contentFrame, itemsList, iconImage, labelText, actionButton,
          card, priceText, detailText, bannerFrame, footerLayout, secondList, badgeImage,
          shimmerLayout, statusBarBinding, divider, countText, toolbar);
    }
    // getResourceName gives the full package:id/entry form, so the message names the exact view,
    // such as one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller can receive a binding with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
