/*
 * Permission rationale variant that passes an empty message and a null final argument to the base
 * class. It keeps its own copies of the activity and request code, and the overridden getters
 * return those.
 */
package in.calteria.permissionutil;

import android.app.Activity;

public final class NoRationale extends PermissionRationalType {
    private final Activity context;
    private final int requestCode;

    public NoRationale(Activity context, int requestCode) {
        super(context, "", requestCode, null);
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public Activity getContext() {
        return this.context;
    }

    @Override
    public int getRequestCode() {
        return this.requestCode;
    }
}
