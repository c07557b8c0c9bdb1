/*
 * Immutable response holding an ETA string and a ttl inside a nested data object. The outer
 * constructor rejects a null data argument.
 */
package com.calteria.pojo;

import kotlin.jvm.internal.Intrinsics;

public final class PollingEtaResponse extends BaseResponse
{

    private final com.calteria.pojo.PollingEtaResponse.PollingEtaResponseData data;

    public final com.calteria.pojo.PollingEtaResponse.PollingEtaResponseData getData() {
        return this.data;
    }

    public PollingEtaResponse(com.calteria.pojo.PollingEtaResponse.PollingEtaResponseData data) {
        super();
        // Throws before the assignment when data is null, so getData never returns null for an
        // instance built through this constructor.
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
    }

    public static final class PollingEtaResponseData {
        private final String etaString;
        private final long ttl;

        public final String getEtaString() {
            return this.etaString;
        }

        public final long getTtl() {
            return this.ttl;
        }

        /**
         * Unlike the outer constructor, this one does not check etaString for null.
         */
        public PollingEtaResponseData(String etaString, long ttl) {
            this.etaString = etaString;
            this.ttl = ttl;
        }
    }
}
