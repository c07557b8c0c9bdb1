/*
 * Binds the label and checkbox children of a view that is itself a DeliveryType, so callers can
 * read and change them directly. The same root instance fills both root and deliveryType, and bind
 * throws if either child is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.checkout.widgets.DeliveryType;

public final class DeliveryOptionBinding implements ViewBinding {
    public final DeliveryType root;
    public final DeliveryType deliveryType;
    public final TextView labelText;
    public final AppCompatCheckBox checkBox;
    
    public DeliveryOptionBinding(DeliveryType root, DeliveryType deliveryType, TextView labelText, AppCompatCheckBox checkBox) 
 {
        this.root = root;
        this.deliveryType = deliveryType;
        this.labelText = labelText;
        this.checkBox = checkBox;
    }
    
    public static DeliveryOptionBinding bind(View view) {
        int id = R.id.subtitleTv;
        // The cast runs before any lookup, so a root of any other type fails with
        // ClassCastException instead of the missing-view message.
        DeliveryType type = (DeliveryType) view;
        TextView label = ViewBindings.findChildViewById(view,R.id.subtitleTv);
        if(label != null){
            id = R.id.titleCheckBox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(view,R.id.titleCheckBox);
            if(checkBox != null){
                return new DeliveryOptionBinding(type, type, label, checkBox);
            }
        }
        // id names the first child that was not found: subtitleTv if the label lookup failed,
        // titleCheckBox otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public DeliveryType getRoot() {
        return root;
    }
}
