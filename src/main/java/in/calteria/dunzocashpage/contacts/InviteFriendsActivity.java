/*
 * Screen data arrives as a parcelable extra written by Companion.start and is handed to the
 * contacts fragment. Without the permission, onCreate shows the no-permission fragment and
 * requests the permission at once. The request's result either shows a toast or swaps in the
 * contacts fragment. That fragment is added under a tag, which onBackPressed looks up to log an
 * analytics event before leaving.
 */
package in.calteria.dunzocashpage.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import kotlin.jvm.internal.DefaultConstructorMarker;

import timber.log.Timber;

import com.calteria.user.R;
import com.calteria.utils.Analytics;

/**
 * Shows contacts not on Calteria once READ_CONTACTS is granted. Until then it shows a no-permission
 * fragment and asks for the permission.
 */
public final class InviteFriendsActivity extends AppCompatActivity implements NoContactPermissionFragment.OnNoContactPermissionFragmentListener {
    /**
     * Shared by Companion.start, which writes the extra, and onCreate, which reads it back.
     */
    private static final String KEY_SCREEN_DATA = "screenData";
    /**
     * Links the request made in onOpenContactPermissionSettings to its result; results with any
     * other code are ignored.
     */
    private static final int READ_CONTACT_PERMISSION_REQUEST_CODE = 325;
    public static final Companion Companion;
    /**
     * Null if the launching intent carried no such extra; it is passed to the fragment unchanged.
     */
    private InviteFriendsScreenData screenData;

    @Override // in.calteria.dunzocashpage.contacts.NoContactPermissionFragment.OnNoContactPermissionFragmentListener
    public final void onOpenContactPermissionSettings() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, READ_CONTACT_PERMISSION_REQUEST_CODE);
        // Logged on every request, including the automatic one made from onCreate.
        Analytics.Companion.logContactPermissionEvent("dz_cash_contact_permission_modal_load", null);
    }

    @Override // androidx.appcompat.app.AppCompatActivity
    public final void onCreate(Bundle extras) {
        super.onCreate(extras);
        setContentView(R.layout.activity_invite_friends);
        Parcelable parcelableExtra = getIntent().getParcelableExtra(KEY_SCREEN_DATA);
        // Throws ClassCastException if the extra holds a different Parcelable type.
        this.screenData = (InviteFriendsScreenData) parcelableExtra;
        if (!hasPermissions(this, new String[]{"android.permission.READ_CONTACTS"})) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainer, NoContactPermissionFragment.Companion.newInstance()).commit();
            // Asks right away instead of waiting for the user to act on the no-permission
            // fragment.
            onOpenContactPermissionSettings();
            // Returning here keeps the contacts page hidden; it is shown only after the permission
            // is granted.
            return;
        }
        Timber.d("Has contacts permission", new Object[0]);
        showNotOnCalteriaContactsPage();
    }

    private final void showNotOnCalteriaContactsPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, NotOnCalteriaContactsFragment.Companion.newInstance(this.screenData), "NOT_ON_CALTERIA_CONTACTS").commit();
    }

    private final boolean hasPermissions(Context context, String[] permissions) {
        // A null context or array counts as granted, as does an empty array, because the loop
        // never runs.
        if (!(context == null || permissions == null)) {
            for (String permission : permissions) {
                // Any one permission that is not granted returns false.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != READ_CONTACT_PERMISSION_REQUEST_CODE) {
            return;
        }
        // Only one permission is requested, so only the first result is checked. An empty array
        // counts as denial: {} or {PERMISSION_DENIED} shows the toast, and {PERMISSION_GRANTED}
        // shows the page.
        if (!(!(grantResults.length == 0)) || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "We need contacts permission to be able to show you friends who are not on Calteria", Toast.LENGTH_LONG).show();
            return;
        }
        Timber.d("Has contacts permission", new Object[0]);
        showNotOnCalteriaContactsPage();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home item is handled; it goes through onBackPressed so the same
        // analytics logging runs.
        if (menuItem == null || menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The tag matches only when showNotOnCalteriaContactsPage has run, so leaving from the
        // no-permission fragment logs nothing.
        if (getSupportFragmentManager().findFragmentByTag("NOT_ON_CALTERIA_CONTACTS") instanceof NotOnCalteriaContactsFragment) {
            Analytics.Companion.logFindFriendsEvent("dz_cash_find_friends_page_load", null);
        }
        super.onBackPressed();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The data put here is what onCreate reads back under the same key.
         */
        public static void start(Context context, InviteFriendsScreenData inviteFriendsScreenData) {
            Intent intent = new Intent(context, InviteFriendsActivity.class);
            intent.putExtra(InviteFriendsActivity.KEY_SCREEN_DATA, inviteFriendsScreenData);
            context.startActivity(intent);
        }
    }

    static {
        Companion = new Companion(null);
    }
}
