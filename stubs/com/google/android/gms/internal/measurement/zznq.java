// Stands in for the measurement SDK's flag accessors (play-services-measurement is not served here): no flag server, so
// every flag keeps its off value.
package com.google.android.gms.internal.measurement;

public final class zznq {
    public static boolean zzl() {
        return false;
    }

    public static long zzy() {
        return 0L;
    }
}
