/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.calteria.pojo;

public class ContactForLocationData {
}
