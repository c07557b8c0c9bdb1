/*
 * Gives typed access to the views of a product details screen under a FrameLayout root. These are
 * a toolbar, an image pager with its tab indicator, the title, the price, a description view, a
 * terms text, an add control, a stock-out label and a full-screen image preview with its close
 * button. inflate builds the layout resource and passes the tree to bind. bind looks up all twelve
 * children by id in field order and throws, naming the first absent one; only after every lookup
 * succeeds does the private constructor store them.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.calteria.user.R;
import com.calteria.views.CountItemView;
import com.google.android.material.tabs.TabLayout;
import in.calteria.xiaomi.view.XiaomiDetailsView;

/**
 * Binding for layout activity_xiaomi: the product details screen (toolbar, image pager, title, price, description, add control and full-screen preview).
 */
public final class ActivityXiaomiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A TabLayout kept next to the pager. The binding itself does not connect it to viewPager.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final XiaomiDetailsView description;

  @NonNull
  public final TextView tnc;

  @NonNull
  public final CountItemView add;

  @NonNull
  public final TextView stockoutLabel;

  /**
   * bind checks only that a view exists in the tree, not whether it is visible. The preview
   * container and the two image views are therefore required even when the preview is kept hidden.
   */
  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView closePreview;

  /**
   * Private, so an instance exists only after bind has found all twelve children.
   */
  private ActivityXiaomiBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager, @NonNull TabLayout indicator, @NonNull TextView productTitle, @NonNull TextView price, @NonNull XiaomiDetailsView description, @NonNull TextView tnc, @NonNull CountItemView add, @NonNull TextView stockoutLabel, @NonNull FrameLayout previewContainer, @NonNull ImageView preview, @NonNull ImageView closePreview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.productTitle = productTitle;
    this.price = price;
    this.description = description;
    this.tnc = tnc;
    this.add = add;
    this.stockoutLabel = stockoutLabel;
    this.previewContainer = previewContainer;
    this.preview = preview;
    this.closePreview = closePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiaomiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiaomiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, is used only to create layout parameters for the root. The optional
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xiaomi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiaomiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing several views reports toolbar whenever
      // it is among them.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.description;
      // description and add are custom view classes. A view under these ids that has another class
      // fails with ClassCastException rather than with the missing-view message.
      XiaomiDetailsView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tnc;
      TextView tnc = ViewBindings.findChildViewById(rootView, id);
      if (tnc == null) {
        break missingId;
      }

      id = R.id.add;
      CountItemView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.stockoutLabel;
      TextView stockoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockoutLabel == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.closePreview;
      ImageView closePreview = ViewBindings.findChildViewById(rootView, id);
      if (closePreview == null) {
        break missingId;
      }

      // Reached only with all twelve lookups passed; the root must be a FrameLayout for this cast
      // to succeed.
      return new ActivityXiaomiBinding((FrameLayout) rootView, toolbar, viewPager, indicator, productTitle, price, description, tnc, add, stockoutLabel, previewContainer, preview, closePreview);
    }
    // id is left on the failed lookup, and getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
