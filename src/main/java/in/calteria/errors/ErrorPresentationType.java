/*
 * Five ways an error may be presented, from a toast to fullscreen or custom.
 */
package in.calteria.errors;

public enum ErrorPresentationType {
    TOAST, BOTTOM_SHEET, INLINE, FULLSCREEN, CUSTOM
}
