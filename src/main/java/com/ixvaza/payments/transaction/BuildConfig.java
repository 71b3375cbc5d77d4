package com.ixvaza.payments.transaction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixvaza.payments.transaction";
  public static final String BUILD_TYPE = "sdkRelease";
}
