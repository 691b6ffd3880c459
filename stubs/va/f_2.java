// Stand-in for com.google.firebase.platforminfo.LibraryVersionComponent (Firebase common, not served here).
package va;

public final class f_2 {
    private f_2() {
    }

    /** LibraryVersionComponent.VersionExtractor. */
    public interface a_2<T> {
        String d(T context);
    }
}
