package cn.obbenix.manager;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.obbenix.manager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "stable";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "1.1.1";
  public static final String API_HOST = "https://app.example/";
}
