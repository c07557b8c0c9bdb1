/*
 * Binds a RelativeLayout search bar to its text input and its icon. bind looks up both children by
 * ID and throws a NullPointerException naming the first one missing. Otherwise it casts the root
 * and returns the three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SearchBarBinding implements ViewBinding {

    public final RelativeLayout root;
    public final EditText searchInput;
    public final ImageView searchIcon;

    public SearchBarBinding(
            RelativeLayout root,
            EditText searchInput,
            ImageView searchIcon) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
    }

    public static SearchBarBinding bind(View view) {
        int id;
        // id is assigned before each lookup, so the message after the labelled block names the
        // view that was not found; for example, it names searchWidgetLayoutIcon when only the
        // EditText exists.
        missingId: {
            id = R.id.searchEditText;
            EditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchWidgetLayoutIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(view, id);
            if (searchIcon == null) {
                break missingId;
            }

            return new SearchBarBinding((RelativeLayout) view, searchInput, searchIcon);
        }

        String id_str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id_str));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
