/*
 * Binds bottom_pricing_view, a merge-style layout whose children are inflated straight into a
 * caller-supplied parent, which then serves as the root. After inflate, bind finds the title, the
 * amount, the order-details link and the pay button inside that parent. setData stores a
 * PostOrderPayment and writes its title and total amount into the two text views; getData returns
 * what was stored. Because the children live directly in the parent, the parent must not already
 * contain other views with the same ids, or the lookups may pick those up instead.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.components.postorder.PostOrderPayment;
import com.calteria.user.R;

/**
 * Pricing bar merged into its view: title and amount of the bound payment, the order-details link
 * and the pay button. Setting data shows its title and total amount.
 */
public final class BottomPricingViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is the parent the layout was merged into, not a view of
   * this layout's own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView orderDetailsTextView;

  @NonNull
  public final Button payNowBtn;

  /**
   * Null until setData is called, and null again after setData(null).
   */
  @Nullable
  private PostOrderPayment data;

  private BottomPricingViewBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView amount,
      @NonNull TextView orderDetailsTextView, @NonNull Button payNowBtn) {
    this.rootView = rootView;
    this.title = title;
    this.amount = amount;
    this.orderDetailsTextView = orderDetailsTextView;
    this.payNowBtn = payNowBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public PostOrderPayment getData() {
    return data;
  }

  public void setData(@Nullable PostOrderPayment data) {
    this.data = data;
    title.setText(data == null ? null : data.getTitle());
    // Clears the amount when either data or its total is null. Otherwise it shows String.valueOf
    // of the total, which is that object's toString.
    amount.setText(data == null || data.getTotalAmount() == null ? null : String.valueOf(data.getTotalAmount()));
  }

  @NonNull
  public static BottomPricingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because a merge layout cannot be inflated without a parent to receive its
    // children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent immediately, so there is no attach
    // flag to pass.
    inflater.inflate(R.layout.bottom_pricing_view, parent);
    // Binds against parent, because the children now sit directly inside it.
    return bind(parent);
  }

  @NonNull
  public static BottomPricingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.orderDetailsTextView;
      TextView orderDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTextView == null) {
        break missingId;
      }

      id = R.id.payNowBtn;
      Button payNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (payNowBtn == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View.
      return new BottomPricingViewBinding(rootView, title, amount, orderDetailsTextView, payNowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
