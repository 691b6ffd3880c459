// Stand-in for com.google.android.datatransport.cct.internal.BatchedLogRequest (Google DataTransport, not served here).
package d5;

public class o_2 {
}
