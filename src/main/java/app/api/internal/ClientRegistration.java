/*
 * Immutable holder pairing a service object with an API version number and a feature object, all
 * fixed at construction.
 */
package app.api.internal;

public final class ClientRegistration {
    public final z0_2 service;
    public final int apiVersion;
    public final w5.d_2 feature;

    public ClientRegistration(z0_2 service, int apiVersion, w5.d_2 feature) {
        this.service = service;
        this.apiVersion = apiVersion;
        this.feature = feature;
    }
}
