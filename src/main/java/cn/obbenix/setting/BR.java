package cn.obbenix.setting;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int viewModel = 2;

  public static final int vm = 3;

  public static final int data = 4;
}
