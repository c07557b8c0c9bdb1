/*
 * Submit-task response that adds a DiscoverySubmitTaskData payload and RainBlockerData error
 * details to SamplingTaskResponse.
 */
package com.calteria.pojo;

public final class DiscoverySubmitTaskResponse extends SamplingTaskResponse {

    /**
     * Starts as an empty DiscoverySubmitTaskData, so getData returns non-null unless setData(null)
     * is called; errorData stays null until it is set.
     */
    private DiscoverySubmitTaskData data = new DiscoverySubmitTaskData();
    private RainBlockerData errorData;

    public final DiscoverySubmitTaskData getData() {
        return data;
    }

    public final void setData(DiscoverySubmitTaskData data) {
        this.data = data;
    }

    public final RainBlockerData getErrorData() {
        return this.errorData;
    }

    public final void setErrorData(RainBlockerData rainBlockerData) {
        this.errorData = rainBlockerData;
    }
}
