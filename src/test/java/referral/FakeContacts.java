/*
 * Test ContentProvider that answers any query on the phone-number content URI with the fixed rows
 * in ROWS and an empty cursor for any other URI, while ignoring writes. ReferralTest registers it
 * under the contacts authority, so the invite screen reads these rows as the phone's contacts.
 */
package referral;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/** The phone's address book for the invite-friends tests: names and numbers, one row per number. */
public class FakeContacts extends ContentProvider {
    /**
     * The four rows cover one person with one number, one person with two numbers, and one row
     * without a number. This is why ReferralTest expects two contacts on screen.
     */
    static final String[][] ROWS = {
        {"Ravi Kumar", "9000011111"}, {"Meera Iyer", "9000022222"}, {"Meera Iyer", "9000033333"}, {"No Number", null}};

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider was created, which lets Robolectric register
        // it.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The cursor's columns are whatever projection the caller asks for, but each row supplies
        // two values, name then number. MatrixCursor.addRow throws unless the projection has
        // exactly two columns, so callers must ask for those two in that order.
        MatrixCursor cursor = new MatrixCursor(projection);
        // This is a string prefix match, so URIs that extend the phone URI with a path or a query
        // also get the rows.
        if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
            for (String[] row : ROWS) {
                cursor.addRow(new Object[] {row[0], row[1]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
