// Stand-in for com.google.android.datatransport.runtime.TransportContext (Google DataTransport, not served here), under the name app/ffmpeg/ConsentSuccessHandler uses.
package transport;

public final class TransportRequest {
}
