// Stands in for the continuation of FirebaseRemoteConfig.activate() (Firebase is not served here): it answers whether a fetched config was there to activate (with no server, never).
package j5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import xa.f_2;

public final class b_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final Task<f_2> fetchedTask;

    public b_2(wa.b_2 remoteConfig, Task<f_2> fetchedTask, Task<f_2> activatedTask) {
        this.fetchedTask = fetchedTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> completed) {
        return Tasks.forResult(fetchedTask.isSuccessful() && fetchedTask.getResult() != null);
    }
}
