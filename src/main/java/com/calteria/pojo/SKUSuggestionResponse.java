/*
 * Adds a list of SKUDataModel entries to BaseResponse. The list is null until set, not empty.
 */
package com.calteria.pojo;

import java.util.ArrayList;

public class SKUSuggestionResponse extends BaseResponse{

    ArrayList<SKUDataModel> data;

    public ArrayList<SKUDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<SKUDataModel> data) {
        this.data = data;
    }
}
