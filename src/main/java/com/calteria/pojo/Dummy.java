package com.calteria.pojo;

/**
 * Holds no fields, so it is sent as an empty JSON object where an endpoint needs a body.
 */
public class Dummy {
}
