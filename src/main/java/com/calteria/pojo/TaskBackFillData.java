/*
 * Holds a status, two ConvData conversations and a raw card structure map; only status and
 * suppConv have getters.
 */
package com.calteria.pojo;

import java.util.HashMap;

public class TaskBackFillData {

    private String status;

    public String getStatus() {
        return status;
    }

    private ConvData suppConv;

    public ConvData getSuppConv() {
        return suppConv;
    }

    private ConvData usrPartConv;

    private HashMap cardStructure;
}
