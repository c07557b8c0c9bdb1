package com.calteria.pojo;

import java.io.Serializable;

/**
 * One suggestion of the discovery flow's suggest call.
 */
public class SKUDataModel implements Serializable {
}
