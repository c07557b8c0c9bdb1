/*
 * Wraps an existing tree with a FrameLayout root, giving typed access to containers, the where-to
 * field, banners, the book and retry controls, and eight nested bindings. bind walks the ids in
 * field order and binds each include through its own binding class as soon as its view is found.
 * It then casts the root and passes all eighteen values to the private constructor. The first
 * missing id, at either level, throws and nothing is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the checkout_form layout as the pillion book-my-ride screen uses it: toolbar, where-to field, pickup and drop panels, insurance and referral banners and the book button row.
 */
public final class CheckoutFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested BookMyRideToolbarBinding, not a Toolbar; the raw view found under R.id.toolbar is not
   * kept in any field here.
   */
  @NonNull
  public final BookMyRideToolbarBinding toolbar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final ImageView closeButton;

  /**
   * A separate id from whereToLayout; both are searched from the root, so this field may sit
   * inside that include and still be found.
   */
  @NonNull
  public final EditText whereToEditText;

  @NonNull
  public final WhereToLayoutBinding whereToLayout;

  /**
   * insuranceBanner is a plain LinearLayout, while insuranceLayout below is a nested binding under
   * its own id; both are required.
   */
  @NonNull
  public final LinearLayout insuranceBanner;

  @NonNull
  public final InsuranceLayoutBinding insuranceLayout;

  @NonNull
  public final PillionReferralCalteriaCashBinding pillionReferralCalteriaCash;

  @NonNull
  public final DropLocationWidgetBinding dropLocationWidget;

  @NonNull
  public final ConfirmPickupLocationLayoutBinding confirmPickupLocationLayout;

  @NonNull
  public final ServiceabilityErrorLayoutBinding serviceabilityErrorLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Typed as a LinearLayout, not a ShimmerFrameLayout, so no shimmer methods are reachable through
   * this field.
   */
  @NonNull
  public final LinearLayout bookMyRideShimmer;

  /**
   * bookMyRideButton is a LinearLayout and its label is a separate field, requestRideButtonText;
   * only retryBookMyRideButton is a Button.
   */
  @NonNull
  public final LinearLayout bookMyRideButton;

  @NonNull
  public final TextView requestRideButtonText;

  @NonNull
  public final Button retryBookMyRideButton;

  @NonNull
  public final OverlayLayoutBinding overlayLayout;

  /**
   * Several neighbouring parameters share a type, such as bottomContainer, bookMyRideShimmer and
   * bookMyRideButton. Swapping two of them in the call from bind still compiles and wires the
   * wrong view to a field, so keep this order and that call in step.
   */
  private CheckoutFormBinding(@NonNull FrameLayout rootView, @NonNull BookMyRideToolbarBinding toolbar, @NonNull LinearLayout topContainer, @NonNull ImageView closeButton, @NonNull EditText whereToEditText, @NonNull WhereToLayoutBinding whereToLayout, @NonNull LinearLayout insuranceBanner, @NonNull InsuranceLayoutBinding insuranceLayout, @NonNull PillionReferralCalteriaCashBinding pillionReferralCalteriaCash, @NonNull DropLocationWidgetBinding dropLocationWidget, @NonNull ConfirmPickupLocationLayoutBinding confirmPickupLocationLayout, @NonNull ServiceabilityErrorLayoutBinding serviceabilityErrorLayout, @NonNull LinearLayout bottomContainer, @NonNull LinearLayout bookMyRideShimmer, @NonNull LinearLayout bookMyRideButton, @NonNull TextView requestRideButtonText, @NonNull Button retryBookMyRideButton, @NonNull OverlayLayoutBinding overlayLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.closeButton = closeButton;
    this.whereToEditText = whereToEditText;
    this.whereToLayout = whereToLayout;
    this.insuranceBanner = insuranceBanner;
    this.insuranceLayout = insuranceLayout;
    this.pillionReferralCalteriaCash = pillionReferralCalteriaCash;
    this.dropLocationWidget = dropLocationWidget;
    this.confirmPickupLocationLayout = confirmPickupLocationLayout;
    this.serviceabilityErrorLayout = serviceabilityErrorLayout;
    this.bottomContainer = bottomContainer;
    this.bookMyRideShimmer = bookMyRideShimmer;
    this.bookMyRideButton = bookMyRideButton;
    this.requestRideButtonText = requestRideButtonText;
    this.retryBookMyRideButton = retryBookMyRideButton;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind exists, so the caller must already hold the inflated tree; its root must be a
   * FrameLayout or the final cast throws.
   */
  @NonNull
  public static CheckoutFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Lookups cover only descendants of rootView; a root that is not a ViewGroup makes this
      // first lookup null, and the error then names toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before topContainer is looked up, so a failure inside the toolbar
      // layout is reported ahead of any outer id that comes after it.
      BookMyRideToolbarBinding binding_toolbar = BookMyRideToolbarBinding.bind(toolbar);

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.whereToEditText;
      EditText whereToEditText = ViewBindings.findChildViewById(rootView, id);
      if (whereToEditText == null) {
        break missingId;
      }

      id = R.id.whereToLayout;
      View whereToLayout = ViewBindings.findChildViewById(rootView, id);
      if (whereToLayout == null) {
        break missingId;
      }
      // From here on each include is bound as soon as it is found, so an error may come from
      // inside any of the eight sub-layouts rather than from an outer id.
      WhereToLayoutBinding binding_whereToLayout = WhereToLayoutBinding.bind(whereToLayout);

      id = R.id.insuranceBanner;
      LinearLayout insuranceBanner = ViewBindings.findChildViewById(rootView, id);
      if (insuranceBanner == null) {
        break missingId;
      }

      id = R.id.insuranceLayout;
      View insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }
      InsuranceLayoutBinding binding_insuranceLayout = InsuranceLayoutBinding.bind(insuranceLayout);

      id = R.id.pillionReferralCalteriaCash;
      View pillionReferralCalteriaCash = ViewBindings.findChildViewById(rootView, id);
      if (pillionReferralCalteriaCash == null) {
        break missingId;
      }
      PillionReferralCalteriaCashBinding binding_pillionReferralCalteriaCash = PillionReferralCalteriaCashBinding.bind(pillionReferralCalteriaCash);

      id = R.id.dropLocationWidget;
      View dropLocationWidget = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationWidget == null) {
        break missingId;
      }
      // A missing view inside the drop widget throws here, after the toolbar, where-to, insurance
      // and referral parts were all bound.
      DropLocationWidgetBinding binding_dropLocationWidget = DropLocationWidgetBinding.bind(dropLocationWidget);

      id = R.id.confirmPickupLocationLayout;
      View confirmPickupLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPickupLocationLayout == null) {
        break missingId;
      }
      ConfirmPickupLocationLayoutBinding binding_confirmPickupLocationLayout = ConfirmPickupLocationLayoutBinding.bind(confirmPickupLocationLayout);

      id = R.id.serviceabilityErrorLayout;
      View serviceabilityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceabilityErrorLayout == null) {
        break missingId;
      }
      ServiceabilityErrorLayoutBinding binding_serviceabilityErrorLayout = ServiceabilityErrorLayoutBinding.bind(serviceabilityErrorLayout);

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bookMyRideShimmer;
      // Like the banner, this is found as a LinearLayout; a view of another class under this id
      // throws ClassCastException at the assignment.
      LinearLayout bookMyRideShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bookMyRideShimmer == null) {
        break missingId;
      }

      id = R.id.bookMyRideButton;
      LinearLayout bookMyRideButton = ViewBindings.findChildViewById(rootView, id);
      if (bookMyRideButton == null) {
        break missingId;
      }

      id = R.id.requestRideButtonText;
      TextView requestRideButtonText = ViewBindings.findChildViewById(rootView, id);
      if (requestRideButtonText == null) {
        break missingId;
      }

      id = R.id.retryBookMyRideButton;
      // The retry control must be a Button or a subclass; a plain TextView here would throw
      // ClassCastException, not the missing-view error.
      Button retryBookMyRideButton = ViewBindings.findChildViewById(rootView, id);
      if (retryBookMyRideButton == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      View overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }
      // The last include; a failure here comes only after every other view was found and bound.
      OverlayLayoutBinding binding_overlayLayout = OverlayLayoutBinding.bind(overlayLayout);

      // The root cast runs last, so a wrong root type is reported only once every child exists.
      return new CheckoutFormBinding((FrameLayout) rootView, binding_toolbar, topContainer, closeButton, whereToEditText, binding_whereToLayout, insuranceBanner, binding_insuranceLayout, binding_pillionReferralCalteriaCash, binding_dropLocationWidget, binding_confirmPickupLocationLayout, binding_serviceabilityErrorLayout, bottomContainer, bookMyRideShimmer, bookMyRideButton, requestRideButtonText, retryBookMyRideButton, binding_overlayLayout);
    }
    // The name is the full resource name; a missing overlayLayout gives a message ending in
    // id/overlayLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
