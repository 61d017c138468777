// Stand-in for Play services' LocationServices; also called w6.e_2 (a = API).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> a = new Api<>();

    private LocationServices() {
    }
}
