/*
 * Gson type token that captures List<SchedularData>, so the list element type survives erasure.
 */
package com.calteria.utils;

import com.calteria.pojo.SchedularData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class KitchenContainerUtils$2 extends TypeToken<List<SchedularData>> {

    public KitchenContainerUtils$2() {
    }
}
