/*
 * Wraps the web_progress layout: a ConstraintLayout holding a WebView, a progress bar, a title, a
 * message and a ConstraintLayout Group. The inflate overloads build the layout and both end in
 * bind. bind finds the five children by id, throws naming the first one missing, and casts the
 * root once all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class WebProgressBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the progress_bar id. It is a Group, which sets visibility for the views it
   * references, not the ProgressBar itself.
   */
  @androidx.annotation.NonNull
  public final Group group;

  /**
   * The actual progress bar comes from progress_bar_loader; subtitleView comes from
   * progress_bar_message and titleView from progress_bar_title.
   */
  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final TextView subtitleView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final WebView webView;

  public WebProgressBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Group group, @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull TextView subtitleView,
      @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull WebView webView) {
    this.rootView = rootView;
    this.group = group;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WebProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root starts detached with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WebProgressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_progress, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WebProgressBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If this id names a view that is not a Group, assigning the lookup result to a Group fails
      // with a ClassCastException rather than returning null.
      id = R.id.progress_bar;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.progress_bar_loader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_message;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.progress_bar_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // web_view is checked last, so if it alone is missing, every earlier child was already
      // found.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebProgressBinding((ConstraintLayout) rootView, group, progressBar, subtitleView,
          titleView, webView);
    }
    // id still holds the first absent id, for example progress_bar_loader when the Group was found
    // but the loader was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
