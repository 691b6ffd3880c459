// Stand-in for com.google.android.datatransport.Encoding (Google DataTransport, not served here).
package b5;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
