// Stand-in for com.google.firebase.encoders.EncodingException (Firebase encoders, not served here).
package ja;

public final class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
