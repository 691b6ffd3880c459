// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig's internals (Firebase is not served here): b its executor, c and d its fetched and activated config caches.
package wa;

import java.util.concurrent.Executor;

import xa.e_2;

public class b_2 {
    public final Executor b;
    public final e_2 c;
    public final e_2 d;

    public b_2(Executor b, e_2 c, e_2 d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
