package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the four TextViews of one inflated layout. All four are required, so a built instance
 * never has a null field.
 */
public final class FourTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    
    public FourTextBinding(ConstraintLayout root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
    
    public static FourTextBinding bind(View view) {
        // id always holds the ID being looked up, so the exception below names the first missing
        // child in this order.
        int id = 2131362235;
        TextView first = ViewBindings.findChildViewById(view, 2131362235);
        if(first != null){
            id = 2131362390;
            TextView second = ViewBindings.findChildViewById(view,2131362390);
            if(second != null){
                id = 2131362618;
                TextView third = ViewBindings.findChildViewById(view,2131362618);
                if(third != null){
                    id = 2131362619;
                    TextView fourth = ViewBindings.findChildViewById(view,2131362619);
                    if(fourth != null){
                        // The root is cast only after all four children are found. A root of
                        // another type then fails with ClassCastException.
                        return new FourTextBinding((ConstraintLayout)view, first, second, third, fourth);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static FourTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's own root, which bind
        // needs. Passing parent still gives the root its layout params.
        View view = inflater.inflate(2131558655, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(view);
        }
        return bind(view);
    }
    
    public static FourTextBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
