/*
 * Binds an already inflated view whose root is a FrameLayout containing a TextSwitcher, two text
 * views, a LinearLayout and an ImageView. bind finds five children by id in order and fails on the
 * first missing one. The root is stored both as rootView and as textsLayout. The ids resolve
 * through the R class imported above, so they must exist in that package's resources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class TextSwitcherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * line is the LinearLayout under animatingView, and logo is the ImageView under
   * ivPillionReferralLogo.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextSwitcher texts;

  @NonNull
  public final FrameLayout textsLayout;

  /**
   * textswitcherprimary and textswitchersub come from text1 and text2. They are looked up from the
   * root, not from the TextSwitcher, so they only need to be somewhere below the root.
   */
  @NonNull
  public final TextView textswitcherprimary;

  @NonNull
  public final TextView textswitchersub;

  public TextSwitcherBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout line,
      @NonNull ImageView logo, @NonNull TextSwitcher texts, @NonNull FrameLayout textsLayout,
      @NonNull TextView textswitcherprimary, @NonNull TextView textswitchersub) {
    this.rootView = rootView;
    this.line = line;
    this.logo = logo;
    this.texts = texts;
    this.textsLayout = textsLayout;
    this.textswitcherprimary = textswitcherprimary;
    this.textswitchersub = textswitchersub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSwitcherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.animatingView;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ivPillionReferralLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.offerSwitcher;
      TextSwitcher texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      // textsLayout is the root itself, cast mid-walk. A root that is not a FrameLayout throws
      // ClassCastException here before text1 and text2 are checked.
      FrameLayout textsLayout = (FrameLayout) rootView;

      id = R.id.text1;
      TextView textswitcherprimary = ViewBindings.findChildViewById(rootView, id);
      if (textswitcherprimary == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView textswitchersub = ViewBindings.findChildViewById(rootView, id);
      if (textswitchersub == null) {
        break missingId;
      }

      return new TextSwitcherBinding((FrameLayout) rootView, line, logo, texts, textsLayout,
          textswitcherprimary, textswitchersub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
