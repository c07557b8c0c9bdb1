/*
 * Wraps a ConstraintLayout screen holding three RecyclerViews, a design-system button, a back
 * image, three plain views, a guideline, two text views and an included banner bound through
 * LoadingWidgetBinding. The inflate overloads build the tree from the card_list layout and hand it
 * to bind, which looks up twelve children in order and fails on the first missing one. Only after
 * all twelve are found does it bind the banner subtree and construct the result around the cast
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import com.calteria.user.designsystem.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button button;

  public final View divider;

  public final View dividerOne;

  public final View dividerTwo;

  public final ImageView image;

  public final RecyclerView listOne;

  public final RecyclerView listThree;

  public final RecyclerView listTwo;

  public final TextView titleText;

  public final Guideline topGuide;

  public final TextView subtitleText;

  /**
   * Holds a binding rather than a view; it is built by passing the view found under the
   * udfPopUpLayoutCheckout ID to LoadingWidgetBinding.bind.
   */
  public final LoadingWidgetBinding offerBanner;

  public CardListBinding(ConstraintLayout root, Button button, ImageView image,
      RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree, View dividerOne,
      View dividerTwo, TextView titleText, View divider, Guideline topGuide, TextView subtitleText,
      LoadingWidgetBinding offerBanner) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.titleText = titleText;
    this.divider = divider;
    this.topGuide = topGuide;
    this.subtitleText = subtitleText;
    this.offerBanner = offerBanner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the layout is inflated with no container to derive layout
   * params from and nothing is attached.
   */
  public static CardListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater with attach set to false so it can create layout params
    // suited to that parent without adding the view; the view is added separately only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires root to be a ConstraintLayout; the cast happens only after all twelve lookups and the
   * nested banner bind have succeeded.
   */
  public static CardListBinding bind(View root) {
    int id;
    missingId: {
      Button button = ViewBindings.findChildViewById(root, R.id.add_more_button);
      if (button == null) {
        id = R.id.add_more_button;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(root, R.id.back_button);
      if (image == null) {
        id = R.id.back_button;
        break missingId;
      }
      RecyclerView listOne = ViewBindings.findChildViewById(root, R.id.rvStickyWidgets);
      if (listOne == null) {
        id = R.id.rvStickyWidgets;
        break missingId;
      }
      RecyclerView listTwo = ViewBindings.findChildViewById(root, R.id.rvTopStickyWidget);
      if (listTwo == null) {
        id = R.id.rvTopStickyWidget;
        break missingId;
      }
      RecyclerView listThree = ViewBindings.findChildViewById(root, R.id.rvWidgets);
      if (listThree == null) {
        id = R.id.rvWidgets;
        break missingId;
      }
      View dividerOne = ViewBindings.findChildViewById(root, R.id.separatorTop);
      if (dividerOne == null) {
        id = R.id.separatorTop;
        break missingId;
      }
      View dividerTwo = ViewBindings.findChildViewById(root, R.id.shadow_view);
      if (dividerTwo == null) {
        id = R.id.shadow_view;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(root, R.id.store_name_tv);
      if (titleText == null) {
        id = R.id.store_name_tv;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(root, R.id.toolbar_background);
      if (divider == null) {
        id = R.id.toolbar_background;
        break missingId;
      }
      Guideline topGuide = ViewBindings.findChildViewById(root, R.id.toolbar_guideline);
      if (topGuide == null) {
        id = R.id.toolbar_guideline;
        break missingId;
      }
      TextView subtitleText = ViewBindings.findChildViewById(root, R.id.toolbar_title);
      if (subtitleText == null) {
        id = R.id.toolbar_title;
        break missingId;
      }
      View offerBanner = ViewBindings.findChildViewById(root, R.id.udfPopUpLayoutCheckout);
      if (offerBanner == null) {
        id = R.id.udfPopUpLayoutCheckout;
        break missingId;
      }
      // The banner subtree is bound only after every lookup has passed, so
      // LoadingWidgetBinding.bind always receives a non-null view, and any exception it throws
      // propagates instead of this method's missing-ID message.
      LoadingWidgetBinding offerBannerBinding = LoadingWidgetBinding.bind(offerBanner);
      return new CardListBinding((ConstraintLayout) root, button, image, listOne, listTwo,
          listThree, dividerOne, dividerTwo, titleText, divider, topGuide, subtitleText,
          offerBannerBinding);
    }
    // id holds the constant recorded by the failed lookup, so the message names only the first
    // missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
