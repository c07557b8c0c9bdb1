/*
 * Request body with a primitive double amount, which is 0.0 unless set, plus option_id and
 * task_id; it has setters only.
 */
package com.calteria.pojo;

public class PayuDebitRequest {
    private double amount;
    private String option_id;
    private String task_id;

    public PayuDebitRequest() {

    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
