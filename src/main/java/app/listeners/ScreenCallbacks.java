/*
 * Callbacks a screen gets on refresh, attach and detach, each passed the flow data, plus a way to
 * report the screen's name.
 */
package app.listeners;

import payment.PaytmInvokeFlowData;

public interface ScreenCallbacks {
    public void onRefresh(PaytmInvokeFlowData paytmInvokeFlowData);
    public void onAttach(PaytmInvokeFlowData paytmInvokeFlowData);
    public void onDetach(PaytmInvokeFlowData paytmInvokeFlowData);
    public String getScreenName();
}
