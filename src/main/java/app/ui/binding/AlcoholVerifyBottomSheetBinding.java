/*
 * Binds the views of an inflated alcohol verification bottom sheet to typed final fields, so
 * callers reach each child without their own id lookups. The static bind method looks up eight ids
 * in a fixed order. It stops at the first one not found under the root and reports that id by
 * resource name in a NullPointerException. When all eight are found, it casts the root to the
 * bottom sheet type and builds the binding. getRoot then returns that same root object, so the
 * root and every field come from one view tree.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.calteria.revampedorderdetails.bottomsheet.AlcoholVerifyBottomSheet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlcoholVerifyBottomSheetBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, already cast to the bottom sheet type, so getRoot can return it
   * without a cast at the call site.
   */
  @NonNull
  public final AlcoholVerifyBottomSheet rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View handle;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameters follow bind's lookup order, not the field order. A new view must go into the
   * same position here and in the call at the end of bind.
   */
  public AlcoholVerifyBottomSheetBinding(@NonNull AlcoholVerifyBottomSheet rootView,
      @NonNull View handle, @NonNull AppCompatTextView messageText,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
      @NonNull Button confirmButton, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.handle = handle;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AlcoholVerifyBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static AlcoholVerifyBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order. If both message_text and title_text are missing, the exception
    // names message_text, the second check, rather than title_text, the eighth.
    missingId: {
      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type therefore fails
      // with ClassCastException rather than the missing-view error.
      return new AlcoholVerifyBottomSheetBinding((AlcoholVerifyBottomSheet) rootView, handle,
          messageText, contentLayout, imageOne, imageTwo, imageThree, confirmButton, titleText);
    }
    // After a break, id holds the id that failed. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
