// Part of the stand-in for the PayU India SDK (com.payu.india:payu-sdk), a closed SDK that no registry
// serves: joins key=value pairs with '&', values URL-encoded as UTF-8.
package com.payu.india;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class PostDataEncoder {

    private final StringBuilder builder = new StringBuilder();

    PostDataEncoder add(String key, String value) {
        if (builder.length() > 0) {
            builder.append('&');
        }
        try {
            builder.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
