package com.calteria.pojo.createtask;

import java.io.Serializable;

/**
 * A custom action of the order form. No field of it is read, so it holds none; Serializable, as
 * its holders are.
 */
public class CustomActionsV3 implements Serializable {
}
