package com.calteria.pojo;

/**
 * The data part of PayuLoadMoneyResponse. No code reads its fields.
 */
public class PayuLoadMoneyData {
}
