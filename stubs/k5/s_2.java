// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler (Google DataTransport, not served here).
package k5;

public interface s_2 {
    void a(e5.q_2 transportContext, int attemptNumber);
}
