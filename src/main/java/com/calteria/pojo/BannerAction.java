package com.calteria.pojo;

/**
 * An action of an Android banner (AndroidBannerInfo.actions and bannerActions). No code reads its fields.
 */
public class BannerAction {
}
