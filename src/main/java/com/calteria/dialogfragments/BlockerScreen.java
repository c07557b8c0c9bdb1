/*
 * Shows a blocking dialog built from a RainBlockerData passed in the arguments: title, subtitle,
 * action text and an icon. The single button only dismisses the dialog.
 */
package com.calteria.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.pojo.Meta;
import com.calteria.pojo.RainBlockerData;
import com.calteria.user.R;

import image.process.ImageLoader;

public class BlockerScreen extends BottomDialogFragment {

    public static final String TAG = BlockerScreen.class.getName();

    private ImageView iconView;
    private Button backButton;
    private TextView titleView;
    private TextView descView;
    private Meta meta;

    public static BlockerScreen newInstance(Context context, RainBlockerData data) {

        Bundle args = new Bundle();
        args.putSerializable("data", data);
        // The data travels as a serializable argument under "data". The fragment is created by its
        // class name, which TAG holds.
        return (BlockerScreen)instantiate(context, TAG, args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_NoTitle);

        LayoutInflater inflaterUtils = getActivity().getLayoutInflater();
        View blockerView = inflaterUtils.inflate(R.layout.blocker_screen, null);
        builder.setView(blockerView);

        titleView = blockerView.findViewById(R.id.blocker_title);
        descView = blockerView.findViewById(R.id.blocker_desc);
        iconView = blockerView.findViewById(R.id.icon);
        backButton = blockerView.findViewById(R.id.back_to_home);
        // The back button only dismisses this dialog.
        backButton.setOnClickListener(this::onBackClicked);

        Bundle b = getArguments();
        // With missing arguments or data, the views keep the layout's defaults and only the button
        // handler is set.
        if (b != null) {
            RainBlockerData data  = (RainBlockerData) b.getSerializable("data");
            if (data != null) {
                titleView.setText(data.getTitle());
                descView.setText(data.getSubTitle());
                backButton.setText(data.getActionText());
                meta = data.getMeta();
                // The bundled rain icon drawable is passed to ImageLoader together with the data's
                // icon.
                ImageLoader.loadImage(iconView, getResources().getDrawable(R.drawable.rain_icon), data.getIcon());
            }
        }

        return builder.create();
    }

    private void onBackClicked(View v) {
        dismiss();
    }
}
