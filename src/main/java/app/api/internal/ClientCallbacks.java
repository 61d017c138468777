/*
 * Empty interface; the sign-in case of DispatchRunnable casts its instances to e0_2.
 */
package app.api.internal;

public interface ClientCallbacks {

}
