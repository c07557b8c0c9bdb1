/*
 * Receives the UPI app the user picked, or a cancel notice.
 */
package app.payment;

import com.calteria.payment.v2.http.response.UPIApp;

public interface UpiAppListener {

    void onAppSelected(UPIApp upiApp);

    void onCancel();
}
