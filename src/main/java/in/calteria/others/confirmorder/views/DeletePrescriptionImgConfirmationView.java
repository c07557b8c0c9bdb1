/*
 * Inflates the prescription-image delete confirmation layout and wires its controls to the
 * caller's Callbacks. The close icon and the button with id try_again_btn call dismiss, while the
 * button with id delete_image_btn calls removeImage. The view is inflated without a parent, so the
 * caller must attach it to a dialog or container itself.
 */
package in.calteria.others.confirmorder.views;

import com.calteria.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class DeletePrescriptionImgConfirmationView {
    public interface Callbacks {
        void removeImage();

        void dismiss();
    }

    public View getView(LayoutInflater inflater, Context context, Callbacks callbacks, String source, String tag, String subTag, String funnelId) {
        View parentRoot = inflater.inflate(R.layout.view_delete_prescription_confirmation, null, false);
        ImageView progressBar = parentRoot.findViewById(R.id.close_dialog);
        Button accept = parentRoot.findViewById(R.id.try_again_btn);
        Button reject = parentRoot.findViewById(R.id.delete_image_btn);
        // One listener is shared by the close icon and the try_again_btn button, and it skips the
        // call when callbacks is null.
        View.OnClickListener onClickListener = view -> {
            if (callbacks != null) {
                callbacks.dismiss();
            }
        };
        if (progressBar != null || accept != null || reject != null) {
            progressBar.setOnClickListener(onClickListener);
            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbacks.removeImage();
                }
            });
            accept.setOnClickListener(onClickListener);
        }
        return parentRoot;
    }
}
