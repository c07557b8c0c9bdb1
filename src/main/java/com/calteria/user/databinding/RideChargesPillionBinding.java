/*
 * Builds the binding for the pillion ride charges screen by resolving its own direct views and
 * four included sections, each section turned into its own binding object so callers reach, for
 * example, the request button as actionSection.btnPrimaryAction. bind walks the ids in a fixed
 * order; for each section it first finds the included root, then hands it to that section's bind,
 * which checks the section's own children. A failure at either level throws, so a returned binding
 * has every view and every nested view present.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the pillion ride charges screen: toolbar, trip texts, banner and the four sections.
 */
public final class RideChargesPillionBinding implements ViewBinding {
  /**
   * The screen root; bind casts the given view to FrameLayout, so the layout root must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding, not a view; its getRoot gives the included toolbar row.
   */
  @NonNull
  public final RideChargesToolbarSectionBinding toolbarSection;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final RideChargesPriceSectionBinding priceSection;

  @NonNull
  public final RideChargesFooterSectionBinding footerSection;

  @NonNull
  public final RideChargesActionSectionBinding actionSection;

  /**
   * Private; only bind creates instances, after every field has been resolved.
   */
  private RideChargesPillionBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull RideChargesToolbarSectionBinding toolbarSection, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull FrameLayout bannerFrame, @NonNull LinearLayout innerLayout, @NonNull TextView badgeText, @NonNull TextView footnoteText, @NonNull RideChargesPriceSectionBinding priceSection, @NonNull RideChargesFooterSectionBinding footerSection, @NonNull RideChargesActionSectionBinding actionSection) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarSection = toolbarSection;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.bannerFrame = bannerFrame;
    this.innerLayout = innerLayout;
    this.badgeText = badgeText;
    this.footnoteText = footnoteText;
    this.priceSection = priceSection;
    this.footerSection = footerSection;
    this.actionSection = actionSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideChargesPillionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSection;
      // Looked up as a plain View because only the nested bind needs the concrete root type; that
      // bind casts it to LinearLayout.
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups, so a missing backButton throws from the nested
      // bind with backButton's id even if outer views such as titleText are also missing.
      RideChargesToolbarSectionBinding binding_toolbarSection = RideChargesToolbarSectionBinding.bind(toolbarSection);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.bannerFrame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.priceSection;
      View priceSection = ViewBindings.findChildViewById(rootView, id);
      if (priceSection == null) {
        break missingId;
      }
      // If a later outer lookup fails, this and the earlier nested bindings are simply discarded;
      // these binds modify no view, so nothing needs undoing.
      RideChargesPriceSectionBinding binding_priceSection = RideChargesPriceSectionBinding.bind(priceSection);

      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      RideChargesFooterSectionBinding binding_footerSection = RideChargesFooterSectionBinding.bind(footerSection);

      // actionSection is checked last, so its children are validated only after every other outer
      // view and nested section passed.
      id = R.id.actionSection;
      View actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }
      RideChargesActionSectionBinding binding_actionSection = RideChargesActionSectionBinding.bind(actionSection);

      // Nested bindings go in as objects, the rest as views; argument order must match the
      // constructor since several parameters share the type TextView.
      return new RideChargesPillionBinding((FrameLayout) rootView, toolbar, binding_toolbarSection, titleText, subtitleText, captionText, bannerFrame, innerLayout, badgeText, footnoteText, binding_priceSection, binding_footerSection, binding_actionSection);
    }
    // Reports only failures at this level; a nested failure has already thrown with the nested id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
