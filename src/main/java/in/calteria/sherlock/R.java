package in.calteria.sherlock;

public final class R {

	private R() {
	}
}
