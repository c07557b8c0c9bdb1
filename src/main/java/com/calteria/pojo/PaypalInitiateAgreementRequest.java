/*
 * Request body carrying a task id, an option id, an amount and a chrome version number, plus a
 * paypal_cmid value read from the application object when the request is built.
 */
package com.calteria.pojo;

import com.calteria.activities.ChatApplication;
import com.google.gson.annotations.SerializedName;

public class PaypalInitiateAgreementRequest {
    private String task_id;
    private String option_id;
    /**
     * This is a boxed Double, so amount stays null until setAmount is called, while chromeVersion
     * starts at 0.
     */
    private Double amount;

    @SerializedName("chrome_version")
    private int chromeVersion;

    /**
     * Read once by the field initializer during construction, with no accessor, so each instance
     * keeps the value it read at that moment.
     */
    private String paypal_cmid = ChatApplication.a().n;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public int getChromeVersion() {
        return chromeVersion;
    }

    public void setChromeVersion(int chromeVersion) {
        this.chromeVersion = chromeVersion;
    }
}
