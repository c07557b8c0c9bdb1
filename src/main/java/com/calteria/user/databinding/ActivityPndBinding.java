/*
 * Binds the pick-up-and-drop layout, whose FrameLayout root holds plain widgets, a custom
 * PnDBannerUI view and ten included sections, each wrapped by its own binding class. Callers get
 * an instance from one of the two inflate methods, or from bind on an already inflated root.
 * Either way, bind finds each field's view by id in declaration order and constructs the binding
 * through the private constructor only when all are present. An included section is found as a
 * plain View and then passed to its binding's bind, so a missing child inside a section can fail
 * inside that call. The first missing id ends the search with a NullPointerException naming it.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.calteria.pnd.PnDBannerUI;

/**
 * Binding for the pick-up-and-drop screen: toolbar, address fields, estimated value, package contents, instructions, invoice, tipping, OTP and the confirm button.
 */
public final class ActivityPndBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds a binding object, not a View: bind wraps the included section's root with
   * PndToolbarSectionBinding.bind before storing it here.
   */
  @NonNull
  public final PndToolbarSectionBinding toolbarSection;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * A custom view class found directly by id; unlike the included sections, it gets no binding of
   * its own.
   */
  @NonNull
  public final PnDBannerUI bannerUi;

  @NonNull
  public final PndProgressSectionBinding progressSection;

  @NonNull
  public final PndChipSectionBinding chipSection;

  /**
   * Typed as View, so any widget class with this id passes the lookup.
   */
  @NonNull
  public final View separatorTop;

  @NonNull
  public final PndBottomSectionBinding bottomSection;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText estimatedValueEditText;

  @NonNull
  public final LinearLayout packageContentsContainer;

  @NonNull
  public final PndTailSectionBinding tailSection;

  @NonNull
  public final EditText instructionEditText;

  @NonNull
  public final PndSearchBarBinding searchBar;

  @NonNull
  public final View deliveryTypeSeparator;

  @NonNull
  public final PndPromoBarBinding promoBar;

  @NonNull
  public final PndSavingsSectionBinding savingsSection;

  @NonNull
  public final TextView invoiceTextView;

  @NonNull
  public final LinearLayout invoiceLayout;

  @NonNull
  public final LinearLayout tippingSection;

  /**
   * The included tipping layout's binding, separate from tippingSection, which is the LinearLayout
   * found under its own id.
   */
  @NonNull
  public final PndTippingLayoutBinding tippingLayout;

  @NonNull
  public final View otpBottomView;

  /**
   * A binding for the included OTP layout, while otpBottomView above is a bare View found under a
   * different id.
   */
  @NonNull
  public final PndSecureOtpLayoutBinding secureOtpLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button confirmOrderButton;

  /**
   * Parameters follow the field declaration order and the lookup order in bind; many share a type
   * (EditText, TextView, LinearLayout, View), so the positional call in bind must keep this order
   * or values would land in the wrong fields without a compile error.
   */
  private ActivityPndBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView backButton, @NonNull PndToolbarSectionBinding toolbarSection, @NonNull LinearLayout emptyLayout, @NonNull PnDBannerUI bannerUi, @NonNull PndProgressSectionBinding progressSection, @NonNull PndChipSectionBinding chipSection, @NonNull View separatorTop, @NonNull PndBottomSectionBinding bottomSection, @NonNull TextView titleText, @NonNull EditText estimatedValueEditText, @NonNull LinearLayout packageContentsContainer, @NonNull PndTailSectionBinding tailSection, @NonNull EditText instructionEditText, @NonNull PndSearchBarBinding searchBar, @NonNull View deliveryTypeSeparator, @NonNull PndPromoBarBinding promoBar, @NonNull PndSavingsSectionBinding savingsSection, @NonNull TextView invoiceTextView, @NonNull LinearLayout invoiceLayout, @NonNull LinearLayout tippingSection, @NonNull PndTippingLayoutBinding tippingLayout, @NonNull View otpBottomView, @NonNull PndSecureOtpLayoutBinding secureOtpLayout, @NonNull TextView counterText, @NonNull LinearLayout priceLayout, @NonNull TextView priceTextView, @NonNull TextView infoText, @NonNull Button confirmOrderButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.toolbarSection = toolbarSection;
    this.emptyLayout = emptyLayout;
    this.bannerUi = bannerUi;
    this.progressSection = progressSection;
    this.chipSection = chipSection;
    this.separatorTop = separatorTop;
    this.bottomSection = bottomSection;
    this.titleText = titleText;
    this.estimatedValueEditText = estimatedValueEditText;
    this.packageContentsContainer = packageContentsContainer;
    this.tailSection = tailSection;
    this.instructionEditText = instructionEditText;
    this.searchBar = searchBar;
    this.deliveryTypeSeparator = deliveryTypeSeparator;
    this.promoBar = promoBar;
    this.savingsSection = savingsSection;
    this.invoiceTextView = invoiceTextView;
    this.invoiceLayout = invoiceLayout;
    this.tippingSection = tippingSection;
    this.tippingLayout = tippingLayout;
    this.otpBottomView = otpBottomView;
    this.secureOtpLayout = secureOtpLayout;
    this.counterText = counterText;
    this.priceLayout = priceLayout;
    this.priceTextView = priceTextView;
    this.infoText = infoText;
    this.confirmOrderButton = confirmOrderButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPndBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without the inflater attaching; the addView
    // below attaches instead, and it throws NullPointerException when parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built only after inflation, so a layout lacking a required id throws from
    // bind before the caller ever sees a binding.
    return bind(root);
  }

  @NonNull
  public static ActivityPndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup; if toolbar and backButton exist but toolbarSection
      // does not, the block is left with id equal to R.id.toolbarSection and no later view is
      // searched.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbarSection;
      // The section's root is checked for null before it is wrapped, so a missing section reports
      // the section id, while a section missing its own children can fail inside
      // PndToolbarSectionBinding.bind instead.
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      PndToolbarSectionBinding binding_toolbarSection = PndToolbarSectionBinding.bind(toolbarSection);

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.bannerUi;
      // Assigning to PnDBannerUI makes the lookup a type check as well; a view of another class
      // under this id raises ClassCastException instead of the missing-view error.
      PnDBannerUI bannerUi = ViewBindings.findChildViewById(rootView, id);
      if (bannerUi == null) {
        break missingId;
      }

      id = R.id.progressSection;
      View progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }
      PndProgressSectionBinding binding_progressSection = PndProgressSectionBinding.bind(progressSection);

      id = R.id.chipSection;
      View chipSection = ViewBindings.findChildViewById(rootView, id);
      if (chipSection == null) {
        break missingId;
      }
      PndChipSectionBinding binding_chipSection = PndChipSectionBinding.bind(chipSection);

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }
      PndBottomSectionBinding binding_bottomSection = PndBottomSectionBinding.bind(bottomSection);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.estimatedValueEditText;
      EditText estimatedValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedValueEditText == null) {
        break missingId;
      }

      id = R.id.packageContentsContainer;
      LinearLayout packageContentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContentsContainer == null) {
        break missingId;
      }

      id = R.id.tailSection;
      View tailSection = ViewBindings.findChildViewById(rootView, id);
      if (tailSection == null) {
        break missingId;
      }
      PndTailSectionBinding binding_tailSection = PndTailSectionBinding.bind(tailSection);

      id = R.id.instructionEditText;
      EditText instructionEditText = ViewBindings.findChildViewById(rootView, id);
      if (instructionEditText == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      PndSearchBarBinding binding_searchBar = PndSearchBarBinding.bind(searchBar);

      id = R.id.deliveryTypeSeparator;
      View deliveryTypeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeSeparator == null) {
        break missingId;
      }

      id = R.id.promoBar;
      View promoBar = ViewBindings.findChildViewById(rootView, id);
      if (promoBar == null) {
        break missingId;
      }
      PndPromoBarBinding binding_promoBar = PndPromoBarBinding.bind(promoBar);

      id = R.id.savingsSection;
      View savingsSection = ViewBindings.findChildViewById(rootView, id);
      if (savingsSection == null) {
        break missingId;
      }
      PndSavingsSectionBinding binding_savingsSection = PndSavingsSectionBinding.bind(savingsSection);

      id = R.id.invoiceTextView;
      TextView invoiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTextView == null) {
        break missingId;
      }

      id = R.id.invoiceLayout;
      LinearLayout invoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.tippingSection;
      // tippingSection is looked up before tippingLayout is found and wrapped, so a layout missing
      // both reports tippingSection.
      LinearLayout tippingSection = ViewBindings.findChildViewById(rootView, id);
      if (tippingSection == null) {
        break missingId;
      }

      id = R.id.tippingLayout;
      View tippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tippingLayout == null) {
        break missingId;
      }
      PndTippingLayoutBinding binding_tippingLayout = PndTippingLayoutBinding.bind(tippingLayout);

      id = R.id.otpBottomView;
      // Assigned to plain View, so the lookup only checks that some view carries this id.
      View otpBottomView = ViewBindings.findChildViewById(rootView, id);
      if (otpBottomView == null) {
        break missingId;
      }

      id = R.id.secureOtpLayout;
      View secureOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureOtpLayout == null) {
        break missingId;
      }
      PndSecureOtpLayoutBinding binding_secureOtpLayout = PndSecureOtpLayoutBinding.bind(secureOtpLayout);

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.confirmOrderButton;
      // The last of twenty-nine lookups; passing this check means every required view and section
      // was found.
      Button confirmOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderButton == null) {
        break missingId;
      }

      // Sections are passed as their binding_ objects, and the raw section Views found above are
      // not stored; the root cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityPndBinding((FrameLayout) rootView, toolbar, backButton, binding_toolbarSection, emptyLayout, bannerUi, binding_progressSection, binding_chipSection, separatorTop, binding_bottomSection, titleText, estimatedValueEditText, packageContentsContainer, binding_tailSection, instructionEditText, binding_searchBar, deliveryTypeSeparator, binding_promoBar, binding_savingsSection, invoiceTextView, invoiceLayout, tippingSection, binding_tippingLayout, otpBottomView, binding_secureOtpLayout, counterText, priceLayout, priceTextView, infoText, confirmOrderButton);
    }
    // id holds the failing lookup's id, and getResourceName gives its package:type/entry name; for
    // example, the name ends in id/promoBar when that included section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
