/*
 * Request body filled only through setters, since no getters are declared. access_token starts
 * null and source starts as "userApp", and source has no setter, so it keeps that value.
 * load_amount and total_debit_amount are primitive doubles, so they are 0.0 when their setters are
 * never called.
 */
package com.calteria.pojo;

public class PaytmLoadMoneyRequest
{
    private String access_token = null;
    private String is_auto_debit;
    private String source = "userApp";
    private double load_amount;
    private String option_id;
    private double total_debit_amount;
    private String task_id;

    public PaytmLoadMoneyRequest()
    {
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    public void setIs_auto_debit(String is_auto_debit)
    {
        this.is_auto_debit = is_auto_debit;
    }

    public void setLoad_amount(double load_amount)
    {
        this.load_amount = load_amount;
    }

    public void setOption_id(String option_id)
    {
        this.option_id = option_id;
    }

    public void setTask_id(String task_id)
    {
        this.task_id = task_id;
    }

    public void setTotal_debit_amount(double total_debit_amount)
    {
        this.total_debit_amount = total_debit_amount;
    }
}
