package com.belsalin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belsalin.salarjung";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "salarjung";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.2";

  public static final String fb_url = "https://www.facebook.com/examplemuseum/";
  public static final String fb_pageid = "";
  public static final String tenant_id = "58";
  public static final String tenant_name = "Riverside Gallery Audio Guide";
  public static final String tenant_name_deeplink = "salarjung";
  public static final String zipfolder = "/.salarjung";


  public static final String faq_link = "/page?id=4";

  public static final String about_us_link = "http://www.museum.example/General-info.html";


  public static final String apple_store_url = "https://itunes.apple.com/us/app/example-app/id0000000000";

  public static final String twitter_pageid = "examplemuseum";

  public static final String twitter_url = "https://twitter.com/examplemuseum";

  public static final String instagram_url = "https://www.instagram.com/examplemuseum/";

}
