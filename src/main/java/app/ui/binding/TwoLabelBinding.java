/*
 * Binds two text views of a ConstraintLayout root. The same root is stored as both root and
 * contentLayout, and callers pass an already inflated view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class TwoLabelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    
    public TwoLabelBinding(ConstraintLayout root, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) 
    {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    public static TwoLabelBinding bind(View view) {
        // The cast runs first, so a root that is not a ConstraintLayout fails with
        // ClassCastException before either lookup.
        ConstraintLayout content = (ConstraintLayout) view;
        int id = R.id.storeSubTitle;
        TextView title = ViewBindings.findChildViewById(view,R.id.storeSubTitle);
        if(title != null){
            id = R.id.storeTitle;
            TextView subtitle = ViewBindings.findChildViewById(view,R.id.storeTitle);
            if(subtitle != null){
                // titleText holds storeSubTitle and subtitleText holds storeTitle, in the order
                // they were looked up. If storeTitle is missing, id is R.id.storeTitle at the
                // throw.
                return new TwoLabelBinding(content, content, title, subtitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
