/*
 * Gives direct references to the four child views of the card_3 layout, so callers can reach them
 * without looking them up again. Both inflate overloads build the layout and pass it to bind. bind
 * finds each required child by id and either returns a fully filled binding or throws, and getRoot
 * hands back the top-level view so it can be placed in a screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class CardBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final Button actionButton;
    
    public CardBinding3(ConstraintLayout root, TextView titleText, TextView subtitleText, ImageView iconImage, Button actionButton) 
 {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }
    
    /**
     * The four children are looked up in a fixed order, and id is set just before each lookup so
     * the exception names the first child that is absent. For example, if imageView6 is missing,
     * id still holds R.id.imageView6 when control falls through to the throw. The root view must
     * be a ConstraintLayout or the cast fails.
     */
    public static CardBinding3 bind(View view) {
        int id = R.id.forceUpdateSubtitle;
        TextView title = ViewBindings.findChildViewById(view, R.id.forceUpdateSubtitle);
        if(title != null){
            id = R.id.forceUpdateTitle;
            TextView subtitle = ViewBindings.findChildViewById(view,R.id.forceUpdateTitle);
            if(subtitle != null){
                id = R.id.imageView6;
                ImageView image = ViewBindings.findChildViewById(view, R.id.imageView6);
                if(image != null){
                    id = R.id.updateAppButton;
                    Button button = ViewBindings.findChildViewById(view, R.id.updateAppButton);
                    if(button != null){
                        // titleText gets the forceUpdateSubtitle view and subtitleText gets the
                        // forceUpdateTitle view, in the order they were looked up.
                        return new CardBinding3((ConstraintLayout) view, title, subtitle, image, button);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static CardBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater still lets a non-null parent supply layout params.
        // Attaching is done here instead, so parent must be non-null whenever attachToParent is
        // true.
        View view = inflater.inflate(R.layout.card_3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    public static CardBinding3 inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
