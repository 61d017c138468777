// Stand-in for Google Mobile Ads' InitializationStatus (no mediation adapters, so nothing to report); also called adsinit.InitializationStatus.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
