/*
 * Serializable holder of an order array, CTOFInstruction values keyed by string, and package data.
 * Nothing here ties the entries in order to the keys in instructions; each field is set and read
 * on its own.
 */
package com.calteria.pojo.createtask;

import java.io.Serializable;
import java.util.HashMap;

public class CTOFData implements Serializable {
    private String[] order;
    /**
     * A HashMap, so the keys carry no order of their own.
     */
    private HashMap<String, CTOFInstruction> instructions;
    private DiscoveryFinalSubmitData.PackageData packageData;

    public String[] getOrder() {
        return order;
    }

    public DiscoveryFinalSubmitData.PackageData getPackageData() {
        return packageData;
    }

    public void setPackageData(DiscoveryFinalSubmitData.PackageData packageData) {
        this.packageData = packageData;
    }

    public void setOrder(String[] order) {
        this.order = order;
    }

    public HashMap<String, CTOFInstruction> getInstructions() {
        return instructions;
    }

    public void setInstructions(HashMap<String, CTOFInstruction> instructions) {
        this.instructions = instructions;
    }
}
