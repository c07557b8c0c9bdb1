package com.calteria.pojo;

import java.io.Serializable;

/**
 * Response of the discovery flow's initial data and search calls.
 */
public class DiscoveryResponse implements Serializable {
}
