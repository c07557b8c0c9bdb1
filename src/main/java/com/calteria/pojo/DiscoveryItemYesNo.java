/*
 * A discovery item that adds only a yesNoType string.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class DiscoveryItemYesNo extends DiscoveryItem implements Serializable {
   public String yesNoType;
}
