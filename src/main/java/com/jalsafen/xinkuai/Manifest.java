/*
 * Holds the custom push-service permission name as a compile-time constant.
 */
package com.jalsafen.xinkuai;

public final class Manifest {
  public static final class permission {
    public static final String xinkuai="getui.permission.GetuiService.com.cjzz.xinkuai";
  }
}
