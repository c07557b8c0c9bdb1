/*
 * Callbacks for a permission bottom sheet: turning permission on, and dismissal.
 */
package in.calteria.homepage.bottomsheets;

public interface INotificationPermissionBottomSheetHandler {
    void turnOnPermission();

    void onDismiss();
}
