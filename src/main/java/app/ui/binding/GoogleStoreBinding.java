/*
 * Binds a GoogleStoreWidgetLayout root to one section, found under the store id and exposed as an
 * InfoRowBinding2 rather than a raw view. bind fails with NullPointerException naming store when
 * that child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.storelisting.views.GoogleStoreWidgetLayout;
import com.calteria.user.R;

public final class GoogleStoreBinding implements ViewBinding {
  @NonNull
  public final GoogleStoreWidgetLayout rootView;

  @NonNull
  public final InfoRowBinding2 storeContent;

  public GoogleStoreBinding(@NonNull GoogleStoreWidgetLayout rootView,
      @NonNull InfoRowBinding2 storeContent) {
    this.rootView = rootView;
    this.storeContent = storeContent;
  }

  @Override
  @NonNull
  public GoogleStoreWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleStoreBinding bind(@NonNull View rootView) {
    // The required child is bound through its own binding; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.store;
      View storeContent = ViewBindings.findChildViewById(rootView, id);
      if (storeContent == null) {
        break missingId;
      }
      // The nested bind does its own work on the store view, and whatever it throws passes through
      // unchanged.
      InfoRowBinding2 binding_storeContent = InfoRowBinding2.bind(storeContent);

      // The root cast runs after the nested bind, so a wrong root type surfaces as
      // ClassCastException only once the store section is bound.
      return new GoogleStoreBinding((GoogleStoreWidgetLayout) rootView, binding_storeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
