/*
 * Response for a task submission, adding its payload to the fields inherited from BaseResponse.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.BaseResponse;

public class SubmitTaskResponse extends BaseResponse {

    private SubmitTaskResponseData data;

    public SubmitTaskResponseData getData() {
        return data;
    }

    public void setData(SubmitTaskResponseData data) {
        this.data = data;
    }
}
