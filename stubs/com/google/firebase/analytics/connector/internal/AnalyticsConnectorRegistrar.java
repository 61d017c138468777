// Stand-in for Firebase Analytics' connector registrar (the factory of the AnalyticsConnector component). The app's analytics
// go to the com.google.firebase.analytics stand-in, so there is no connector to make.
package com.google.firebase.analytics.connector.internal;

import components.DependencyContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(DependencyContainer container) {
        return null;
    }
}
