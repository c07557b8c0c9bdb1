/*
 * Maps container type names to numeric codes and turns JSON strings into lists of container data
 * objects. getContainerType compares names case-insensitively. parseLocationList reads a JSON
 * array with org.json, and parseSimpleContainers uses Gson with a type token.
 */
package com.calteria.utils;

import com.calteria.pojo.LocationListContainerData;
import com.calteria.pojo.SimpleContainerData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class KitchenContainerUtils {

  /**
   * Unknown names return 0, and subType is never read. Example: "scheduler" returns 6. A null
   * containerType throws NullPointerException.
   */
  public static int getContainerType(String containerType, String subType) {
    if (containerType.equalsIgnoreCase("SIMPLE")) {
      return 1;
    }
    if (containerType.equalsIgnoreCase("SAVED_ADDRESSES")) {
      return 3;
    }
    if (containerType.equalsIgnoreCase("OPEN_TEXT_BOX")) {
      return 8;
    }
    if (containerType.equalsIgnoreCase("SCHEDULER")) {
      return 6;

    }
    if (containerType.equalsIgnoreCase("ITEM_CONFIRMATION")) {
      return 9;
    }
    if (containerType.equalsIgnoreCase("USER_QUERY_RESOLVED_FEEDBACK")) {
      return 10;
    }
    return 0;
  }

  public interface ContainerActionListener {

    void onSimpleAction(String parentId, String value, String type, String cta, String command);

    void onExtendedAction(String parentId, String extraData, String type, String cta, String action,
        String titleName);
  }

  /**
   * A parse error stops the loop and is only printed. Items added before it are kept, so bad input
   * can give a partial or empty list.
   */
  public static ArrayList parseLocationList(String meta) {
    ArrayList models = new ArrayList();
    try {
      JSONArray data = new JSONArray(meta);
      for (int i = 0; i < data.length(); i++) {
        models.add(LocationListContainerData.getObjectFromJson(data.getJSONObject(i)));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return models;
  }

  public static ArrayList parseSimpleContainers(String meta) {
    ArrayList models = new ArrayList();
    Type listType = new TypeToken<List<SimpleContainerData>>() {
    }.getType();
    Gson gson = new Gson();
    // Unlike parseLocationList, malformed JSON is not caught here, so its exception reaches the
    // caller.
    List<SimpleContainerData> list = gson.fromJson(meta, listType);
    // A null result, as Gson gives for empty input, yields an empty list. Null array entries are
    // skipped.
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i) != null) {
          models.add(list.get(i));
        }
      }
    }
    return models;
  }
}
