/*
 * Serializable base whose urlIndex is transient, so serialization skips it and a deserialized copy
 * reads it back as 0.
 */
package com.calteria.pojo.createtask;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    public transient int urlIndex=0;

}
