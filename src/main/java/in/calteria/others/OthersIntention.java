/*
 * Common base type for every intention the others form emits.
 */
package in.calteria.others;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OthersIntention {
	protected OthersIntention() {
	}

	/**
	 * Marker constructor only delegates, so subclasses can call it with null.
	 */
	public OthersIntention(DefaultConstructorMarker marker) {
		this();
	}
}
