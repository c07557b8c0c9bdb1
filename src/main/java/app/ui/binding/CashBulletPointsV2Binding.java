/*
 * Binds an already inflated view tree to typed fields by looking up its RecyclerView and TextView
 * children once. The result is built only by bind, which either returns a binding with every field
 * set or throws. The fields are final, so a binding always points at the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.dunzocashpage.widgetsv2.bulletpoints.CalteriaCashBulletPointsV2Layout;

/**
 * Binding for a bullet-points layout whose root is a CalteriaCashBulletPointsV2Layout holding a list
 * and a text view.
 */
public final class CashBulletPointsV2Binding implements ViewBinding {
  @NonNull
  public final CalteriaCashBulletPointsV2Layout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView text;

  public CashBulletPointsV2Binding(@NonNull CalteriaCashBulletPointsV2Layout rootView,
      @NonNull RecyclerView list, @NonNull TextView text) {
    this.rootView = rootView;
    this.list = list;
    this.text = text;
  }

  @Override
  @NonNull
  public CalteriaCashBulletPointsV2Layout getRoot() {
    return rootView;
  }

  /**
   * Looks up the two children in a fixed order, rvBulletPoints first, then
   * tvCalteriaCasHowItWorks. If both are absent, the error names rvBulletPoints, because the first
   * null lookup ends the block.
   */
  @NonNull
  public static CashBulletPointsV2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rvBulletPoints;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvCalteriaCasHowItWorks;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another type still reports a
      // missing child first and fails with ClassCastException only when all children are present.
      return new CashBulletPointsV2Binding((CalteriaCashBulletPointsV2Layout) rootView, list,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
