/*
 * Marker interface with no members, used as getFaqs' response type.
 */
package com.calteria.faq.http;

public interface FaqResponse {

    }
