// Stand-in for com.google.android.datatransport.cct.internal.LogResponse (Google DataTransport, not served here).
package d5;

public final class m_2 {
    /** Milliseconds to wait before the next request. */
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
