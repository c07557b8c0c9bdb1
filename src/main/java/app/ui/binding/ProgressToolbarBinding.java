/*
 * Binds a RelativeLayout screen holding a toolbar with a title, a progress bar, an included button
 * bar and a container frame. Either inflate overload creates the progress_toolbar layout and hands
 * it to bind. bind finds each child in a fixed order and wraps the included block in
 * ButtonBarBinding. It throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressToolbarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled from the view under R.id.freshbotWebViewContainer; the constructor names this
     * parameter containerFrame.
     */
    @NonNull
    public final FrameLayout freshbotWebViewContainer;

    /**
     * A binding rather than a raw view: bind finds the view under contentBlock and converts it
     * through ButtonBarBinding.bind.
     */
    @NonNull
    public final ButtonBarBinding contentBlock;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    public ProgressToolbarBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull ButtonBarBinding contentBlock,
            @NonNull TextView titleText, @NonNull Toolbar toolbar,
            @NonNull FrameLayout containerFrame) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.contentBlock = contentBlock;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.freshbotWebViewContainer = containerFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProgressToolbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.contentBlock;
            // Kept as a plain View and null-checked before conversion, so a missing include
            // reports this id rather than reaching the nested bind.
            View contentBlock = ViewBindings.findChildViewById(rootView, id);
            if (contentBlock == null) {
                break missingId;
            }
            ButtonBarBinding binding_contentBlock = ButtonBarBinding.bind(contentBlock);

            // The id is toolbarTitleText while the field is titleText, so the two names do not
            // match when searching.
            id = R.id.toolbarTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.freshbotWebViewContainer;
            FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
            if (containerFrame == null) {
                break missingId;
            }

            // Arguments follow the constructor's order: the progress bar, the nested binding, the
            // title, the toolbar, then the frame.
            return new ProgressToolbarBinding((RelativeLayout) rootView, progressBar,
                    binding_contentBlock, titleText, toolbar, containerFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater does not turn the root's layout attributes into layout
        // params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment is done separately below.
        View root = inflater.inflate(R.layout.progress_toolbar, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
