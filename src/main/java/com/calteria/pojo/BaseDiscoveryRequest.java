package com.calteria.pojo;

import java.io.Serializable;

/**
 * Base of the discovery flow's request bodies.
 */
public class BaseDiscoveryRequest implements Serializable {
}
