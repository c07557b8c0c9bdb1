/*
 * Empty serializable base type that landing data classes extend.
 */
package com.calteria.pojo.profile;

import java.io.Serializable;

public class BaseLandingData implements Serializable {

}
