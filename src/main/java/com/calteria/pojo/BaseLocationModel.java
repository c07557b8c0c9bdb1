package com.calteria.pojo;

/**
 * The location DeeplinkDataRequest carries; setLocation writes it into the map through Gson.
 */
public class BaseLocationModel {
}
