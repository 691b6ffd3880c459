package engine.core;

import java.util.Objects;

/**
 * Blocks on the reference queue and passes each collected reference to cleanupActiveReference. The
 * loop ends when the thread is interrupted.
 */
public class ReferenceQueueCleaner implements Runnable {
  public final ActiveResources activeResources;

  public ReferenceQueueCleaner(ActiveResources activeResources) {
    this.activeResources = activeResources;
  }

  @Override
  public void run() {
    ActiveResources local = activeResources;
    Objects.requireNonNull(local);
    while (true) {
      try {
        ActiveResources.ResourceWeakReference ref =
                (ActiveResources.ResourceWeakReference) local.resourceReferenceQueue.remove();
        local.cleanupActiveReference(ref);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }
}
