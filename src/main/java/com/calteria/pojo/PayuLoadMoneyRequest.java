/*
 * Request body for loading an amount against a task_id and option_id, with a split_flow flag.
 */
package com.calteria.pojo;

public class PayuLoadMoneyRequest {
    private double load_amount;
    private String task_id;
    private String option_id;
    /**
     * split_flow starts as true, so a caller must call setSplit_flow(false) to send false.
     * load_amount, by contrast, starts at 0.0.
     */
    private boolean split_flow = true;

    public boolean isSplit_flow() {
        return split_flow;
    }

    public void setSplit_flow(boolean split_flow) {
        this.split_flow = split_flow;
    }

    public double getLoad_amount() {
        return load_amount;
    }

    public void setLoad_amount(double load_amount) {
        this.load_amount = load_amount;
    }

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
}
