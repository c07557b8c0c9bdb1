package com.calteria.pojo;

import java.io.Serializable;

/**
 * Response of the discovery flow's fast ETA and distance call.
 */
public class FastEtaResponse implements Serializable {
}
