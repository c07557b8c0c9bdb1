// Stand-in for the request base class of the SHIELD device-fingerprint SDK (com.calveria.android.* here),
// a closed SDK that no registry serves; the two requests kept in the tree extend it.
package com.calveria.android.request;

import java.util.HashMap;
import java.util.Map;

import shield.errors.ShieldError;

public abstract class ShieldRequest {

    public enum HttpMethod {
        GET, POST
    }

    public enum BodyType {
        JSON
    }

    public abstract void handleError(ShieldError error);

    public abstract void applyConfig(String config);

    public abstract HttpMethod getMethod();

    public abstract String getSiteId();

    public abstract String getPath();

    public abstract Map<String, Object> getParams();

    public abstract BodyType getBodyType();

    public abstract HashMap<String, String> getHeaders();

    public abstract String getAuthToken();

    public abstract String getReferer();
}
