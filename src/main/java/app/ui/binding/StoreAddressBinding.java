/*
 * Binds a StoreAddressLayout root to its image and to the LinearLayout found by storeDetailsView.
 * The R class here comes from a different package than in the other bindings, so the ids image and
 * storeDetailsView resolve against that package's resources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.visa.R;

import in.core.widgets.StoreAddressLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreAddressBinding implements ViewBinding {
  @NonNull
  public final StoreAddressLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Filled from the view with id storeDetailsView.
   */
  @NonNull
  public final LinearLayout addressContainer;

  public StoreAddressBinding(@NonNull StoreAddressLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout addressContainer) {
    this.rootView = rootView;
    this.image = image;
    this.addressContainer = addressContainer;
  }

  @Override
  @NonNull
  public StoreAddressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreAddressBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.storeDetailsView;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a wrong root type then fails on the cast.
      return new StoreAddressBinding((StoreAddressLayout) rootView, image, addressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
