/*
 * Holds typed references to a ConstraintLayout-rooted row layout: four text views, two images,
 * three linear containers, a Switch and the root. bind looks up ten children by ID in a fixed
 * order and casts the root between the fifth and sixth lookups. The first ID not found ends the
 * labelled block and is reported by resource name. The constructor receives the root twice, as
 * rootView and content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calteria.user.R;

public final class SwitchRowBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView title;

  public final TextView subtitle;

  public final AppCompatImageView icon;

  public final AppCompatImageView arrow;

  public final LinearLayout container;

  public final ConstraintLayout content;

  public final TextView label;

  public final LinearLayout row;

  public final TextView value;

  public final Switch toggle;

  public final LinearLayout footer;

  public SwitchRowBinding(ConstraintLayout rootView, TextView title,
      TextView subtitle, AppCompatImageView icon,
      AppCompatImageView arrow, LinearLayout container,
      ConstraintLayout content, TextView label, LinearLayout row,
      TextView value, Switch toggle, LinearLayout footer) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.arrow = arrow;
    this.container = container;
    this.content = content;
    this.label = label;
    this.row = row;
    this.value = value;
    this.toggle = toggle;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwitchRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.eta_text;
      // title holds the eta_text view and subtitle holds the rating view.
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // icon and arrow both come from separator IDs, separator1 and separator2. Each must be an
      // AppCompatImageView, or the cast throws ClassCastException.
      id = R.id.separator1;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator2;
      AppCompatImageView arrow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.storeDeliveryContainer;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast after five lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here, before store_free_delivery is searched. The result is stored as
      // both rootView and content.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.store_free_delivery;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.store_offer_details_layout;
      LinearLayout row = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // value holds the storeSearchBar view, typed only as TextView.
      id = R.id.storeSearchBar;
      TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // toggle must be a platform android.widget.Switch; a view of another class under vegSwitch
      // throws ClassCastException. vegSwitchLayout, the last ID, can be reported as missing only
      // after this passes.
      id = R.id.vegSwitch;
      Switch toggle = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.vegSwitchLayout;
      LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new SwitchRowBinding(content, title, subtitle, icon, arrow,
          container, content, label, row, value, toggle, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
