/*
 * Forwards each click to ServerListActivity.clearAppData with the activity given at construction,
 * deleting the app's files except lib.
 */
package com.calteria.activities;

import android.view.View;

public final class ClearDataListener implements View.OnClickListener {

    final ServerListActivity activity;

    ClearDataListener(ServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v) {
        ServerListActivity.clearAppData(this.activity);
    }


}
