package com.ixvaza.payments.transaction.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixvaza.payments.transaction.core";
  public static final String BUILD_TYPE = "sdkRelease";
  public static final Boolean IS_RELEASE = true;
  public static final String VERSION_NAME = "15.6.11-txSDK";
  public static final Integer VERSION_CODE = 14;
}
