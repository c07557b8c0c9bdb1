/*
 * Shows the saved age ID image from a content provider and lets the user delete it. onCreate
 * queries the provider for rows matching AgeIdContract.IS_SAVED, decodes the first row's blob into
 * a bitmap, and hands it to the UserAgeIdView. The bitmap is null when there is no cursor or no
 * row. The view's action deletes those rows and finishes with RESULT_OK, while back and up
 * navigation finish with RESULT_CANCELED. Because finish is overridden, every close of this
 * activity plays the fade-in and slide-out-to-right transition.
 */
package com.calteria.activities;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.calteria.user.R;
import com.calteria.views.UserAgeIdView;

import contracts.AgeIdContract;

/**
 * Activity that shows an existing ID
 */

public final class AgeIdActivity extends BaseActivity {
    public static final Companion Companion;
    public static int requestCode;
    public UserAgeIdView mUserAgeIdView;

    static {
        requestCode = 291;
        Companion = new Companion((byte) 0);
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_id);
        setupToolbar(R.id.age_id_toolbar, "Age ID Proof");
        View userIdView = findViewById(R.id.user_id_view);
        this.mUserAgeIdView = (UserAgeIdView) userIdView;
        UserAgeIdView mUserAgeIdView = this.mUserAgeIdView;
        // The projection is null, so all columns come back, and the selection is IS_SAVED with no
        // arguments.
        Cursor cursor = getContentResolver().query(AgeIdContract.CONTENT_URI, null, AgeIdContract.IS_SAVED, null, null);
        Bitmap bitmap;
        if (cursor != null) {
            // Only the first row is used. The cursor is closed on both paths once the row has been
            // read.
            if (cursor.moveToFirst()) {
                AgeIdContract.ColumnType columnType = AgeIdContract.columnType;
                // getColumnIndexOrThrow throws IllegalArgumentException if the value column is
                // missing. decodeByteArray returns null for bytes it cannot decode.
                byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow(AgeIdContract.valueColumn()));
                bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                cursor.close();
            } else {
                cursor.close();
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        // A null bitmap is passed straight through when nothing is saved.
        mUserAgeIdView.setAgeIdImage(bitmap);
        mUserAgeIdView.setOnActionListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // delete returns the number of rows removed, so the app-wide flag is cleared only
                // when at least one row went. The toast below is shown either way.
                if (AgeIdActivity.this.getContentResolver().delete(AgeIdContract.CONTENT_URI, AgeIdContract.IS_SAVED, null) > 0) {
                    ChatApplication.isAgeIdUploaded = false;
                }
                Toast.makeText(AgeIdActivity.this, "The ID previously uploaded has now been deleted.", Toast.LENGTH_LONG).show();
                // RESULT_OK reports the deletion to the caller. Back navigation sets RESULT_CANCELED,
                // so the caller can tell the two exits apart.
                AgeIdActivity.this.setResult(Activity.RESULT_OK);
                AgeIdActivity.this.finish();
            }
        });
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button is routed through onBackPressed, so it gives the same RESULT_CANCELED
            // exit as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public final void finish() {
        super.finish();
        // The transition is set right after super.finish(), so it applies to this activity's exit.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_right);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
