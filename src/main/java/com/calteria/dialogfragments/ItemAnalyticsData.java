package com.calteria.dialogfragments;

import java.io.Serializable;

/**
 * Analytics values passed to FinallyConfirmItem under "ANALYTICS_DATA" for its load event.
 */
public class ItemAnalyticsData implements Serializable {
    public String orderId;
    public String taskId;
    public String orderStatus;
    public String itemName;
    public String storeName;
    public String source;
}
