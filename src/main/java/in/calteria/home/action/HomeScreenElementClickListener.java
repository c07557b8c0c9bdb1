/*
 * Callback that receives an action, a label and a string map of event metadata.
 */
package in.calteria.home.action;

import java.util.Map;

public interface HomeScreenElementClickListener {
    void onItemClicked(HomeScreenAction homeScreenAction, String label, Map<String, String> eventMeta);
}
