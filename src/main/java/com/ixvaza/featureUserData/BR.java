package com.ixvaza.featureUserData;

/**
 * Property ids of this module's bindings: 0 stands for every property, the variables follow
 * alphabetically.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
