/*
 * Binds six children of a ConstraintLayout: two linear layouts, two text views and two image
 * views. There is no inflate method, so callers pass an already inflated view. bind returns a
 * binding only when every child is found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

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
    
    /**
     * Six lookups run in a fixed order, each preceded by setting id, so the exception names the
     * first absent child. For instance, if the fourth lookup fails, id still holds that fourth id
     * at the throw.
     */
    public static InfoRowBinding2 bind(View view) {
        int id = R.id.googlePoweredStoresHeader;
        LinearLayout header = ViewBindings.findChildViewById(view,R.id.googlePoweredStoresHeader);
        if(header != null){
            id = R.id.googleStoreAddress;
            TextView title = ViewBindings.findChildViewById(view, R.id.googleStoreAddress);
            if(title != null){
                id = R.id.googleStoreImage;
                AppCompatImageView left = ViewBindings.findChildViewById(view,R.id.googleStoreImage);
                if(left != null){
                    id = R.id.googleStoreImageWrapper;
                    AppCompatImageView right = ViewBindings.findChildViewById(view, R.id.googleStoreImageWrapper);
                    if(right != null){
                        id = R.id.googleStoreTitle;
                        TextView subtitle = ViewBindings.findChildViewById(view, R.id.googleStoreTitle);
                        if(subtitle != null){
                            id = R.id.topPaddingView;
                            LinearLayout footer = ViewBindings.findChildViewById(view, R.id.topPaddingView);
                            if(footer != null){
                                // The arguments follow the lookup order: header, title, left icon,
                                // right icon, subtitle and then footer, the last being
                                // topPaddingView. The root must be a ConstraintLayout.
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
