package in.calteria.location;

/**
 * Unlike its siblings: public constructor, not final, so instances differ.
 */
public class FetchLocationTimeoutState extends AddressSelectionUiState {
   public FetchLocationTimeoutState() {
      super(null);
   }
}
