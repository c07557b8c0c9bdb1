package in.calteria.location;

import in.calteria.googleApi.http.response.TimingData;

/**
 * One place suggested for the text typed in the location search: its place id, name (primary
 * text), address (secondary text) and, for a store, its opening hours. Any of them may be null.
 */
public class LocationPrediction {
    public final String placeId;
    public final String primaryText;
    public final String secondaryText;
    public final TimingData timing;

    public LocationPrediction(String placeId, String primaryText, String secondaryText, TimingData timing) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.timing = timing;
    }
}
