package com.calteria.pojo;

/**
 * Body of the PayU transaction create call. The field names are the JSON keys.
 */
public class PayuCreateTransactionRequest {
    public String option_id;
    public String task_id;
    public String parentTaskId;
    public double amount;
    public String type;
    public String provider;
}
