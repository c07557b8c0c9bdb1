/*
 * Binds the delivery_eta_view layout, whose views are inflated straight into a caller-supplied
 * parent, and shows an Eta in its two text views. inflate adds the layout's children to the parent
 * and then binds the parent itself, so the binding's root is the parent rather than a new view.
 * setEta is the only path that writes the texts; until it is called, getEta returns null and the
 * texts keep whatever the layout set.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.components.postorder.Eta;
import com.calteria.user.R;

/**
 * Delivery ETA merged into its view: setting the Eta shows its title and time.
 */
public final class DeliveryEtaViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView etaText;

  @Nullable
  private Eta eta;

  private DeliveryEtaViewBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView etaText) {
    this.rootView = rootView;
    this.title = title;
    this.etaText = etaText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public Eta getEta() {
    return eta;
  }

  public void setEta(@Nullable Eta eta) {
    this.eta = eta;
    // A null Eta sets both texts to null, clearing what the previous value showed rather than
    // leaving it on screen.
    title.setText(eta == null ? null : eta.getTitle());
    etaText.setText(eta == null ? null : eta.getEtaText());
  }

  @NonNull
  public static DeliveryEtaViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the given parent and returns the
    // parent, so the result is not kept and the parent is bound below.
    inflater.inflate(R.layout.delivery_eta_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DeliveryEtaViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.etaText;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      return new DeliveryEtaViewBinding(rootView, title, etaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
