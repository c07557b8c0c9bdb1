/*
 * Binds a close button and four sections, each held as its own nested binding. For each section,
 * bind finds the section's root view by id and hands it to that section type's bind. The nested
 * bindings give access to their children through this binding, so callers need only one bind call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SectionedBinding implements ViewBinding{
    
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final ButtonBarBinding sectionOne;
    public final FormBinding3 sectionTwo;
    public final ButtonRowBinding sectionThree;
    public final ProgressBarBinding sectionFour;
    
    public SectionedBinding(ConstraintLayout root, ImageButton closeButton, ButtonBarBinding sectionOne, FormBinding3 sectionTwo, ButtonRowBinding sectionThree, ProgressBarBinding sectionFour) {
        this.root = root;
        this.closeButton = closeButton;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
    }
    
    /**
     * id is changed to the next section's id only after the current nested bind returns. An
     * exception thrown inside a nested bind propagates unchanged instead of reaching the final
     * throw here.
     */
    public static SectionedBinding bind(View view) {
        int id = R.id.backButtonIv;
        // closeButton comes from backButtonIv.
        ImageButton close = ViewBindings.findChildViewById(view,R.id.backButtonIv);
        if(close != null){
            id = R.id.errorContainer;
            View oneView = ViewBindings.findChildViewById(view, R.id.errorContainer);
            if(oneView != null){
                // errorContainer becomes the ButtonBarBinding section.
                ButtonBarBinding one = ButtonBarBinding.bind(oneView);
                id = R.id.showConfirmAccountDeletionPage;
                View twoView = ViewBindings.findChildViewById(view,R.id.showConfirmAccountDeletionPage);
                if(twoView != null){
                    // showConfirmAccountDeletionPage becomes the FormBinding3 section.
                    FormBinding3 two = FormBinding3.bind(twoView);
                    id = R.id.showConfirmationPage;
                    View threeView = ViewBindings.findChildViewById(view, R.id.showConfirmationPage);
                    if(threeView != null){
                        ButtonRowBinding three = ButtonRowBinding.bind(threeView);
                        id = R.id.showProgressLoader;
                        View fourView = ViewBindings.findChildViewById(view,R.id.showProgressLoader);
                        if(fourView != null){
                            // showProgressLoader becomes the ProgressBarBinding section, after
                            // which the root is cast to ConstraintLayout.
                            ProgressBarBinding four = ProgressBarBinding.bind(fourView);
                            return new SectionedBinding((ConstraintLayout) view, close, one, two, three, four);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public ConstraintLayout getRoot(){
        return root;
    }
    
}
