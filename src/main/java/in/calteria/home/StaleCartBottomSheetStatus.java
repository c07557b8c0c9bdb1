/*
 * Defines three constants telling whether a sheet exists and was shown.
 */
package in.calteria.home;

public enum StaleCartBottomSheetStatus {
    INSTANTIATED_AND_SHOWING,
    INSTANTIATED_AND_SHOWED,
    NOT_INSTANTIATED
}
