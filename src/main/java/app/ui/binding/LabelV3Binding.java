/*
 * Binds a label widget whose root is a LabelV3WidgetLayout holding one text view, found by
 * R.id.atvLabel. bind checks for the text view, casts the root, and stores that root in both
 * labelWidgetLayout and labelLayout, so those two fields are the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.LabelV3WidgetLayout;

public final class LabelV3Binding
        implements ViewBinding {

    public final LabelV3WidgetLayout labelWidgetLayout;
    public final AppCompatTextView labelText;
    public final LabelV3WidgetLayout labelLayout;

    public LabelV3Binding(
            LabelV3WidgetLayout labelWidgetLayout,
            AppCompatTextView labelText,
            LabelV3WidgetLayout labelLayout) {

        this.labelWidgetLayout = labelWidgetLayout;
        this.labelText = labelText;
        this.labelLayout = labelLayout;
    }

    /**
     * Throws a NullPointerException if atvLabel is absent below view, and a ClassCastException if
     * view is not a LabelV3WidgetLayout; the text check runs first.
     */
    @NonNull
    public static LabelV3Binding bind(
            @NonNull View view) {

        AppCompatTextView labelText =
                        ViewBindings.findChildViewById(
                                view, R.id.atvLabel);

        if (labelText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.atvLabel));
        }

        LabelV3WidgetLayout labelWidgetLayout =
                (LabelV3WidgetLayout) view;

        // The cast root is passed twice, filling both layout fields.
        return new LabelV3Binding(
                labelWidgetLayout,
                labelText,
                labelWidgetLayout);
    }

    @NonNull
    @Override
    public LabelV3WidgetLayout getRoot() {
        return labelWidgetLayout;
    }
}
