/*
 * Gives typed access to a ConstraintLayout root holding a barrier, an image and three text views.
 * bind finds each one by ID, stops at the first that is absent, and passes them to the constructor
 * in the order it declares its parameters, which differs from the field order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

/**
 * A view binding providing direct references to each view with an ID, avoiding the need for
 * repeated calls to {@link View#findViewById(int)}.
 */
public final class BarrierTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatTextView countman;

  @NonNull
  public final AppCompatTextView countmanTitle;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView price;

  /**
   * Parameters follow the lookup order in bind, with imageView second, not the field order.
   * Callers that build an instance by hand must pass arguments in this order.
   */
  public BarrierTextBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView countman,
      @NonNull AppCompatTextView countmanTitle, @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.imageView = imageView;
    this.countman = countman;
    this.countmanTitle = countmanTitle;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierTextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // IDs map to fields as follows: barrier to barrier1, imgTag to imageView, tvAddress to
      // countman, tv_address_title to countmanTitle, and tvTag to price.
      id = R.id.barrier;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.imgTag;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView countman = ViewBindings.findChildViewById(rootView, id);
      if (countman == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      AppCompatTextView countmanTitle = ViewBindings.findChildViewById(rootView, id);
      if (countmanTitle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new BarrierTextBinding((ConstraintLayout) rootView, barrier1, imageView, countman,
          countmanTitle, price);
    }
    // This is reached only by a break, with id set to the absent view's ID. getResourceName turns
    // that ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
