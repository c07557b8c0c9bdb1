package com.calteria.pojo;

/**
 * The image urls of an Android banner (AndroidBannerInfo.urls). No code reads its fields.
 */
public class AndroidBannerUrls {
}
