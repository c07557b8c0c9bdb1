/*
 * Binds banner_carousel_item, a FrameLayout root with a banner image and an included layout that
 * gets its own ImageOnlyLayoutBinding. inflate creates the tree and optionally attaches it, and
 * bind looks up the image and the include by id. It then builds the nested binding from the
 * include's view, so callers reach the inner views through the banner field.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ImageOnlyLayoutBinding;
import com.calteria.user.R;

/**
 * Banner item of the cash page offers row: the banner image and the included image-only banner.
 */
public final class BannerCarouselItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView ivBannerImg;

  /**
   * Nested binding for the included layout, built in bind from the child with id banner.
   */
  public final ImageOnlyLayoutBinding banner;

  /**
   * Public, unlike the sibling bindings, so an instance can also be built directly, without the
   * lookups bind performs.
   */
  public BannerCarouselItemBinding(FrameLayout rootView, AppCompatImageView ivBannerImg, ImageOnlyLayoutBinding banner) {
    this.rootView = rootView;
    this.ivBannerImg = ivBannerImg;
    this.banner = banner;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BannerCarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.banner_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerCarouselItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivBannerImg;
      AppCompatImageView ivBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.banner;
      // Looked up as a plain View, because its type is decided by the included layout and only
      // ImageOnlyLayoutBinding reads its children.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Runs only after the include was found. Any check of the views inside the include is left
      // to ImageOnlyLayoutBinding.bind.
      ImageOnlyLayoutBinding binding_banner = ImageOnlyLayoutBinding.bind(banner);

      return new BannerCarouselItemBinding((FrameLayout) rootView, ivBannerImg, binding_banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
