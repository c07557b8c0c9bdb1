package com.calteria.pojo.sku.requests;

import java.io.Serializable;

/**
 * One item of a discovery final confirmation request.
 */
public class SkuProductRequestItem implements Serializable {
}
