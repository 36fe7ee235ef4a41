package cn.obbenix.camerax;

/** The data-binding variable ids (BR) of the camerax layouts that declare variables. */
public class BindingVariables {
  public static final int _all = 0;

  public static final int location = 1;

  public static final int viewModel = 2;
}
