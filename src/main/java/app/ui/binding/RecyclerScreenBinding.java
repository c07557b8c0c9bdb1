/*
 * Binds a screen made of a header LinearLayout, a RecyclerView and a separator inside a
 * ConstraintLayout. inflate builds recycler_screen and calls bind. The root is stored twice, as
 * root and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerScreenBinding implements ViewBinding {
    
    public final ConstraintLayout root;
    public final LinearLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final View divider;
    
    public RecyclerScreenBinding(ConstraintLayout root, LinearLayout headerLayout, ConstraintLayout contentLayout, RecyclerView recyclerView, View divider) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    /**
     * The header lookup has its own early throw, while the other two share the throw at the end.
     * Either way, the message names the id held at that point.
     */
    public static RecyclerScreenBinding bind(View view) {
        int id = R.id.btFrame;
        LinearLayout header = ViewBindings.findChildViewById(view, R.id.btFrame);
        if(header == null){
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast comes only after the header is found, so a wrong root type is reported only
        // when btFrame exists.
        ConstraintLayout content = (ConstraintLayout) view;
        id = R.id.rvList;
        RecyclerView list = ViewBindings.findChildViewById(view,R.id.rvList);
        if(list != null){
            // If rvList was found but seperator2 is not, id is R.id.seperator2 when the final
            // throw runs.
            id = R.id.seperator2;
            View third = ViewBindings.findChildViewById(view,R.id.seperator2);
            if(third != null){
                return new RecyclerScreenBinding(content, header, content, list, third);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the view unattached while the parent supplies layout params.
        // attachToParent true then needs a non-null parent.
        View view = inflater.inflate(R.layout.recycler_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
}
