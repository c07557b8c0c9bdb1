/*
 * Request body with toption_id, an amount and conv_id, each reached through a plain getter and
 * setter.
 */
package com.calteria.pojo;

public class SendPaymentCardRequest {

    private String toption_id;
    /**
     * This is a primitive double, so an unset amount is 0.0 rather than null.
     */
    private double amount;
    private String conv_id;


    public String getToption_id ()
    {
        return toption_id;
    }

    public void setToption_id (String toption_id)
    {
        this.toption_id = toption_id;
    }

    public double getAmount ()
    {
        return amount;
    }

    public void setAmount (double amount)
    {
        this.amount = amount;
    }

    public String getConv_id ()
    {
        return conv_id;
    }

    public void setConv_id (String conv_id)
    {
        this.conv_id = conv_id;
    }

    @Override
    public String toString()
    {
        // toString shows amount and conv_id but not toption_id.
        return "ClassPojo [amount = "+amount+", conv_id = "+conv_id+"]";
    }

}
