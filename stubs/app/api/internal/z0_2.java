// Stand-in for the Play services service registration type a ClientRegistration holds (app.api.internal.z0_2).
package app.api.internal;

public final class z0_2 {
}
