/*
 * Binds the pair_text layout: a RelativeLayout root with title and subtitle text views and one
 * more child whose ID is view. inflate builds the tree without attaching it, adds it to the parent
 * if asked, and hands the root to bind. The root is stored both as rootView and as parent.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairTextBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView mTitleTV;

  public final TextView mSubtitleTV;

  public final RelativeLayout parent;

  public final View view;

  public PairTextBinding(RelativeLayout rootView, TextView mTitleTV, TextView mSubtitleTV,
      RelativeLayout parent, View view) {
    this.rootView = rootView;
    this.mTitleTV = mTitleTV;
    this.mSubtitleTV = mSubtitleTV;
    this.parent = parent;
    this.view = view;
  }

  public static PairTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.pair_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PairTextBinding inflate(LayoutInflater inflater) {
    // With a null parent, attachToParent must stay false, or addView would be called on null.
    return inflate(inflater, null, false);
  }

  public static PairTextBinding bind(View view) {
    int id;
    id = R.id.mTitleTV;
    TextView mTitleTV = ViewBindings.findChildViewById(view, id);
    if (mTitleTV != null) {
      id = R.id.mSubtitleTV;
      TextView mSubtitleTV = ViewBindings.findChildViewById(view, id);
      if (mSubtitleTV != null) {
        // The root is cast between lookups, only after both texts are found, so a wrong root type
        // surfaces only when those children exist.
        RelativeLayout parent = (RelativeLayout) view;
        id = R.id.view;
        // Named view1 because view is the method parameter; this is the child whose ID is view,
        // not the root.
        View view1 = ViewBindings.findChildViewById(view, id);
        if (view1 != null) {
          // parent is passed twice, so rootView and parent are the same RelativeLayout.
          return new PairTextBinding(parent, mTitleTV, mSubtitleTV, parent, view1);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
