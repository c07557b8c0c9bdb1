/*
 * Wraps a store widget view in typed fields. The view is either inflated from layout google_store
 * or passed in already built. Both inflate overloads end in bind. bind finds the one child with id
 * store and hands it to GoogleStoreRowBinding.bind, so the row's own views are checked as well.
 * The result is either a complete binding or an exception.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.storelisting.views.GoogleStoreWidgetLayout;
import com.calteria.user.R;

/**
 * Binding for the Google-powered store widget: its one store row.
 */
public final class GoogleStoreBinding implements ViewBinding {
  @NonNull
  public final GoogleStoreWidgetLayout rootView;

  @NonNull
  public final GoogleStoreRowBinding store;

  private GoogleStoreBinding(@NonNull GoogleStoreWidgetLayout rootView, @NonNull GoogleStoreRowBinding store) {
    this.rootView = rootView;
    this.store = store;
  }

  @Override
  @NonNull
  public GoogleStoreWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params and the inflater returns the
    // layout root rather than parent. The root is added by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.google_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.store;
      View store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }
      // If a view inside the row is missing, this nested call throws, and the message names that
      // inner id rather than store.
      GoogleStoreRowBinding binding_store = GoogleStoreRowBinding.bind(store);

      return new GoogleStoreBinding((GoogleStoreWidgetLayout) rootView, binding_store);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
