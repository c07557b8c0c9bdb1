/*
 * Wraps the toolbar_form layout: a ConstraintLayout with a toolbar, a scrolling form holding a
 * text input, a checkbox in its own container, a path text, a divider and two buttons. The inflate
 * overloads build the layout and both end in bind. bind looks up nine children by id in a fixed
 * order, throws naming the first one absent, and casts the root only when all nine are found.
 * Field names are generic, so the id each one comes from is the dependable reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.user.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from activity_server_list_toolbar.
   */
  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * Filled from cbLeakCanary; container, from leakCanaryParent, is a separate LinearLayout.
   */
  @androidx.annotation.NonNull
  public final CheckBox checkBox;

  /**
   * Filled from fullPath.
   */
  @androidx.annotation.NonNull
  public final TextView textView;

  /**
   * leftButton comes from launchChucker and rightButton from saveConfigBtn, so left and right
   * describe the fields rather than the ids.
   */
  @androidx.annotation.NonNull
  public final Button leftButton;

  @androidx.annotation.NonNull
  public final LinearLayout container;

  @androidx.annotation.NonNull
  public final Button rightButton;

  @androidx.annotation.NonNull
  public final View dividerView;

  /**
   * Filled from serverBaseUrlEdtTxt and typed as TextInputEditText, so the layout must declare
   * that class or a subclass.
   */
  @androidx.annotation.NonNull
  public final TextInputEditText inputField;

  /**
   * Filled from serverListScrollContainer.
   */
  @androidx.annotation.NonNull
  public final ScrollView scrollView;

  /**
   * Ten positional arguments, with two Buttons and several text-bearing views, so a swap between
   * same-typed arguments compiles but binds the wrong view.
   */
  public ToolbarFormBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Toolbar toolbar,
      @androidx.annotation.NonNull CheckBox checkBox, @androidx.annotation.NonNull TextView textView,
      @androidx.annotation.NonNull Button leftButton,
      @androidx.annotation.NonNull LinearLayout container,
      @androidx.annotation.NonNull Button rightButton, @androidx.annotation.NonNull View dividerView,
      @androidx.annotation.NonNull TextInputEditText inputField,
      @androidx.annotation.NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checkBox = checkBox;
    this.textView = textView;
    this.leftButton = leftButton;
    this.container = container;
    this.rightButton = rightButton;
    this.dividerView = dividerView;
    this.inputField = inputField;
    this.scrollView = scrollView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ToolbarFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.toolbar_form, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ToolbarFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow the order below, and the first absent id breaks out with id still holding it.
    missingId: {
      id = R.id.activity_server_list_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If cbLeakCanary and every later id are missing, only cbLeakCanary is reported, since the
      // block is left at the first failure.
      id = R.id.cbLeakCanary;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fullPath;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.launchChucker;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leakCanaryParent;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.saveConfigBtn;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // separator is typed as plain View, so any view class with that id is accepted.
      id = R.id.separator;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.serverBaseUrlEdtTxt;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.serverListScrollContainer;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all nine lookups, so a wrong root type with every
      // child present fails here with ClassCastException.
      return new ToolbarFormBinding((ConstraintLayout) rootView, toolbar, checkBox, textView,
          leftButton, container, rightButton, dividerView, inputField, scrollView);
    }
    // getResourceName gives the full resource name of the failing id, which is clearer to read in
    // the message than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
