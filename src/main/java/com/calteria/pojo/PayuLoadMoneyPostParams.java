package com.calteria.pojo;

/**
 * One name=value pair of the form posted to the load-money page.
 */
public class PayuLoadMoneyPostParams {
    private final String param;
    private final String value;

    public PayuLoadMoneyPostParams(String param, String value) {
        this.param = param;
        this.value = value;
    }

    public String getParam() {
        return param;
    }

    public String getValue() {
        return value;
    }
}
