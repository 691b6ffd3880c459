// Stand-in for com.google.android.datatransport.cct.CctTransportBackend (Google DataTransport), whose members the served class keeps private: only what app/splash/NetworkTask reads.
package transport;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class CctTransportBackend {
    /** The request body encoder. */
    public DataEncoder dataEncoder;
    /** Read timeout in ms. */
    public int readTimeout = 40000;

    /** CctTransportBackend.HttpRequest: url, body, api key. */
    public static final class HttpRequest {
        public URL url;
        public BatchedLogRequest requestBody;
        public String apiKey;
    }

    /** CctTransportBackend.HttpResponse. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
