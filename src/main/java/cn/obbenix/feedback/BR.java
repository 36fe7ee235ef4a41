package cn.obbenix.feedback;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int complaintInfo = 2;

  public static final int detail = 3;

  public static final int viewModel = 4;
}
