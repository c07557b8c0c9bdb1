/*
 * Gson type token that captures List<TaskTypeContainerData>, so the element type survives erasure.
 */
package com.calteria.utils;

import com.calteria.pojo.TaskTypeContainerData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class KitchenContainerUtils$3 extends TypeToken<List<TaskTypeContainerData>> {

    public KitchenContainerUtils$3() {
    }
}
