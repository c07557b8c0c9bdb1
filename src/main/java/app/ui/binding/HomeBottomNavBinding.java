/*
 * Binds the home screen layout R.layout.home_bottom_nav: a ConstraintLayout root holding a
 * BottomNavigationView, a separator view, an included section wrapped by LinearGuidelineBinding,
 * and a FrameLayout. bind checks bottom_nav_bar, bottomNavOutline, calteriaCashBadgeContainer and
 * main_container in that order and throws NullPointerException naming the first missing id. Both
 * inflate overloads inflate the layout and then call bind, so every instance is built after the
 * same lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeBottomNavBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final BottomNavigationView bottomNavigation;
   @NonNull
   public final FrameLayout fragmentContainer;
   @NonNull
   public final LinearGuidelineBinding navSection;
   @NonNull
   public final View separator;

   public HomeBottomNavBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull View separator, @NonNull LinearGuidelineBinding navSection, @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout container) {
      this.rootView = rootView;
      this.bottomNavigation = bottomNavigation;
      this.separator = separator;
      this.navSection = navSection;
      this.fragmentContainer = fragmentContainer;
      this.container = container;
   }

   @NonNull
   public static HomeBottomNavBinding bind(@NonNull View rootView) {
      int id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation != null) {
         id = R.id.bottomNavOutline;
         View separator = ViewBindings.findChildViewById(rootView, id);
         if (separator != null) {
            id = R.id.calteriaCashBadgeContainer;
            View navSection_ = ViewBindings.findChildViewById(rootView, id);
            if (navSection_ != null) {
               LinearGuidelineBinding navSection = LinearGuidelineBinding.bind(navSection_);
               id = R.id.main_container;
               FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
               if (fragmentContainer != null) {
                  // container and rootView are the same root object, cast once here and again in
                  // the constructor call.
                  ConstraintLayout container_ = (ConstraintLayout) rootView;
                  ConstraintLayout container = container_;
                  return new HomeBottomNavBinding((ConstraintLayout) rootView, bottomNavigation, separator, navSection, fragmentContainer, container);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static HomeBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params from parent
      // without adding the view, and makes inflate return the layout's own root, which is what
      // bind needs; adding to parent is done by hand below.
      View root = inflater.inflate(R.layout.home_bottom_nav, parent, false);
      // When attachToParent is true, parent must be non-null; the view is attached before bind
      // runs, so a failing bind leaves it already in parent.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static HomeBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a parent and stays
      // detached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
