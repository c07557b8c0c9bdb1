/*
 * Request body with option_id, task_id and a boxed Double amount that stays null until set; fields
 * are package-private.
 */
package com.calteria.pojo;

public class SimplPaymentRequest {

    String option_id;
    Double amount;
    String task_id;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
