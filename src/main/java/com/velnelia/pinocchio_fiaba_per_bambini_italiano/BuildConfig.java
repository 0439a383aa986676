package com.velnelia.pinocchio_fiaba_per_bambini_italiano;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.velnelia.pinocchio_fiaba_per_bambini_italiano";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.6";
  public static final int VERSION_CODE = 7;
}
