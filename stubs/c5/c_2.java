// Stand-in for com.google.android.datatransport.cct.CctTransportBackend (Google DataTransport, not served here): only what app/splash/NetworkTask reads.
package c5;

import java.net.URL;

public final class c_2 {
    /** The request body encoder. */
    public ja.a_2 a;
    /** Read timeout in ms. */
    public int g = 40000;

    /** CctTransportBackend.HttpRequest: url, body, api key. */
    public static final class a_2 {
        public URL a;
        public d5.o_2 b;
        public String c;
    }

    /** CctTransportBackend.HttpResponse. */
    public static final class b_2 {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public b_2(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
