/*
 * Base response with two separate payloads, a CTRepeatTaskDraft and a RepeatTaskInfo. Either can
 * be null, and nothing here requires both to be set.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.BaseResponse;

public class CTRepeatTaskResponse extends BaseResponse {
    private CTRepeatTaskDraft draft;
    private RepeatTaskInfo data;

    public CTRepeatTaskDraft getDraft() {
        return draft;
    }

    public void setDraft(CTRepeatTaskDraft draft) {
        this.draft = draft;
    }

    public RepeatTaskInfo getData() {
        return data;
    }

    public void setData(RepeatTaskInfo data) {
        this.data = data;
    }
}
