package in.calteria.others;

import c.e.b.f_2;

public abstract class OthersIntention {
	private OthersIntention() {
	}

	/**
	 * Subclasses pass null here. The argument is never read.
	 */
	public OthersIntention(f_2 marker) {
		this();
	}
}
