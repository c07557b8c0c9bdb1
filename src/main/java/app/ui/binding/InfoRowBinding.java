/*
 * Holds typed references to the views of the info_row layout: a LinearLayout root plus two
 * ImageViews and four TextViews. inflate builds the layout and hands its new root to bind, which
 * looks up each child by id, stops at the first id it cannot find and reports that id's resource
 * name in a NullPointerException. The fields are final and set once by the constructor, so a
 * binding keeps pointing at the views found during that one bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftSubText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView subText;

  /**
   * Stores the views as given without checking them; bind is the path that ties each argument to
   * an id found under the root.
   */
  public InfoRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull TextView leftSubText, @NonNull TextView leftText, @NonNull ImageView rightIcon,
      @NonNull TextView rightText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.leftSubText = leftSubText;
    this.leftText = leftText;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent
    // without adding the view; the add happens below only when asked, so parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names the
    // first: with both arrowImageView and paymentFlaky missing, id holds arrowImageView when the
    // block exits.
    missingId: {
      id = R.id.arrowImageView;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.paymentFlaky;
      TextView leftSubText = ViewBindings.findChildViewById(rootView, id);
      if (leftSubText == null) {
        break missingId;
      }

      id = R.id.paymentMethodUPISubtitle;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.paymentMethodUpiIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.paymentMethodUpiTitle;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.txtRecommendedTag;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here, after every child was found.
      return new InfoRowBinding((LinearLayout) rootView, leftIcon, leftSubText, leftText, rightIcon,
          rightText, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
