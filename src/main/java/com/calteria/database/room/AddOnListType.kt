/*
 * Carries the generic ArrayList<AddOn> type for Gson deserialisation.
 */
package com.calteria.database.room

import com.calteria.pojo.sku.AddOn
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AddOnListType : TypeToken<ArrayList<AddOn>>()
