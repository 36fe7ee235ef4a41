package cn.obbenix.manager;

public class BR {
  public static final int _all = 0;

  public static final int item = 6;
}
