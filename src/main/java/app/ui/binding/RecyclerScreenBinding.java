package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * root and contentLayout are the same ConstraintLayout, the layout's root.
 */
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

    public static RecyclerScreenBinding bind(View view) {
        int id = 2131362177;
        LinearLayout header = ViewBindings.findChildViewById(view, 2131362177);
        // The header is checked alone and throws at once, before the root is cast.
        if(header == null){
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast sits between the header and list lookups. A root of another type that has the
        // header fails here with ClassCastException.
        ConstraintLayout content = (ConstraintLayout) view;
        id = 2131364262;
        RecyclerView list = ViewBindings.findChildViewById(view,2131364262);
        if(list != null){
            id = 2131364452;
            View third = ViewBindings.findChildViewById(view,2131364452);
            if(third != null){
                // content fills both root and contentLayout.
                return new RecyclerScreenBinding(content, header, content, list, third);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is this layout's root, not parent. A null parent
        // with attachToParent true throws at addView.
        View view = inflater.inflate(2131559066, parent, false);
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
