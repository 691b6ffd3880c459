// Stand-in for com.google.firebase.abt.AbtException (Firebase A/B Testing, not served here).
package z9;

public final class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
