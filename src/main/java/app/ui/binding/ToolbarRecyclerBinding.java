/*
 * Binds an already inflated header-plus-list screen: bind looks up ten children by id in a fixed
 * order, wraps them with the root and stores the root a second time as content. The lookups cover
 * a header container, two icons, a RecyclerView, a Toolbar, three text views and two plain views.
 * The first id that is not found stops the search and is named in a NullPointerException. No
 * inflate method exists here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clHeader is the ConstraintLayout under clCategoryHeader, a child found below the root and
   * distinct from it.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout content;

  /**
   * endIcon is ivCategory and endIcon1 is ivCrossButton.
   */
  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView endIcon1;

  /**
   * itemCardRecyclerView is rvCategories. singleActionBar is the androidx Toolbar under
   * tbStoreSubCategory, so a framework Toolbar with that id fails the assignment's type check with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView itemCardRecyclerView;

  @NonNull
  public final Toolbar singleActionBar;

  /**
   * tvTitle is tvCategoryTitle, txtSubtitle is tvCategoryTitleHeader and txtTitle is tvStoreName.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * viewHeader is vBackground and viewTop is viewSeparator, both kept as plain View so any view
   * class with those ids is accepted.
   */
  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewTop;

  public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView endIcon1,
      @NonNull RecyclerView itemCardRecyclerView, @NonNull Toolbar singleActionBar,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView txtSubtitle,
      @NonNull AppCompatTextView txtTitle, @NonNull View viewHeader, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.content = content;
    this.endIcon = endIcon;
    this.endIcon1 = endIcon1;
    this.itemCardRecyclerView = itemCardRecyclerView;
    this.singleActionBar = singleActionBar;
    this.tvTitle = tvTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewHeader = viewHeader;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clCategoryHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // content is the root itself, cast after only clCategoryHeader is checked. A root of another
      // type throws ClassCastException here before the remaining nine ids are looked up.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivCategory;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.ivCrossButton;
      AppCompatImageView endIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (endIcon1 == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView itemCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.tbStoreSubCategory;
      Toolbar singleActionBar = ViewBindings.findChildViewById(rootView, id);
      if (singleActionBar == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitleHeader;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ToolbarRecyclerBinding((ConstraintLayout) rootView, clHeader, content, endIcon,
          endIcon1, itemCardRecyclerView, singleActionBar, tvTitle, txtSubtitle, txtTitle,
          viewHeader, viewTop);
    }
    // Example: if every id through tbStoreSubCategory resolves but tvCategoryTitle does not, id
    // holds tvCategoryTitle's id, and the message ends with its package:id/tvCategoryTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
