/*
 * Serializable holder for a card structure, a tracking header and a timestamp.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class TimeTrackerBackFill implements Serializable {

	private TimeTrackerCardStructure cards;
	private TaskTrackingHeader header;
	private long lastUpdated;
}
