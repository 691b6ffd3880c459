// Stand-in for the DataEncoder built by com.google.firebase.encoders.json.JsonDataEncoderBuilder (Firebase encoders, not served here).
package la;

public final class d_2 implements ja.a_2 {
    public final e_2 a;

    public d_2(e_2 builder) {
        this.a = builder;
    }
}
