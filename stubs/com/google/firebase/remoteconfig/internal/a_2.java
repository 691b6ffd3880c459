// Stands in for Firebase Remote Config's ConfigFetchHandler (not served here): j its backoff durations in minutes, a_3 its FetchResponse.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public static class a_3 {
    }
}
