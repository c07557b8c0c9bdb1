package com.calteria.utils;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.b_2;

public abstract class DialogUtils {

  public static void showAlertDialog(Context context, String message, String buttonText,
      String title) {
    // Any exception while building or showing the dialog is printed and swallowed.
    try {
      b_2.a_2 builder = new b_2.a_2(context, 2132082699);
      builder.e(message);
      builder.setTitle(title);
      builder.h(buttonText, null);
      Dialog dialog = builder.create();
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
