/*
 * Binds the toolbar_list layout: a RelativeLayout holding a toolbar, a ListView, header texts and
 * two nested sections that have their own binding classes. Either inflate overload builds the tree
 * and passes it to bind; the one-argument form inflates with no parent and never attaches. bind
 * looks up eight children by ID and wraps two of them in DualLinearBinding and ButtonBarBinding.
 * It throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ToolbarListBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final RelativeLayout rootView;

  public final DualLinearBinding headerSection;

  public final CardView card;

  /**
   * Holds the ButtonBarBinding made from the view with ID errorContainer.
   */
  public final ButtonBarBinding summarySection;

  public final TextView firstText;

  public final TextView secondText;

  public final ListView list;

  public final View overlay;

  public final Toolbar toolbar;

  public ToolbarListBinding(RelativeLayout rootView, DualLinearBinding headerSection,
      CardView card, ButtonBarBinding summarySection, TextView firstText, TextView secondText,
      ListView list, View overlay, Toolbar toolbar) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.card = card;
    this.summarySection = summarySection;
    this.firstText = firstText;
    this.secondText = secondText;
    this.list = list;
    this.overlay = overlay;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates ToolbarListBinding from the provided {@code parent}.
   */
  public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters at inflate time; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates ToolbarListBinding without a parent.
   */
  public static ToolbarListBinding inflate(LayoutInflater inflater) {
    // Passing null with false skips both parent-based layout parameters and the addView step, so
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  /** Binds the provided {@code View} into a new ToolbarListBinding instance. */
  public static ToolbarListBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each ID is stored in id before its lookup, so the throw reports the first child missing in
    // this order. For example, a layout lacking pizza_list and toolbar reports pizza_list, since
    // the block exits there.
    missingId: {
      id = R.id.dominos_summary_bottom;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before the later lookups, and is
      // stored in place of the raw view.
      DualLinearBinding binding_headerSection = DualLinearBinding.bind(headerSection);

      id = R.id.dominos_summary_bottom_layout;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      ButtonBarBinding binding_summarySection = ButtonBarBinding.bind(summarySection);

      id = R.id.header_view_sub_title;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.header_view_title;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.pizza_list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.storeToolbarSeparator;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups succeed; another root type
      // throws ClassCastException here.
      return new ToolbarListBinding((RelativeLayout) rootView, binding_headerSection, card,
          binding_summarySection, firstText, secondText, list, overlay, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
