// Stand-in for Play services' Status (z = status code, C = its ConnectionResult).
package com.google.android.gms.common.api;

public final class Status {
    public int z;
    public v5.b_2 C;
}
