/*
 * Binds two icons and two text views inside a ConstraintLayout root. There is no inflate method,
 * so callers must already hold the inflated view, and the root object is stored twice, as both
 * root and innerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class IconTextBinding5 implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconOne;
    public final TextView textOne;
    public final ImageView iconTwo;
    public final ConstraintLayout innerLayout;
    public final TextView textTwo;
    
    public IconTextBinding5(ConstraintLayout root, ImageView iconOne, TextView textOne, ImageView iconTwo, ConstraintLayout innerLayout, TextView textTwo) {
        this.root = root;
        this.iconOne = iconOne;
        this.textOne = textOne;
        this.iconTwo = iconTwo;
        this.innerLayout = innerLayout;
        this.textTwo = textTwo;
    }
    
    /**
     * id is set before each of the four lookups so the exception names the first missing child.
     */
    public static IconTextBinding5 bind(View view) {
        int id = R.id.cross_btn;
        ImageView one = ViewBindings.findChildViewById(view, R.id.cross_btn);
        if(one != null){
            id = R.id.customizationHeader;
            TextView oneText = ViewBindings.findChildViewById(view,R.id.customizationHeader);
            if(oneText != null){
                id = R.id.customizeImage;
                ImageView two = ViewBindings.findChildViewById(view,R.id.customizeImage);
                if(two != null){
                    // The cast happens after the first three lookups succeed. A wrong root type is
                    // therefore only reported when those three children exist. If one of them is
                    // missing, the missing-view exception comes first.
                    ConstraintLayout content = (ConstraintLayout) view;
                    id = R.id.product_name_tv;
                    TextView twoText = ViewBindings.findChildViewById(view, R.id.product_name_tv);
                    if(twoText != null){
                        // iconOne is cross_btn, textOne is customizationHeader, iconTwo is
                        // customizeImage and textTwo is product_name_tv.
                        return new IconTextBinding5(content, one, oneText, two, content, twoText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
