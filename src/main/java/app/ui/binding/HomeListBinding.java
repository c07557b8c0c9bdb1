/*
 * Exposes the views of the home list layout under a ConstraintLayout root. These are a header that
 * is itself bound through ButtonBarBinding, two images, a progress bar, a MotionLayout, two
 * RecyclerViews, a shimmer container, a section layout and two texts. inflate creates the layout
 * and hands its root to bind. bind checks each required child in a fixed order, builds the nested
 * header binding as soon as its view is found, and throws a NullPointerException naming the first
 * ID it cannot resolve.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class HomeListBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  /**
   * Nested binding for the included header, built by ButtonBarBinding.bind from the view with ID
   * headerInclude rather than kept as a raw view reference.
   */
  public final ButtonBarBinding headerInclude;

  public final ImageView imageTop;

  public final ImageView imageBottom;

  public final ProgressBar progressBar;

  public final MotionLayout motionLayout;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final ShimmerFrameLayout shimmerLayout;

  public final LinearLayout sectionLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public HomeListBinding(ConstraintLayout rootLayout,
      ButtonBarBinding headerInclude, ImageView imageTop,
      ImageView imageBottom, ProgressBar progressBar,
      MotionLayout motionLayout, RecyclerView firstList,
      RecyclerView secondList, ShimmerFrameLayout shimmerLayout,
      LinearLayout sectionLayout, TextView titleText,
      TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.headerInclude = headerInclude;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.progressBar = progressBar;
    this.motionLayout = motionLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.shimmerLayout = shimmerLayout;
    this.sectionLayout = sectionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflated root's own layout size attributes are dropped, because no
   * container generates LayoutParams for it.
   */
  public static HomeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, so that inflate
    // returns the layout root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.home_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several children are missing, the order of the lookups decides which ID appears in the
   * exception: headerInclude is checked first and list_subtitle_text last.
   */
  public static HomeListBinding bind(View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.headerInclude;
      // Found as a plain View because it is used only as the root handed to the nested binding
      // below.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Runs before any later lookup, so any exception from ButtonBarBinding.bind surfaces ahead
      // of a missing ID further down in this method.
      ButtonBarBinding binding_headerInclude = ButtonBarBinding.bind(headerInclude);

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.list_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. Several pairs share a type (imageTop and
      // imageBottom, firstList and secondList, titleText and subtitleText), so a swap would still
      // compile but bind the wrong views.
      return new HomeListBinding((ConstraintLayout) rootView, binding_headerInclude, imageTop,
          imageBottom, progressBar, motionLayout, firstList, secondList, shimmerLayout,
          sectionLayout, titleText, subtitleText);
    }
    // id holds whichever ID failed. For example, if shimmer_layout is absent, every earlier child
    // was found, and the message names R.id.shimmer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
