/*
 * Binds the motion header layout, whose root is a MotionLayout, to typed fields for its direct
 * views and to five nested bindings for its included layouts. inflate creates
 * R.layout.motion_header and passes the root to bind, which resolves fourteen children in a fixed
 * order. Each include is found as a plain View and immediately handed to its own binding class's
 * bind, so the child bindings are built in the same pass, interleaved with the direct lookups. The
 * first missing ID ends the pass with a NullPointerException that names it.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class MotionHeaderBinding implements ViewBinding {

  public final MotionLayout motionRoot;

  public final ImageView imageView;

  public final FragmentContainerView fragmentContainer;

  public final CardView cardView;

  public final TextView textView;

  /**
   * Nested binding for the included header, built through ButtonBarBinding.bind, just as the field
   * of the same name in HomeListBinding is.
   */
  public final ButtonBarBinding headerInclude;

  /**
   * dividerTop and dividerBottom are typed as plain View, so only View methods are available on
   * them without a cast, and any view class carrying these IDs satisfies the lookup.
   */
  public final View dividerTop;

  public final View dividerBottom;

  public final ShimmerFrameLayout shimmerLayout;

  public final FrameLayout frameLayout;

  public final DetailRowBinding cardInclude;

  public final TwoLabelBinding footerInclude;

  public final MultiSectionBinding toolbarInclude;

  public final Toolbar toolbar;

  public final LoadingWidgetBinding bottomInclude;

  public MotionHeaderBinding(MotionLayout motionRoot, ImageView imageView,
      FragmentContainerView fragmentContainer, CardView cardView,
      TextView textView, ButtonBarBinding headerInclude,
      View dividerTop, View dividerBottom,
      ShimmerFrameLayout shimmerLayout, FrameLayout frameLayout,
      DetailRowBinding cardInclude, TwoLabelBinding footerInclude,
      MultiSectionBinding toolbarInclude, Toolbar toolbar,
      LoadingWidgetBinding bottomInclude) {
    this.motionRoot = motionRoot;
    this.imageView = imageView;
    this.fragmentContainer = fragmentContainer;
    this.cardView = cardView;
    this.textView = textView;
    this.headerInclude = headerInclude;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.shimmerLayout = shimmerLayout;
    this.frameLayout = frameLayout;
    this.cardInclude = cardInclude;
    this.footerInclude = footerInclude;
    this.toolbarInclude = toolbarInclude;
    this.toolbar = toolbar;
    this.bottomInclude = bottomInclude;
  }

  @Override
  public MotionLayout getRoot() {
    return motionRoot;
  }

  public static MotionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MotionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent to inflate while attachToRoot is false lets the parent supply
    // LayoutParams, yet keeps the return value as the MotionLayout root that bind casts.
    View root = inflater.inflate(R.layout.motion_header, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search all descendants of rootView. The nested bind calls, however, receive only an
   * include's root view and resolve their own children beneath it.
   */
  public static MotionHeaderBinding bind(View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // Typed as View because the included layout decides its own root type; the specific binding
      // class wraps it next.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Built right after its view is found and before dividerTop is checked, so any exception
      // from the nested bind is raised before a later missing ID can be reported.
      ButtonBarBinding binding_headerInclude = ButtonBarBinding.bind(headerInclude);

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.cardInclude;
      // The remaining includes follow the same pattern: find the include root, stop on null, then
      // build its binding.
      View cardInclude = ViewBindings.findChildViewById(rootView, id);
      if (cardInclude == null) {
        break missingId;
      }
      DetailRowBinding binding_cardInclude = DetailRowBinding.bind(cardInclude);

      id = R.id.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      TwoLabelBinding binding_footerInclude = TwoLabelBinding.bind(footerInclude);

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      MultiSectionBinding binding_toolbarInclude = MultiSectionBinding.bind(toolbarInclude);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottomInclude;
      View bottomInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomInclude == null) {
        break missingId;
      }
      LoadingWidgetBinding binding_bottomInclude = LoadingWidgetBinding.bind(bottomInclude);

      // dividerTop and dividerBottom share the type View, so swapping them in this call would
      // compile and bind the wrong views; the constructor order must be kept.
      return new MotionHeaderBinding((MotionLayout) rootView, imageView, fragmentContainer,
          cardView, textView, binding_headerInclude, dividerTop, dividerBottom, shimmerLayout,
          frameLayout, binding_cardInclude, binding_footerInclude, binding_toolbarInclude, toolbar,
          binding_bottomInclude);
    }
    // For example, if every view up to frameLayout is found but cardInclude is absent, id is
    // R.id.cardInclude. The message then names that ID, not anything inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
