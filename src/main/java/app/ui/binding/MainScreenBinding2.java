/*
 * Binds a CoordinatorLayout screen: the root, an AppBarLayout, a RecyclerView, a Toolbar, and a
 * nested RelativeItemBinding built from the view with ID supportTicket. bind finds these in a
 * fixed order and passes the nested view to RelativeItemBinding.bind before looking up the
 * toolbar. A missing ID makes it throw an exception naming that ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.google.android.material.appbar.AppBarLayout;

public final class MainScreenBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as rootView, since bind sets both from the one root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeItemBinding toolbarContent;

  @NonNull
  public final Toolbar toolbar;

  public MainScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView list,
      @NonNull RelativeItemBinding toolbarContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.list = list;
    this.toolbarContent = toolbarContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the exception below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This cast runs after the app bar lookup but before the others, so a root of another type
      // throws ClassCastException here even if later views are also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.supportQuestionsRecyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.supportTicket;
      // Fetched as a plain View, because it is only handed on to RelativeItemBinding.bind.
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. Any exception from
      // RelativeItemBinding.bind ends this method before the toolbar is looked up.
      RelativeItemBinding binding_toolbarContent = RelativeItemBinding.bind(toolbarContent);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainScreenBinding2((CoordinatorLayout) rootView, appBar, coordinator, list,
          binding_toolbarContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
