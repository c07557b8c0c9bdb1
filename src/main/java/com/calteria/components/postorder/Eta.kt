package com.calteria.components.postorder

/**
 * The delivery ETA a DeliveryEtaComponent shows: its title and the expected time.
 */
data class Eta(val title: String?, val etaText: String?)
