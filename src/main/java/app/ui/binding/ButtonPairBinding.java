/*
 * Gives typed access to the seven required children of the button_pair layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the children in a fixed
 * order. bind stops at the first missing child and reports its resource name in a
 * NullPointerException. The one-argument inflate passes a null parent, so the returned root has no
 * parent until the caller adds it somewhere.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout buttonsContainer;

  public final Button cta1;

  public final Button cta2;

  public final LinearLayout parentLl;

  public final ImageView timerIcon;

  /**
   * This is the child whose ID is view, not the root; bind holds it in the local view1.
   */
  public final View view;

  public final TextView widgetMessage;

  public ButtonPairBinding(ConstraintLayout rootView, LinearLayout buttonsContainer, Button cta1,
      Button cta2, LinearLayout parentLl, ImageView timerIcon, View view, TextView widgetMessage) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.cta1 = cta1;
    this.cta2 = cta2;
    this.parentLl = parentLl;
    this.timerIcon = timerIcon;
    this.view = view;
    this.widgetMessage = widgetMessage;
  }

  public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, inflate returns this layout's own root rather than parent, and
    // bind needs that root as its argument.
    View root = inflater.inflate(R.layout.button_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonPairBinding inflate(LayoutInflater inflater) {
    // false is required here: with a null parent, true would reach parent.addView and throw.
    return inflate(inflater, null, false);
  }

  public static ButtonPairBinding bind(View view) {
    // Each lookup overwrites id before searching. For example, if cta_2 is absent, id still holds
    // R.id.cta_2 when control falls through to the throw.
    int id;
    id = R.id.buttons_container;
    LinearLayout buttonsContainer = ViewBindings.findChildViewById(view, id);
    if (buttonsContainer != null) {

      id = R.id.cta_1;
      Button cta1 = ViewBindings.findChildViewById(view, id);
      if (cta1 != null) {

        id = R.id.cta_2;
        Button cta2 = ViewBindings.findChildViewById(view, id);
        if (cta2 != null) {
          id = R.id.parent_ll;
          LinearLayout parentLl = ViewBindings.findChildViewById(view, id);
          if (parentLl != null) {

            id = R.id.timer_icon;
            ImageView timerIcon = ViewBindings.findChildViewById(view, id);
            if (timerIcon != null) {

              id = R.id.view;
              // The local is named view1 because view is already the parameter being searched.
              View view1 = ViewBindings.findChildViewById(view, id);
              if (view1 != null) {

                id = R.id.widget_message;
                TextView widgetMessage = ViewBindings.findChildViewById(view, id);
                if (widgetMessage != null) {
                  // The root cast requires the layout's top element to be a ConstraintLayout.
                  return new ButtonPairBinding((ConstraintLayout) view, buttonsContainer, cta1, cta2, parentLl, timerIcon, view1, widgetMessage);
                }
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
