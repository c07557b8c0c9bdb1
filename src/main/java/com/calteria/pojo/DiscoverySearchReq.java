package com.calteria.pojo;

import java.io.Serializable;

/**
 * Request body of the discovery flow's search call.
 */
public class DiscoverySearchReq implements Serializable {
}
