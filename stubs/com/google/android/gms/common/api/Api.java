// Stand-in for Play services' Api (the handle naming one Play services API); also called w5.a_2
// (its options type as w5.a_2.d_2, the no-options type as w5.a_2.d_2.c_2).
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }
}
