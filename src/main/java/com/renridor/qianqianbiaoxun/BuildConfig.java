package com.renridor.qianqianbiaoxun;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renridor.qianqianbiaoxun";
  public static final String BUILD_TYPE = "release";
  public static final String OAK="YOUR_OAK";
  public static final String UTSVersion = "38353138303742";
  public static final int VERSION_CODE = 125;
  public static final String VERSION_NAME = "1.2.5";
}
