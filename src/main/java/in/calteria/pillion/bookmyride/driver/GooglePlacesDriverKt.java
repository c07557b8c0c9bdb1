package in.calteria.pillion.bookmyride.driver;

public final class GooglePlacesDriverKt {
  /**
   * Number of results which Google Places is supposed to return from
   * the total result of a query
   */
  private static final int MAX_SEARCH_RESULTS = 12;
}
