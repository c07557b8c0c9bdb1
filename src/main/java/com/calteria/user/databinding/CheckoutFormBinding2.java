/*
 * Gives typed access to the checkout_form_2 layout: a map area with its markers, overlays and
 * loaders, an address entry form, tag controls, a contact section, footer buttons and six nested
 * bindings. Both inflate overloads hand the new tree to bind, which finds every child by id in one
 * fixed order and binds each nested layout as soon as its view is found. Only then does it cast
 * the root and call the private constructor. The first missing id ends the walk with a
 * NullPointerException, so a caller never holds a partly filled binding. Nothing here shows, hides
 * or fills any view.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for layout checkout_form_2: the location selection screen (map, pin windows, address form, save-as tags and contact details).
 */
public final class CheckoutFormBinding2 implements ViewBinding {
  /**
   * Public and final, so callers may use it directly as well as through getRoot; both give the
   * ConstraintLayout cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only looked up; this class makes no lifecycle calls on the MapView, and the Maps SDK expects
   * its owner to forward them before the map renders.
   */
  @NonNull
  public final MapView mapView;

  /**
   * locationMapView is a separate FrameLayout id from mapView; both must exist, and nothing checks
   * that one contains the other.
   */
  @NonNull
  public final FrameLayout locationMapView;

  @NonNull
  public final FrameLayout mapOverlay;

  /**
   * loadingOverlay and the two ProgressBars below come from three ids; loadingView and
   * addressLoadingView are distinct views, so each can be shown or hidden on its own.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ProgressBar addressLoadingView;

  /**
   * An ImageView found from the root; nothing in this class positions it over the map.
   */
  @NonNull
  public final ImageView dropMarker;

  /**
   * Two ShimmerFrameLayout fields from separate ids. shimmerLayout is unrelated to the
   * shimmerBinding field further down, which is a nested LocationAddressCardBinding rather than a
   * shimmer view.
   */
  @NonNull
  public final ShimmerFrameLayout markerDropShimmerLay;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout mapControlsContainer;

  @NonNull
  public final TextView compassParentLabel;

  /**
   * The map address window is a LinearLayout, with its text and its action label held as separate
   * TextView fields.
   */
  @NonNull
  public final LinearLayout mapAddressWindow;

  @NonNull
  public final TextView mapAddressText;

  @NonNull
  public final TextView mapAddressWindowActionText;

  /**
   * Nine required TextViews, pinHint through addressText; a view under one of these ids that is
   * not a TextView fails with ClassCastException.
   */
  @NonNull
  public final TextView pinHint;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView otherStoresTitle;

  @NonNull
  public final TextView pinTitle;

  @NonNull
  public final TextView pinSubtitle;

  @NonNull
  public final TextView pinHelper;

  @NonNull
  public final TextView guideLabel;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout secondaryContentLayout;

  /**
   * Three LinearLayouts under separate ids; each is found from the root, so the code does not
   * require one to sit inside another.
   */
  @NonNull
  public final LinearLayout layParentAddressInput;

  @NonNull
  public final LinearLayout layAddOrEditAddressCard;

  @NonNull
  public final LinearLayout addressFieldsLayout;

  @NonNull
  public final LinearLayout buildingNameLayout;

  /**
   * buildingNameInput is a TextInputEditText and buildingNameET a plain EditText under a different
   * id; both are required, so a layout that keeps only one of them fails to bind.
   */
  @NonNull
  public final TextInputEditText buildingNameInput;

  @NonNull
  public final EditText buildingNameET;

  @NonNull
  public final EditText apartmentInput;

  /**
   * firstFrame, firstLabel and firstInput form a FrameLayout, an AppCompatTextView and a
   * TextInputEditText, a pattern that promoFrame, promoLabel and promoInput repeat with an
   * AppCompatEditText as the input.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final TextInputEditText firstInput;

  /**
   * The floor number has three separate views, a TextInputLayout, a TextInputEditText and an
   * EditText, each under its own id.
   */
  @NonNull
  public final TextInputLayout floorNumberInputLayout;

  @NonNull
  public final TextInputEditText floorNumberInput;

  @NonNull
  public final EditText floorNumberET;

  @NonNull
  public final EditText g;

  @NonNull
  public final LinearLayout completeAddressLayout;

  @NonNull
  public final TextInputLayout m;

  @NonNull
  public final EditText l;

  /**
   * completeAddressInput is an input field; completeAddressCard below is a nested binding under a
   * different id, and neither is derived from the other.
   */
  @NonNull
  public final TextInputEditText completeAddressInput;

  @NonNull
  public final LinearLayout howToReachLayout;

  @NonNull
  public final TextInputEditText howToReachInput;

  @NonNull
  public final TextView v;

  @NonNull
  public final EditText u;

  @NonNull
  public final LinearLayout additionalDetailsLayout;

  /**
   * secondInput through fifthInput are four TextInputEditText fields, and thirdLabel is the only
   * label among them.
   */
  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final FrameLayout promoFrame;

  @NonNull
  public final AppCompatTextView promoLabel;

  @NonNull
  public final AppCompatEditText promoInput;

  @NonNull
  public final LinearLayout F;

  @NonNull
  public final TextView i;

  /**
   * The home, office and other tag controls are TextViews, not Buttons, and this class attaches no
   * click handling to them.
   */
  @NonNull
  public final TextView homeTagButton;

  @NonNull
  public final TextView L;

  @NonNull
  public final TextView officeTagButton;

  @NonNull
  public final TextView otherTagButton;

  /**
   * Its icon, text and clear button are separate fields found from the root, not from inside
   * othersTagView.
   */
  @NonNull
  public final LinearLayout othersTagView;

  @NonNull
  public final ImageView othersTagDefaultIcon;

  @NonNull
  public final TextView othersTagText;

  @NonNull
  public final AppCompatEditText codeInput;

  /**
   * An ImageView, not a Button; this class sets no click listener on it.
   */
  @NonNull
  public final ImageView clearOthersTagButton;

  @NonNull
  public final EditText z;

  @NonNull
  public final ImageView M;

  @NonNull
  public final EditText otherTagInput;

  /**
   * The container, its text and the list are each found from the root; the code does not check
   * that the list sits inside the container.
   */
  @NonNull
  public final LinearLayout contactDetailsContainer;

  @NonNull
  public final TextView contactDetailsText;

  /**
   * Only found here; this class sets no adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView contactDetailsList;

  /**
   * Both the empty-state and the selected-contact containers are required, whatever the screen
   * later shows.
   */
  @NonNull
  public final LinearLayout contactDetailsEmptyState;

  @NonNull
  public final LinearLayout selectedContactContainer;

  @NonNull
  public final TextView selectedContactText;

  @NonNull
  public final TextView o;

  @NonNull
  public final ImageView j;

  @NonNull
  public final TextInputLayout q;

  @NonNull
  public final EditText p;

  /**
   * A plain EditText; nothing here restricts its input type or length.
   */
  @NonNull
  public final EditText etPersonPhNo;

  @NonNull
  public final EditText C;

  /**
   * Must be an AppCompatTextView or a subclass; a plain TextView under this id fails the cast in
   * bind.
   */
  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Typed as View, so the divider may be of any view class.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout addressFormFooter;

  /**
   * Typed as LinearLayout despite its name; a CardView under this id would fail the cast, since
   * CardView is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout layButtonHostCardView;

  /**
   * actionButton and bottomActionButton are separate Buttons under separate ids.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button bottomActionButton;

  /**
   * Four fields share LocationAddressCardBinding; each wraps a different view found under its own
   * id, so they are four independent bindings of the same binding class.
   */
  @NonNull
  public final LocationAddressCardBinding pinnedAddressCard;

  @NonNull
  public final LocationAddressCardBinding completeAddressCard;

  @NonNull
  public final LocationAddressCardBinding subLayout;

  @NonNull
  public final LocationAddressCardBinding shimmerBinding;

  @NonNull
  public final LocationVerifyOptionBinding b;

  @NonNull
  public final LocationVerifyOptionBinding c;

  /**
   * Several neighbouring parameters share a type, as in the runs of TextView, TextInputEditText
   * and LocationAddressCardBinding. Swapping two of them in the call from bind still compiles and
   * wires the wrong view to a field, so keep this order and that call in step.
   */
  private CheckoutFormBinding2(@NonNull ConstraintLayout rootView, @NonNull MapView mapView, @NonNull FrameLayout locationMapView, @NonNull FrameLayout mapOverlay, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingView, @NonNull ProgressBar addressLoadingView, @NonNull ImageView dropMarker, @NonNull ShimmerFrameLayout markerDropShimmerLay, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout mapControlsContainer, @NonNull TextView compassParentLabel, @NonNull LinearLayout mapAddressWindow, @NonNull TextView mapAddressText, @NonNull TextView mapAddressWindowActionText, @NonNull TextView pinHint, @NonNull TextView helperText, @NonNull TextView otherStoresTitle, @NonNull TextView pinTitle, @NonNull TextView pinSubtitle, @NonNull TextView pinHelper, @NonNull TextView guideLabel, @NonNull TextView addressLabel, @NonNull TextView addressText, @NonNull LinearLayout secondaryContentLayout, @NonNull LinearLayout layParentAddressInput, @NonNull LinearLayout layAddOrEditAddressCard, @NonNull LinearLayout addressFieldsLayout, @NonNull LinearLayout buildingNameLayout, @NonNull TextInputEditText buildingNameInput, @NonNull EditText buildingNameET, @NonNull EditText apartmentInput, @NonNull FrameLayout firstFrame, @NonNull AppCompatTextView firstLabel, @NonNull TextInputEditText firstInput, @NonNull TextInputLayout floorNumberInputLayout, @NonNull TextInputEditText floorNumberInput, @NonNull EditText floorNumberET, @NonNull EditText g, @NonNull LinearLayout completeAddressLayout, @NonNull TextInputLayout m, @NonNull EditText l, @NonNull TextInputEditText completeAddressInput, @NonNull LinearLayout howToReachLayout, @NonNull TextInputEditText howToReachInput, @NonNull TextView v, @NonNull EditText u, @NonNull LinearLayout additionalDetailsLayout, @NonNull TextInputEditText secondInput, @NonNull AppCompatTextView thirdLabel, @NonNull TextInputEditText thirdInput, @NonNull TextInputEditText fourthInput, @NonNull TextInputEditText fifthInput, @NonNull FrameLayout promoFrame, @NonNull AppCompatTextView promoLabel, @NonNull AppCompatEditText promoInput, @NonNull LinearLayout F, @NonNull TextView i, @NonNull TextView homeTagButton, @NonNull TextView L, @NonNull TextView officeTagButton, @NonNull TextView otherTagButton, @NonNull LinearLayout othersTagView, @NonNull ImageView othersTagDefaultIcon, @NonNull TextView othersTagText, @NonNull AppCompatEditText codeInput, @NonNull ImageView clearOthersTagButton, @NonNull EditText z, @NonNull ImageView M, @NonNull EditText otherTagInput, @NonNull LinearLayout contactDetailsContainer, @NonNull TextView contactDetailsText, @NonNull RecyclerView contactDetailsList, @NonNull LinearLayout contactDetailsEmptyState, @NonNull LinearLayout selectedContactContainer, @NonNull TextView selectedContactText, @NonNull TextView o, @NonNull ImageView j, @NonNull TextInputLayout q, @NonNull EditText p, @NonNull EditText etPersonPhNo, @NonNull EditText C, @NonNull AppCompatTextView detailText, @NonNull View horizontalDivider, @NonNull LinearLayout addressFormFooter, @NonNull LinearLayout layButtonHostCardView, @NonNull Button actionButton, @NonNull Button bottomActionButton, @NonNull LocationAddressCardBinding pinnedAddressCard, @NonNull LocationAddressCardBinding completeAddressCard, @NonNull LocationAddressCardBinding subLayout, @NonNull LocationAddressCardBinding shimmerBinding, @NonNull LocationVerifyOptionBinding b, @NonNull LocationVerifyOptionBinding c) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.locationMapView = locationMapView;
    this.mapOverlay = mapOverlay;
    this.loadingOverlay = loadingOverlay;
    this.loadingView = loadingView;
    this.addressLoadingView = addressLoadingView;
    this.dropMarker = dropMarker;
    this.markerDropShimmerLay = markerDropShimmerLay;
    this.shimmerLayout = shimmerLayout;
    this.mapControlsContainer = mapControlsContainer;
    this.compassParentLabel = compassParentLabel;
    this.mapAddressWindow = mapAddressWindow;
    this.mapAddressText = mapAddressText;
    this.mapAddressWindowActionText = mapAddressWindowActionText;
    this.pinHint = pinHint;
    this.helperText = helperText;
    this.otherStoresTitle = otherStoresTitle;
    this.pinTitle = pinTitle;
    this.pinSubtitle = pinSubtitle;
    this.pinHelper = pinHelper;
    this.guideLabel = guideLabel;
    this.addressLabel = addressLabel;
    this.addressText = addressText;
    this.secondaryContentLayout = secondaryContentLayout;
    this.layParentAddressInput = layParentAddressInput;
    this.layAddOrEditAddressCard = layAddOrEditAddressCard;
    this.addressFieldsLayout = addressFieldsLayout;
    this.buildingNameLayout = buildingNameLayout;
    this.buildingNameInput = buildingNameInput;
    this.buildingNameET = buildingNameET;
    this.apartmentInput = apartmentInput;
    this.firstFrame = firstFrame;
    this.firstLabel = firstLabel;
    this.firstInput = firstInput;
    this.floorNumberInputLayout = floorNumberInputLayout;
    this.floorNumberInput = floorNumberInput;
    this.floorNumberET = floorNumberET;
    this.g = g;
    this.completeAddressLayout = completeAddressLayout;
    this.m = m;
    this.l = l;
    this.completeAddressInput = completeAddressInput;
    this.howToReachLayout = howToReachLayout;
    this.howToReachInput = howToReachInput;
    this.v = v;
    this.u = u;
    this.additionalDetailsLayout = additionalDetailsLayout;
    this.secondInput = secondInput;
    this.thirdLabel = thirdLabel;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.promoFrame = promoFrame;
    this.promoLabel = promoLabel;
    this.promoInput = promoInput;
    this.F = F;
    this.i = i;
    this.homeTagButton = homeTagButton;
    this.L = L;
    this.officeTagButton = officeTagButton;
    this.otherTagButton = otherTagButton;
    this.othersTagView = othersTagView;
    this.othersTagDefaultIcon = othersTagDefaultIcon;
    this.othersTagText = othersTagText;
    this.codeInput = codeInput;
    this.clearOthersTagButton = clearOthersTagButton;
    this.z = z;
    this.M = M;
    this.otherTagInput = otherTagInput;
    this.contactDetailsContainer = contactDetailsContainer;
    this.contactDetailsText = contactDetailsText;
    this.contactDetailsList = contactDetailsList;
    this.contactDetailsEmptyState = contactDetailsEmptyState;
    this.selectedContactContainer = selectedContactContainer;
    this.selectedContactText = selectedContactText;
    this.o = o;
    this.j = j;
    this.q = q;
    this.p = p;
    this.etPersonPhNo = etPersonPhNo;
    this.C = C;
    this.detailText = detailText;
    this.horizontalDivider = horizontalDivider;
    this.addressFormFooter = addressFormFooter;
    this.layButtonHostCardView = layButtonHostCardView;
    this.actionButton = actionButton;
    this.bottomActionButton = bottomActionButton;
    this.pinnedAddressCard = pinnedAddressCard;
    this.completeAddressCard = completeAddressCard;
    this.subLayout = subLayout;
    this.shimmerBinding = shimmerBinding;
    this.b = b;
    this.c = c;
  }

  /**
   * Returns the same object as the public rootView field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, because the inflater has no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding the view below instead of inflating with true keeps the returned root the inflated
    // ConstraintLayout; inflating with true would return the parent.
    View root = inflater.inflate(R.layout.checkout_form_2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all these ids; both inflate
   * overloads end here, and so does a tree inflated elsewhere.
   */
  @NonNull
  public static CheckoutFormBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mapView;
      // Only descendants of rootView are searched; a root that is not a ViewGroup returns null
      // here, so the error then names mapView.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.locationMapView;
      FrameLayout locationMapView = ViewBindings.findChildViewById(rootView, id);
      if (locationMapView == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      FrameLayout mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.addressLoadingView;
      ProgressBar addressLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (addressLoadingView == null) {
        break missingId;
      }

      id = R.id.dropMarker;
      ImageView dropMarker = ViewBindings.findChildViewById(rootView, id);
      if (dropMarker == null) {
        break missingId;
      }

      id = R.id.markerDropShimmerLay;
      ShimmerFrameLayout markerDropShimmerLay = ViewBindings.findChildViewById(rootView, id);
      if (markerDropShimmerLay == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // Each child subtree is searched depth first in child order, so if this id also appears
      // inside an included layout that comes earlier, that view is the one returned.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.mapControlsContainer;
      // mapControlsContainer and compassParentLabel are found as a LinearLayout and a TextView;
      // the code does not require the label to sit inside the container.
      LinearLayout mapControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapControlsContainer == null) {
        break missingId;
      }

      id = R.id.compassParentLabel;
      TextView compassParentLabel = ViewBindings.findChildViewById(rootView, id);
      if (compassParentLabel == null) {
        break missingId;
      }

      id = R.id.mapAddressWindow;
      LinearLayout mapAddressWindow = ViewBindings.findChildViewById(rootView, id);
      if (mapAddressWindow == null) {
        break missingId;
      }

      id = R.id.mapAddressText;
      TextView mapAddressText = ViewBindings.findChildViewById(rootView, id);
      if (mapAddressText == null) {
        break missingId;
      }

      id = R.id.mapAddressWindowActionText;
      TextView mapAddressWindowActionText = ViewBindings.findChildViewById(rootView, id);
      if (mapAddressWindowActionText == null) {
        break missingId;
      }

      id = R.id.pinHint;
      // Ids are tried in field order, and the error names only the earliest one missing: if both
      // pinHint and promoInput are absent, the message mentions pinHint alone.
      TextView pinHint = ViewBindings.findChildViewById(rootView, id);
      if (pinHint == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.otherStoresTitle;
      TextView otherStoresTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherStoresTitle == null) {
        break missingId;
      }

      id = R.id.pinTitle;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.pinSubtitle;
      TextView pinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSubtitle == null) {
        break missingId;
      }

      id = R.id.pinHelper;
      TextView pinHelper = ViewBindings.findChildViewById(rootView, id);
      if (pinHelper == null) {
        break missingId;
      }

      id = R.id.guideLabel;
      TextView guideLabel = ViewBindings.findChildViewById(rootView, id);
      if (guideLabel == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.secondaryContentLayout;
      // The form section starts here; a missing form view reports its own id even though every map
      // view above was found.
      LinearLayout secondaryContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContentLayout == null) {
        break missingId;
      }

      id = R.id.layParentAddressInput;
      LinearLayout layParentAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (layParentAddressInput == null) {
        break missingId;
      }

      id = R.id.layAddOrEditAddressCard;
      LinearLayout layAddOrEditAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (layAddOrEditAddressCard == null) {
        break missingId;
      }

      id = R.id.addressFieldsLayout;
      LinearLayout addressFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressFieldsLayout == null) {
        break missingId;
      }

      id = R.id.buildingNameLayout;
      LinearLayout buildingNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (buildingNameLayout == null) {
        break missingId;
      }

      id = R.id.buildingNameInput;
      // findChildViewById is generic, so the cast happens at this assignment: a plain EditText
      // under R.id.buildingNameInput throws ClassCastException here, not the missing-view error.
      TextInputEditText buildingNameInput = ViewBindings.findChildViewById(rootView, id);
      if (buildingNameInput == null) {
        break missingId;
      }

      id = R.id.buildingNameET;
      EditText buildingNameET = ViewBindings.findChildViewById(rootView, id);
      if (buildingNameET == null) {
        break missingId;
      }

      id = R.id.apartmentInput;
      EditText apartmentInput = ViewBindings.findChildViewById(rootView, id);
      if (apartmentInput == null) {
        break missingId;
      }

      id = R.id.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.floorNumberInputLayout;
      TextInputLayout floorNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.floorNumberInput;
      // The same rule holds for the floor-number input: it must be a TextInputEditText or a
      // subclass.
      TextInputEditText floorNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (floorNumberInput == null) {
        break missingId;
      }

      id = R.id.floorNumberET;
      EditText floorNumberET = ViewBindings.findChildViewById(rootView, id);
      if (floorNumberET == null) {
        break missingId;
      }

      id = R.id.g;
      EditText g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.completeAddressLayout;
      LinearLayout completeAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeAddressLayout == null) {
        break missingId;
      }

      id = R.id.m;
      TextInputLayout m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.l;
      EditText l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.completeAddressInput;
      TextInputEditText completeAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (completeAddressInput == null) {
        break missingId;
      }

      id = R.id.howToReachLayout;
      LinearLayout howToReachLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToReachLayout == null) {
        break missingId;
      }

      id = R.id.howToReachInput;
      // Must be a TextInputEditText; a plain EditText under this id fails with ClassCastException.
      TextInputEditText howToReachInput = ViewBindings.findChildViewById(rootView, id);
      if (howToReachInput == null) {
        break missingId;
      }

      id = R.id.v;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.u;
      EditText u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.additionalDetailsLayout;
      LinearLayout additionalDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsLayout == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextInputEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.promoFrame;
      // Must be a FrameLayout or a subclass; a ConstraintLayout or LinearLayout under this id
      // throws ClassCastException.
      FrameLayout promoFrame = ViewBindings.findChildViewById(rootView, id);
      if (promoFrame == null) {
        break missingId;
      }

      id = R.id.promoLabel;
      AppCompatTextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.promoInput;
      // Must be an AppCompatEditText or a subclass; a plain EditText would not pass this
      // assignment.
      AppCompatEditText promoInput = ViewBindings.findChildViewById(rootView, id);
      if (promoInput == null) {
        break missingId;
      }

      id = R.id.F;
      LinearLayout F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.homeTagButton;
      // Because these are typed as TextView, a Button or any other TextView subclass in the layout
      // is accepted too.
      TextView homeTagButton = ViewBindings.findChildViewById(rootView, id);
      if (homeTagButton == null) {
        break missingId;
      }

      id = R.id.L;
      TextView L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = R.id.officeTagButton;
      TextView officeTagButton = ViewBindings.findChildViewById(rootView, id);
      if (officeTagButton == null) {
        break missingId;
      }

      id = R.id.otherTagButton;
      TextView otherTagButton = ViewBindings.findChildViewById(rootView, id);
      if (otherTagButton == null) {
        break missingId;
      }

      id = R.id.othersTagView;
      LinearLayout othersTagView = ViewBindings.findChildViewById(rootView, id);
      if (othersTagView == null) {
        break missingId;
      }

      id = R.id.othersTagDefaultIcon;
      ImageView othersTagDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (othersTagDefaultIcon == null) {
        break missingId;
      }

      id = R.id.othersTagText;
      TextView othersTagText = ViewBindings.findChildViewById(rootView, id);
      if (othersTagText == null) {
        break missingId;
      }

      id = R.id.codeInput;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.clearOthersTagButton;
      ImageView clearOthersTagButton = ViewBindings.findChildViewById(rootView, id);
      if (clearOthersTagButton == null) {
        break missingId;
      }

      id = R.id.z;
      EditText z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.M;
      ImageView M = ViewBindings.findChildViewById(rootView, id);
      if (M == null) {
        break missingId;
      }

      id = R.id.otherTagInput;
      // Like the other EditText fields, this accepts AppCompatEditText and TextInputEditText,
      // since both are EditText subclasses.
      EditText otherTagInput = ViewBindings.findChildViewById(rootView, id);
      if (otherTagInput == null) {
        break missingId;
      }

      id = R.id.contactDetailsContainer;
      LinearLayout contactDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsContainer == null) {
        break missingId;
      }

      id = R.id.contactDetailsText;
      TextView contactDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsText == null) {
        break missingId;
      }

      id = R.id.contactDetailsList;
      // If R.id.contactDetailsList names a view that is not a RecyclerView, the cast fails here,
      // after every earlier view was found.
      RecyclerView contactDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsList == null) {
        break missingId;
      }

      id = R.id.contactDetailsEmptyState;
      LinearLayout contactDetailsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEmptyState == null) {
        break missingId;
      }

      id = R.id.selectedContactContainer;
      LinearLayout selectedContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactContainer == null) {
        break missingId;
      }

      id = R.id.selectedContactText;
      TextView selectedContactText = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactText == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.j;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.q;
      TextInputLayout q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.p;
      EditText p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.etPersonPhNo;
      EditText etPersonPhNo = ViewBindings.findChildViewById(rootView, id);
      if (etPersonPhNo == null) {
        break missingId;
      }

      id = R.id.C;
      EditText C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      // Typed as View, so this lookup can fail only when the id is absent, never by a cast.
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.addressFormFooter;
      LinearLayout addressFormFooter = ViewBindings.findChildViewById(rootView, id);
      if (addressFormFooter == null) {
        break missingId;
      }

      id = R.id.layButtonHostCardView;
      // Found as a LinearLayout, so whatever the layout puts under this id must be a LinearLayout
      // or a subclass.
      LinearLayout layButtonHostCardView = ViewBindings.findChildViewById(rootView, id);
      if (layButtonHostCardView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottomActionButton;
      // Button includes subclasses such as MaterialButton, so either kind passes this cast.
      Button bottomActionButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionButton == null) {
        break missingId;
      }

      id = R.id.pinnedAddressCard;
      // The nested lookups start here; each nested view is found as a plain View, since its
      // binding class decides what the subtree must hold.
      View pinnedAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (pinnedAddressCard == null) {
        break missingId;
      }
      // Bound immediately, so an exception from LocationAddressCardBinding.bind propagates from
      // here and no later lookup runs.
      LocationAddressCardBinding binding_pinnedAddressCard = LocationAddressCardBinding.bind(pinnedAddressCard);

      id = R.id.completeAddressCard;
      View completeAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (completeAddressCard == null) {
        break missingId;
      }
      // Each of the four card bindings receives a different view, found under its own id, so no
      // two of them share a root.
      LocationAddressCardBinding binding_completeAddressCard = LocationAddressCardBinding.bind(completeAddressCard);

      id = R.id.subLayout;
      View subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }
      LocationAddressCardBinding binding_subLayout = LocationAddressCardBinding.bind(subLayout);

      id = R.id.shimmerBinding;
      View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBinding == null) {
        break missingId;
      }
      // Despite its name, shimmerBinding is bound through LocationAddressCardBinding, the same
      // class as the three cards above.
      LocationAddressCardBinding binding_shimmerBinding = LocationAddressCardBinding.bind(shimmerBinding);

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      LocationVerifyOptionBinding binding_b = LocationVerifyOptionBinding.bind(b);

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      LocationVerifyOptionBinding binding_c = LocationVerifyOptionBinding.bind(c);

      // The root cast is the last step, so a root that is not a ConstraintLayout is reported only
      // after every child was found.
      return new CheckoutFormBinding2((ConstraintLayout) rootView, mapView, locationMapView, mapOverlay, loadingOverlay, loadingView, addressLoadingView, dropMarker, markerDropShimmerLay, shimmerLayout, mapControlsContainer, compassParentLabel, mapAddressWindow, mapAddressText, mapAddressWindowActionText, pinHint, helperText, otherStoresTitle, pinTitle, pinSubtitle, pinHelper, guideLabel, addressLabel, addressText, secondaryContentLayout, layParentAddressInput, layAddOrEditAddressCard, addressFieldsLayout, buildingNameLayout, buildingNameInput, buildingNameET, apartmentInput, firstFrame, firstLabel, firstInput, floorNumberInputLayout, floorNumberInput, floorNumberET, g, completeAddressLayout, m, l, completeAddressInput, howToReachLayout, howToReachInput, v, u, additionalDetailsLayout, secondInput, thirdLabel, thirdInput, fourthInput, fifthInput, promoFrame, promoLabel, promoInput, F, i, homeTagButton, L, officeTagButton, otherTagButton, othersTagView, othersTagDefaultIcon, othersTagText, codeInput, clearOthersTagButton, z, M, otherTagInput, contactDetailsContainer, contactDetailsText, contactDetailsList, contactDetailsEmptyState, selectedContactContainer, selectedContactText, o, j, q, p, etPersonPhNo, C, detailText, horizontalDivider, addressFormFooter, layButtonHostCardView, actionButton, bottomActionButton, binding_pinnedAddressCard, binding_completeAddressCard, binding_subLayout, binding_shimmerBinding, binding_b, binding_c);
    }
    // id always holds an R.id value, so the name lookup finds the resource; a missing mapView
    // gives a message ending in id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's name means a missing view stops bind at once instead of leaving
    // a null in a field typed as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
