/*
 * Shows an alert with a title, a message and one button, swallowing any failure.
 */
package com.calteria.utils;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import com.calteria.user.R;

public abstract class DialogUtils {

  public static void showAlertDialog(Context context, String message, String buttonText,
      String title) {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
      builder.setMessage(message);
      builder.setTitle(title);
      // A null listener means the button only closes the dialog.
      builder.setPositiveButton(buttonText, null);
      Dialog dialog = builder.create();
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
