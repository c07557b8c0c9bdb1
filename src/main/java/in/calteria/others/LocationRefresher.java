package in.calteria.others;

/**
 * Returns an updated location for a given location.
 */
public interface LocationRefresher {
	RedefinedLocation refreshLocation(RedefinedLocation location);
}
