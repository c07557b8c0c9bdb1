package in.calteria.homepage.components.state;

// helps identify the type of transition, new to old, old to new etc
public enum HomeAbContextChangeType {

    /**
     * Each name reads as previous then next configuration, matching the transition it labels.
     */
    OLD_TO_NEW,
    NEW_TO_OLD,
    OLD_TO_OLD,
    NEW_TO_NEW;

}
