/*
 * Wraps a layout holding a content frame and a progress bar under a ConstraintLayout root. The
 * inflate overloads inflate R.layout.frame_progress without attaching it, optionally add the
 * result to the parent, and then pass the root to bind. bind looks up both children and either
 * returns the binding or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameProgressBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final FrameLayout contentFrame;

  public final ProgressBar progressBar;

  public FrameProgressBinding(ConstraintLayout rootLayout,
      FrameLayout contentFrame, ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static FrameProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned View is the layout's own root, which
    // bind needs to cast. When a parent is given, it still supplies the LayoutParams, and
    // attaching afterwards through addView keeps that root.
    View root = inflater.inflate(R.layout.frame_progress, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameProgressBinding inflate(LayoutInflater inflater) {
    // With no parent, no container generates LayoutParams for the inflated root, so its own layout
    // size attributes are dropped.
    return inflate(inflater, null, false);
  }

  public static FrameProgressBinding bind(View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FrameProgressBinding((ConstraintLayout) rootView, contentFrame, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
