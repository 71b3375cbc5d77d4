package com.ixvaza.mpossdk;

final public class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_RELEASE = true;
  public static final boolean IS_SANDBOX = false;
  public static final boolean IS_PREPROD = false;
  public static final boolean IS_QA = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixvaza.mpossdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "openpay";
  public static final String INVOCATION_INTENTS_PREFIX = "openpay";
  public static final String contentProviderName = "openpay.fileProvider";
  public static final String fcmIndigitallConfigApiKey = "";
  public static final String fcmIndigitallConfigSenderId = "";
  public static final String fcmIndigitallConfigUrlDeviceApi = "";
  public static final String playIntegrityProjectId = "";
  public static final boolean IS_SDK_BAJIO = false;
  public static final boolean IS_SDK_BANCOR = false;
  public static final boolean IS_SDK_BANCO_MACRO_WALLET = false;
  public static final boolean IS_SDK_BANCO_NEUQUEN = false;
  public static final boolean IS_SDK_CABAL = false;
  public static final boolean IS_SDK_CLUB_ALVI = false;
  public static final boolean IS_SDK_COMPRA_AQUI = false;
  public static final boolean IS_SDK_FIRSTDATA = false;
  public static final boolean IS_SDK_ITAU = false;
  public static final boolean IS_SDK_MEDIANET = false;
  public static final boolean IS_SDK_MIO = false;
  public static final boolean IS_SDK_OPENPAY = true;
  public static final boolean IS_SDK_OPENPAYCO = false;
  public static final boolean IS_SDK_PUNTOCLAVE = false;
  public static final boolean IS_SDK_SANTANDER = false;
  public static final boolean IS_SDK_UALAMX = false;
  public static final boolean IS_SDK_VENDEMAS = false;
  public static final boolean IS_SDK_XPAY = false;
  public static final boolean IS_SDK_WAPA = false;
}
