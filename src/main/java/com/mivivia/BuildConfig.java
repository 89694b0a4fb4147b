package com.mivivia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mivivia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Line_";
  public static final int VERSION_CODE = 360;
  public static final String VERSION_NAME = "3.6.0";
  public static final String CPZXHOST = "http://members.sample-estate.example/";
  public static final String HOST = "http://api.sample-estate.example/";
  public static final String NewHouseHost = "http://homes.sample-estate.example/Api/";
  public static final String RegisteHost = "http://notify.sample-estate.example/";
}
