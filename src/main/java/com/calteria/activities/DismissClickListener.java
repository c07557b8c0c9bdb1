/*
 * A stateless dialog button listener that closes the dialog that was clicked, so one shared
 * instance can serve several dialogs.
 */
package com.calteria.activities;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
