/*
 * Binds the four text views of the four_text layout so that dialog-style code can set their text
 * directly. Both inflate overloads build the layout and then call bind. bind either returns a
 * binding with all four children present or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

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
    
    /**
     * The lookups run in the order cancelButtonTv, confirmButtonTv, dialogSubtitleTv,
     * dialogTitleTv, and they fill firstText through fourthText in that order. If dialogSubtitleTv
     * is absent, for example, id is R.id.dialogSubtitleTv at the throw.
     */
    public static FourTextBinding bind(View view) {
        int id = R.id.cancelButtonTv;
        TextView first = ViewBindings.findChildViewById(view, R.id.cancelButtonTv);
        if(first != null){
            id = R.id.confirmButtonTv;
            TextView second = ViewBindings.findChildViewById(view,R.id.confirmButtonTv);
            if(second != null){
                id = R.id.dialogSubtitleTv;
                TextView third = ViewBindings.findChildViewById(view,R.id.dialogSubtitleTv);
                if(third != null){
                    id = R.id.dialogTitleTv;
                    TextView fourth = ViewBindings.findChildViewById(view,R.id.dialogTitleTv);
                    if(fourth != null){
                        // The root is cast only after all four lookups succeed, so a
                        // non-ConstraintLayout root still reports a missing child first if one is
                        // absent.
                        return new FourTextBinding((ConstraintLayout)view, first, second, third, fourth);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static FourTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params, and attaching happens separately, so a
        // null parent with attachToParent true would fail at addView.
        View view = inflater.inflate(R.layout.four_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    public static FourTextBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the view stays detached.
        return inflate(inflater, null, false);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
