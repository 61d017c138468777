package com.google.android.play.core.client;

public final class R {
  private R() {
    // Prevent instantiation
  }

  /**
   * Style resource utility
   */
  public static final class style {
    public static final int Theme_PlayCore_Transparent = 2132017868;
  }
}
