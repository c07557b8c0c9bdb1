package com.calteria.pojo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Base of the discovery entries (store, category, recommended, yes/no). The public fields are the
 * JSON keys; meta is left as the raw map Gson reads.
 */
public class DiscoveryItem implements Serializable {
    public String dzid;
    public String bgImageUrl;
    public String eta;
    public Double price;
    public HashMap meta;

    public HashMap getMeta() {
        return this.meta;
    }

    @Override
    public String toString() {
        return "DiscoveryItem{dzid='" + this.dzid + '\'' + ", meta=" + this.meta + '}';
    }
}
