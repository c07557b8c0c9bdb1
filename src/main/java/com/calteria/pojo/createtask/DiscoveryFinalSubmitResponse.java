/*
 * Extends SamplingTaskResponse with a DiscoveryFinalSubmitData in data and a RainBlockerData in
 * errorData. These are separate fields, so code reading them should null-check each one and not
 * assume only one is set.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.RainBlockerData;
import com.calteria.pojo.SamplingTaskResponse;

public class DiscoveryFinalSubmitResponse extends SamplingTaskResponse {
    private DiscoveryFinalSubmitData data;
    private RainBlockerData errorData;

    public DiscoveryFinalSubmitData getData() {
        return data;
    }

    public void setData(DiscoveryFinalSubmitData data) {
        this.data = data;
    }

    public RainBlockerData getErrorData() {
        return errorData;
    }

    public void setErrorData(RainBlockerData errorData) {
        this.errorData = errorData;
    }
}
