/*
 * Declares three void, no-argument callbacks that an implementer must handle.
 */
package in.calteria.home;

public interface StaleCartBottomSheetCallbacks {
    void chooseOrAddAnotherAddressClicked();

    void clearCartAndProceedClicked();

    void dismissStaleCartBottomSheet();
}
