/*
 * Binds a FrameLayout root to fourteen typed children: several linear, relative, frame and
 * constraint layouts, four image views, a text view, an edit text, a progress bar and a
 * RecyclerView. Only bind is provided, so the caller must inflate or obtain the tree first. bind
 * resolves the children one by one in a fixed order, and the constructor stores them unchanged.
 * Nothing here shows, hides or fills views; callers do that through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortarix.hypersdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerLayoutBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView icon;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout container;

  @NonNull public final RelativeLayout header;

  @NonNull public final ImageView thumbnail;

  @NonNull public final FrameLayout frame;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView list;

  @NonNull public final ImageView closeButton;

  @NonNull public final LinearLayout searchBar;

  @NonNull public final EditText searchInput;

  @NonNull public final ImageView clearButton;

  @NonNull public final ConstraintLayout content;

  @NonNull public final LinearLayout footer;

  /**
   * Takes the root plus all fourteen children, in the same order bind finds them. The constructor
   * performs no checks of its own, so code that builds an instance directly must pass views that
   * match the annotations.
   */
  public ContainerLayoutBinding(
      @NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull LinearLayout container,
      @NonNull RelativeLayout header, @NonNull ImageView thumbnail, @NonNull FrameLayout frame,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView list,
      @NonNull ImageView closeButton, @NonNull LinearLayout searchBar,
      @NonNull EditText searchInput, @NonNull ImageView clearButton,
      @NonNull ConstraintLayout content, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.container = container;
    this.header = header;
    this.thumbnail = thumbnail;
    this.frame = frame;
    this.progressBar = progressBar;
    this.list = list;
    this.closeButton = closeButton;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.content = content;
    this.footer = footer;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share this labeled block. The first one that returns null breaks out,
    // so later IDs are never searched and id still identifies the failure.
    missingId: {
      id = R.id.backButton;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // titleText is bound to closeSearchButton as a TextView, and header to emptyList as a
      // RelativeLayout. Each declared type must match the view in the layout, or the assignment
      // fails with a ClassCastException.
      id = R.id.closeSearchButton;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyList;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.emptyListImage;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // closeButton holds the view with ID searchButton, while the view with ID closeSearchButton
      // is held in titleText.
      id = R.id.searchButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchEditTextClearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. If the root has any other type, this throws even though
      // every child was found.
      return new ContainerLayoutBinding((FrameLayout) rootView, icon, titleText, container,
          header, thumbnail, frame, progressBar, list, closeButton, searchBar, searchInput,
          clearButton, content, footer);
    }
    // Building the message needs the view's Resources. getResourceName throws
    // Resources.NotFoundException if the ID cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
