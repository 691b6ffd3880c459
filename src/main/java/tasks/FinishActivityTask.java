package tasks;

import android.app.Activity;

/**
 * Closes a player screen once its closing reveal has ended (PlayVideoActivity, AVIPlayer).
 */
public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
