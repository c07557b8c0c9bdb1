/*
 * A widget model for the store info header, with text, offer and separator flags.
 */
package app.home;

import in.calteria.home.http.OfferInfo;
import json.adapters.WidgetModel;

public interface StoreInfo2 extends WidgetModel {

    String etaText();

    OfferInfo freeDeliveryInfo();

    OfferInfo offerInfo();

    String headerText();

    String ratingText();

    String distanceText();

    String imgUrl();

    String storeDzid();

    boolean showSeparatorOne();

    boolean showSeparatorTwo();
}
