package com.belnonor.verification.exceptions;

/**
 * To throw when permission is not granted.
 */

public class PermissionNotGrantedException extends Exception {

  private String permission;

  /**
   * Stores only the permission name; no message is set, so getMessage() returns null.
   */
  public PermissionNotGrantedException(String permission) {
    this.permission = permission;
  }

  public String getPermission() {
    return this.permission;
  }
}
