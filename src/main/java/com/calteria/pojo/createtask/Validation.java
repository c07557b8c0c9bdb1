/*
 * Holds two flags, servicability and mandatory, both false until set; the getters use the get
 * prefix rather than is.
 */
package com.calteria.pojo.createtask;

import java.io.Serializable;

public class Validation implements Serializable {

    private boolean servicability;
    private boolean mandatory;

    public boolean getServicability() {
        return servicability;
    }

    public void setServicability(boolean servicability) {
        this.servicability = servicability;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
