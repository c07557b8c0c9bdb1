/*
 * Binds the two buttons and two text views of the dual_button layout. The inflate overloads create
 * the layout and pass it to bind. bind checks that all four children exist before it builds the
 * binding, so a returned binding never holds a null child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

public final class DualButtonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView messageText;
    public final TextView titleText;
    
    public DualButtonBinding(ConstraintLayout root, Button primaryButton, Button secondaryButton, TextView messageText, TextView titleText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }
    
    /**
     * The lookups run in the order btnNo, btnYes, text, title, and id is set before each one so
     * the exception names the first missing child. primaryButton receives btnNo and
     * secondaryButton receives btnYes, and the root must be a ConstraintLayout.
     */
    public static DualButtonBinding bind(View view) {
        int id = R.id.btnNo;
        Button first = ViewBindings.findChildViewById(view, R.id.btnNo);
        if(first != null){
            id = R.id.btnYes;
            Button second =  ViewBindings.findChildViewById(view, R.id.btnYes);
            if(second != null){
                id = R.id.text;
                TextView third = ViewBindings.findChildViewById(view, R.id.text);
                if(third != null){
                    id = R.id.title;
                    TextView fourth = ViewBindings.findChildViewById(view, R.id.title);
                    if(fourth != null){
                        return new DualButtonBinding((ConstraintLayout) view, first, second, third, fourth);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static DualButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. addView attaches the
        // view afterwards, which requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.dual_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return DualButtonBinding.bind(view);
    }
    
    public static DualButtonBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the returned root is free-standing.
        return inflate(inflater, null, false);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
