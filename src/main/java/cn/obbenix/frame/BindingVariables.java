package cn.obbenix.frame;

/** The data-binding variable ids (BR) of the frame layouts that declare variables. */
public class BindingVariables {
  public static final int _all = 0;

  public static final int departmentDetail = 1;
}
