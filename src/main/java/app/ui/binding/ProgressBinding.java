/*
 * Wraps a layout whose root is itself a ProgressBar, so there are no children to look up. inflate
 * builds the progress layout and bind casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import com.calteria.user.R;

public final class ProgressBinding implements ViewBinding {
    
    public final ProgressBar root;
    
    public ProgressBinding(ProgressBar root){
        this.root = root;
    }
    
    /**
     * A null view throws NullPointerException with the message rootView. Any non-null view that is
     * not a ProgressBar fails at the cast.
     */
    public static ProgressBinding bind(View view){
        if(view != null){
            return new ProgressBinding((ProgressBar) view);
        }
        throw new NullPointerException("rootView");
    }
    
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // The parent, if any, only supplies layout params here. Attaching is done afterwards and
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.progress, parent, false);
        if(attachToParent){
            parent.addView(view);
        }
        return ProgressBinding.bind(view);
    }
    
    @Override
    public ProgressBar getRoot(){
        return root;
    }
}
