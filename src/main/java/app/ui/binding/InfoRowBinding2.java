package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a row of header, title, two icons, subtitle and footer. All six are required.
 */
public final class InfoRowBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final TextView subtitleText;
    public final LinearLayout footerLayout;
    
    public InfoRowBinding2(ConstraintLayout root, LinearLayout headerLayout, TextView titleText, AppCompatImageView leftIcon, AppCompatImageView rightIcon, TextView subtitleText, LinearLayout footerLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }
    
    public static InfoRowBinding2 bind(View view) {
        // Lookups run in field order and id is set before each one. A layout missing several
        // children reports only the first.
        int id = 2131362980;
        LinearLayout header = ViewBindings.findChildViewById(view,2131362980);
        if(header != null){
            id = 2131362981;
            TextView title = ViewBindings.findChildViewById(view, 2131362981);
            if(title != null){
                id = 2131362982;
                // The generic return type is cast at assignment, so a view of another class under
                // this ID throws ClassCastException.
                AppCompatImageView left = ViewBindings.findChildViewById(view,2131362982);
                if(left != null){
                    id = 2131362983;
                    AppCompatImageView right = ViewBindings.findChildViewById(view, 2131362983);
                    if(right != null){
                        id = 2131362984;
                        TextView subtitle = ViewBindings.findChildViewById(view, 2131362984);
                        if(subtitle != null){
                            id = 2131364914;
                            LinearLayout footer = ViewBindings.findChildViewById(view, 2131364914);
                            if(footer != null){
                                // The root is cast rather than looked up. The child search covers
                                // only views below it.
                                return new InfoRowBinding2((ConstraintLayout) view, header, title, left, right, subtitle, footer);
                            }
                        }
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
