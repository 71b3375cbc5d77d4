package com.ixvaza;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.openpay.mpos";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "openpayGms";

  public static final int VERSION_CODE = 52;

  public static final String VERSION_NAME = "1.5.11";

  public static final boolean IS_QA = false;

  public static final boolean IS_CERT = false;

  public static final boolean IS_PREPROD = false;

  public static final boolean IS_SANDBOX = false;

  public static final boolean IS_RELEASE = true;

  public static final boolean IS_DEXGUARDED = false;

  public static final String FLAVOR_PLATFORM = "gms";

  public static final String FLAVOR_MPOS_APP = "openpay";
}
