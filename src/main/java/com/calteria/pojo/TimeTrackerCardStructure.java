package com.calteria.pojo;

import java.io.Serializable;

/**
 * The cards object of a time tracker. No field of it is read, so it holds none.
 */
public class TimeTrackerCardStructure implements Serializable {
}
