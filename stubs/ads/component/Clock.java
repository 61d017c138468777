// Stand-in for the Play services Clock Google Mobile Ads reads the time from.
package ads.component;

public final class Clock {
}
