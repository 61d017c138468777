// Stand-in for Play services' Scope (an OAuth scope).
package com.google.android.gms.common.api;

public final class Scope {
}
