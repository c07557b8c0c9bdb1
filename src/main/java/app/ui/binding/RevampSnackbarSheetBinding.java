/*
 * Binds a bottom sheet whose root is a RevampSnackbarBottomSheet, resolving two ConstraintLayouts,
 * three ImageViews, a LinearLayout, a ScrollView, two TextViews and a Space. bind checks ten ids
 * in a fixed order, and the first one it cannot find ends the block and is reported by resource
 * name in a NullPointerException. There is no inflate method, so callers pass a root they already
 * have, and the cast to the sheet type happens only after every child was found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.user.R;
import in.calteria.store.revampSnackbar.ui.RevampSnackbarBottomSheet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RevampSnackbarSheetBinding implements ViewBinding {
  @NonNull
  public final RevampSnackbarBottomSheet rootView;

  /**
   * Holds the view with id bottomSheetDataContainer, while bottomSheetLayout holds
   * bottomSheetTitleContainer; field and id names do not pair up, so check bind before changing
   * either.
   */
  @NonNull
  public final ConstraintLayout bottomSheetHeader;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final ImageView leaveChat;

  /**
   * Found under id offerItemContainer; that view must be a LinearLayout or a subclass, or the
   * typed lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llRevampSnackbarButtonLayoutItsOwn;

  @NonNull
  public final ScrollView messageScrollView;

  @NonNull
  public final TextView messageTitle;

  /**
   * Found under id scrollViewGuideline; a view with that id that is not a Space fails the typed
   * lookup.
   */
  @NonNull
  public final Space spaceRevampSnackbarBottomPaddingButtons;

  @NonNull
  public final TextView tvNotificationPermissionMessage;

  /**
   * The constructor stores whatever it is given; only bind ties each argument to an id found under
   * the root.
   */
  public RevampSnackbarSheetBinding(@NonNull RevampSnackbarBottomSheet rootView,
      @NonNull ConstraintLayout bottomSheetHeader, @NonNull ConstraintLayout bottomSheetLayout,
      @NonNull ImageView closeButton, @NonNull ImageView groupIcon, @NonNull ImageView leaveChat,
      @NonNull LinearLayout llRevampSnackbarButtonLayoutItsOwn,
      @NonNull ScrollView messageScrollView, @NonNull TextView messageTitle,
      @NonNull Space spaceRevampSnackbarBottomPaddingButtons,
      @NonNull TextView tvNotificationPermissionMessage) {
    this.rootView = rootView;
    this.bottomSheetHeader = bottomSheetHeader;
    this.bottomSheetLayout = bottomSheetLayout;
    this.closeButton = closeButton;
    this.groupIcon = groupIcon;
    this.leaveChat = leaveChat;
    this.llRevampSnackbarButtonLayoutItsOwn = llRevampSnackbarButtonLayoutItsOwn;
    this.messageScrollView = messageScrollView;
    this.messageTitle = messageTitle;
    this.spaceRevampSnackbarBottomPaddingButtons = spaceRevampSnackbarBottomPaddingButtons;
    this.tvNotificationPermissionMessage = tvNotificationPermissionMessage;
  }

  @Override
  @NonNull
  public RevampSnackbarBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static RevampSnackbarSheetBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The search starts at the root's children, so an id set on the root view itself is not
      // matched.
      id = R.id.bottomSheetDataContainer;
      ConstraintLayout bottomSheetHeader =
          ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitleContainer;
      ConstraintLayout bottomSheetLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.cross_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivBottomArrowIndicator;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.ivBottomSheetTitleIcon;
      ImageView leaveChat = ViewBindings.findChildViewById(rootView, id);
      if (leaveChat == null) {
        break missingId;
      }

      id = R.id.offerItemContainer;
      LinearLayout llRevampSnackbarButtonLayoutItsOwn =
          ViewBindings.findChildViewById(rootView, id);
      if (llRevampSnackbarButtonLayoutItsOwn == null) {
        break missingId;
      }

      id = R.id.offerItemsScrollView;
      ScrollView messageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (messageScrollView == null) {
        break missingId;
      }

      id = R.id.revampSnackbarBottomSheetTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.scrollViewGuideline;
      Space spaceRevampSnackbarBottomPaddingButtons =
          ViewBindings.findChildViewById(rootView, id);
      if (spaceRevampSnackbarBottomPaddingButtons == null) {
        break missingId;
      }

      id = R.id.tvCurrentCartState;
      TextView tvNotificationPermissionMessage =
          ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPermissionMessage == null) {
        break missingId;
      }

      // A root of any type other than RevampSnackbarBottomSheet throws ClassCastException here,
      // after all ten lookups succeeded.
      return new RevampSnackbarSheetBinding((RevampSnackbarBottomSheet) rootView,
          bottomSheetHeader, bottomSheetLayout, closeButton, groupIcon, leaveChat,
          llRevampSnackbarButtonLayoutItsOwn, messageScrollView, messageTitle,
          spaceRevampSnackbarBottomPaddingButtons, tvNotificationPermissionMessage);
    }
    // Reached only through a break, so id holds the lookup that failed, e.g. cross_btn when the
    // close button is absent but both containers exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
