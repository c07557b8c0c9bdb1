/*
 * Gives typed access to the sixteen child views of a coupon bottom sheet whose root is a
 * CouponBottomSheet. These are the apply and close controls, two RecyclerViews for coupons and
 * text rows, several labels and icons, and the scroll container. bind searches the root's
 * descendants for each id in turn and either builds the binding with all of them or throws, naming
 * the first id it could not find. Nothing here changes the views; the binding only carries
 * references that the sheet code reads through the public final fields.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.calteria.store.storeUtil.CouponBottomSheet;

public final class CouponBottomSheetBinding implements ViewBinding {
  @NonNull
  public final CouponBottomSheet rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView couponAmount;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final RecyclerView textList;

  @NonNull
  public final ImageView termsIcon;

  /**
   * Bound to R.id.coupon_title, whereas titleText below comes from R.id.sheet_title_text, so the
   * field names do not map to their ids one to one.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from sheet_title_text and typed as AppCompatTextView, unlike the plain TextView in
   * title.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order follows the lookup sequence in bind, not the field declaration order. With
   * this many TextView and ImageView parameters of the same type, swapped arguments still compile,
   * so match the names carefully.
   */
  public CouponBottomSheetBinding(@NonNull CouponBottomSheet rootView, @NonNull Button applyButton,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView titleText,
      @NonNull RecyclerView couponList, @NonNull TextView couponAmount,
      @NonNull ImageView arrowIcon, @NonNull TextView text1, @NonNull ImageView infoIcon,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull RecyclerView textList,
      @NonNull ImageView termsIcon, @NonNull TextView text4, @NonNull TextView title,
      @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.couponList = couponList;
    this.couponAmount = couponAmount;
    this.arrowIcon = arrowIcon;
    this.text1 = text1;
    this.infoIcon = infoIcon;
    this.text2 = text2;
    this.text3 = text3;
    this.textList = textList;
    this.termsIcon = termsIcon;
    this.text4 = text4;
    this.title = title;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public CouponBottomSheet getRoot() {
    return rootView;
  }

  /**
   * Sixteen lookups run in the order of the constructor's parameters, and the first null breaks
   * out of missingId with id still set to that view's resource id. Example: if coupon_amount is
   * absent, apply_button through coupon_list resolve, the coupon_amount check breaks out, and the
   * message names coupon_amount's resource; arrow_icon and the ids after it are never searched.
   */
  @NonNull
  public static CouponBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.sheet_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.coupon_amount;
      TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_list;
      RecyclerView textList = ViewBindings.findChildViewById(rootView, id);
      if (textList == null) {
        break missingId;
      }

      id = R.id.terms_icon;
      ImageView termsIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsIcon == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root cast to CouponBottomSheet runs only after every child has been found, so a wrong
      // root type surfaces as ClassCastException only when no id is missing.
      return new CouponBottomSheetBinding((CouponBottomSheet) rootView, applyButton, closeIcon,
          titleText, couponList, couponAmount, arrowIcon, text1, infoIcon, text2, text3,
          textList, termsIcon, text4, title, linearLayout, nestedScrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
