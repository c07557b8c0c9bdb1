/*
 * Inflates or binds a layout rooted in a RelativeLayout holding an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar, an ImageView with a separate overlay View, three TextViews
 * and two included header views. The inflate overloads create the view tree and pass it to bind.
 * bind resolves ten child IDs in order, turns the two header views into HeaderViewBinding objects,
 * and throws on the first missing ID. All fields are final, so a binding keeps the same views for
 * its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final HeaderViewBinding headerThailand;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HeaderViewBinding toolbarHeader;

  @NonNull
  public final TextView toolbarTxt;

  @NonNull
  public final TextView tvSitesSeen;

  @NonNull
  public final TextView tvTripDate;

  public CollapsingToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull HeaderViewBinding headerThailand, @NonNull ImageView image,
      @NonNull View imageOverlay, @NonNull Toolbar toolbar,
      @NonNull HeaderViewBinding toolbarHeader, @NonNull TextView toolbarTxt,
      @NonNull TextView tvSitesSeen, @NonNull TextView tvTripDate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headerThailand = headerThailand;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.toolbar = toolbar;
    this.toolbarHeader = toolbarHeader;
    this.toolbarTxt = toolbarTxt;
    this.tvSitesSeen = tvSitesSeen;
    this.tvTripDate = tvTripDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a non-null parent with attachToRoot false still lets the inflater build
    // layout params for the root from that parent. Attaching by hand below keeps the return value
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.collapsing_toolbar, parent, false);
    if (attachToParent) {
      // Runs before bind, so when attachToParent is true the root is already in parent while bind
      // checks its children; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.float_header_view;
      // The included view is first found as a plain View and null-checked, and only then passed to
      // HeaderViewBinding.bind. The field keeps that nested binding, not the View, so the header's
      // children are reached through headerThailand.
      View headerThailand = ViewBindings.findChildViewById(rootView, id);
      if (headerThailand == null) {
        break missingId;
      }
      HeaderViewBinding binding_headerThailand = HeaderViewBinding.bind(headerThailand);

      id = R.id.illustrationImageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header_view;
      View toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }
      HeaderViewBinding binding_toolbarHeader = HeaderViewBinding.bind(toolbarHeader);

      id = R.id.tryNowButton;
      TextView toolbarTxt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTxt == null) {
        break missingId;
      }

      id = R.id.welcomeDescriptionTextView;
      TextView tvSitesSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvSitesSeen == null) {
        break missingId;
      }

      id = R.id.welcomeTitleTextView;
      TextView tvTripDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDate == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all ten lookups succeed, so a root of
      // another type with every child present throws ClassCastException at this point.
      return new CollapsingToolbarBinding((RelativeLayout) rootView, appBarLayout,
          collapsingToolbarLayout, binding_headerThailand, image, imageOverlay, toolbar,
          binding_toolbarHeader, toolbarTxt, tvSitesSeen, tvTripDate);
    }
    // Reached only through a break; getResourceName turns the failing ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
