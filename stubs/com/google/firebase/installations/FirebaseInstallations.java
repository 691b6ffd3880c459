// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase installations, not on the class path here): lockGenerateFid its lock and doRegistrationOrRefresh(forceRefresh) its registration or refresh, both private there; there is no backend to reach.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public static final Object lockGenerateFid = new Object();

    public void doRegistrationOrRefresh(boolean forceRefresh) {
    }
}
