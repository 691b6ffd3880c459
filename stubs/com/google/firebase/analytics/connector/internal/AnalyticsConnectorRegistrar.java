// Stands in for com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar (Firebase is not served here).
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    /** The connector factory. There is no Firebase app on this build, so no connector is made. */
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
