/*
 * Wraps a single drop-off Location in a public field, null until assigned.
 */
package com.calteria.pojo.sku.requests;

public class DropDetails {

    public Location location;

}
