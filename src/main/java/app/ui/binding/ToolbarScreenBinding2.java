/*
 * Binds a ConstraintLayout root to thirteen required children: a button, three ConstraintLayout
 * sections, three ImageViews, a Toolbar and five TextViews. bind is the only factory here. It
 * walks the IDs in a fixed order and throws at the first missing one; otherwise it hands every
 * reference to the constructor. The fields are final, so a binding keeps the views found when it
 * was built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ToolbarScreenBinding2
implements ViewBinding {
    public final Button button;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutThree;
    public final ConstraintLayout layoutTwo;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * Parameters map by position. instructionview1 to instructionview3 fill layoutOne to
     * layoutThree, ivsame1 to ivsame3 fill imageOne to imageThree, and tvguildlines fills textOne.
     * tvsametext1 to tvsametext3 fill textTwo to textFour, and tvtitle fills textFive.
     */
    public ToolbarScreenBinding2(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, ImageView imageView2, ImageView imageView3, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.button = button;
        this.layoutOne = constraintLayout2;
        this.layoutTwo = constraintLayout3;
        this.layoutThree = constraintLayout4;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.toolbar = toolbar;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
        this.textFive = textView5;
    }

    public static ToolbarScreenBinding2 bind(View view) {
        // One reused holder for the three section lookups, which are fetched as plain View and
        // cast afterwards.
        View view2;
        // id always holds the ID of the lookup in progress, so the exception below names exactly
        // the view that was absent.
        int id = R.id.btn_capture;
        Button button = ViewBindings.findChildViewById(view, R.id.btn_capture);
        // The && short-circuits: if button is null, id is never reassigned and still names the
        // button's ID.
        if (button != null && (view2 = ViewBindings.findChildViewById(view, id = R.id.instructionview1)) != null) {
            // The cast runs only after the null check. A missing section takes the exception path,
            // while a present view of another type throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout)view2;
            id = R.id.instructionview2;
            view2 = ViewBindings.findChildViewById(view, R.id.instructionview2);
            if (view2 != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout)view2;
                id = R.id.instructionview3;
                view2 = ViewBindings.findChildViewById(view, R.id.instructionview3);
                if (view2 != null) {
                    ConstraintLayout constraintLayout3 = (ConstraintLayout)view2;
                    id = R.id.ivsame1;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivsame1);
                    if (imageView != null) {
                        // For example, a layout missing ivsame2 passes btn_capture, the three
                        // sections and ivsame1, sets id to ivsame2, and the throw names that
                        // entry.
                        id = R.id.ivsame2;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivsame2);
                        if (imageView2 != null) {
                            id = R.id.ivsame3;
                            ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.ivsame3);
                            if (imageView3 != null) {
                                id = R.id.toolbar;
                                // The assignment casts the found view to the androidx.appcompat
                                // Toolbar type, so a view of another class at this ID throws
                                // ClassCastException.
                                Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.tvguildlines;
                                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvguildlines);
                                    if (textView != null) {
                                        id = R.id.tvsametext1;
                                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvsametext1);
                                        if (textView2 != null) {
                                            id = R.id.tvsametext2;
                                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvsametext2);
                                            if (textView3 != null) {
                                                id = R.id.tvsametext3;
                                                TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvsametext3);
                                                if (textView4 != null) {
                                                    id = R.id.tvtitle;
                                                    TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvtitle);
                                                    if (textView5 != null) {
                                                        // The root cast comes only after all thirteen
                                                        // lookups succeed.
                                                        return new ToolbarScreenBinding2((ConstraintLayout)view, button, constraintLayout, constraintLayout2, constraintLayout3, imageView, imageView2, imageView3, toolbar, textView, textView2, textView3, textView4, textView5);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id picks the ID reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind. findChildViewById searches only its descendants, so none
        // of the child fields is ever the root itself.
        return this.rootView;
    }
}
