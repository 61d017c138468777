// Stand-in for Play services' BasePendingResult (a result still to come).
package com.google.android.gms.common.api.internal;

public abstract class BasePendingResult<R> extends w5.f_2 {
}
