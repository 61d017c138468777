package com.firebase.geofire.common;

public final class R {

  private R() {
    // prevent instantiation
  }
}
