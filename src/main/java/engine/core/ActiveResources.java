/*
 * Tracks in-use resources by key through weak references, so memory can reclaim them while a
 * background thread notices each collection. activate records a resource. When its EngineResource
 * becomes unreachable, the queue hands the reference to ReferenceQueueCleaner, which calls
 * cleanupActiveReference to drop the entry and, when allowed, pass the retained resource to the
 * listener.
 */
package engine.core;

import android.os.Process;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps weak references to resources that are in active use and hands them back to the listener
 * once they are no longer referenced.
 */
public final class ActiveResources {
  public final boolean isCacheable;
  public final Map<Key, ResourceWeakReference> activeResources = new HashMap<>();
  public final ReferenceQueue<glide.EngineResource<?>> resourceReferenceQueue = new ReferenceQueue<>();
  /**
   * A single background-priority thread named glide-active-resources runs the queue cleaner, which
   * is the only task submitted to it here.
   */
  public final Executor executor =
      Executors.newSingleThreadExecutor(
          new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
              return new Thread(
                  new Runnable() {
                    @Override
                    public void run() {
                      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                      r.run();
                    }
                  },
                  "glide-active-resources");
            }
          });

  /**
   * listener must be set before any tracked resource is collected, because cleanupActiveReference
   * calls it without a null check.
   */
  public glide.EngineResource.ResourceListener listener;

  public ActiveResources(boolean isActiveResourceRetentionAllowed) {
    this.isCacheable = isActiveResourceRetentionAllowed;
    executor.execute(new ReferenceQueueCleaner(this));
  }

  public synchronized void activate(Key key, glide.EngineResource<?> resource) {
    ResourceWeakReference toPut =
        new ResourceWeakReference(key, resource, resourceReferenceQueue, isCacheable);

    // Activating a key that is already present replaces its entry. The old reference loses its
    // resource and referent, so a later cleanup of it cannot release that resource. For example,
    // activate(k, r1) then activate(k, r2) leaves only r2's reference in the map.
    ResourceWeakReference removed = activeResources.put(key, toPut);
    if (removed != null) {
      removed.resource = null;
      removed.clear();
    }
  }

  public void cleanupActiveReference(ResourceWeakReference ref) {
    Resource<?> resource;
    // The map update and the read of ref.resource happen under the lock, but the listener is
    // called after the lock is released.
    synchronized (this) {
      activeResources.remove(ref.key);

      if (!ref.isCacheable || ref.resource == null) {
        return;
      }
      resource = ref.resource;
    }
    glide.EngineResource<?> newResource =
        new glide.EngineResource<>(resource, true, false, ref.key, listener);
    listener.onResourceReleased(ref.key, newResource);
  }

  public static final class ResourceWeakReference extends WeakReference<glide.EngineResource<?>> {
    public final Key key;
    public Resource<?> resource;
    public final boolean isCacheable;

    public ResourceWeakReference(
        Key key,
        glide.EngineResource<?> referent,
        ReferenceQueue<? super glide.EngineResource<?>> queue,
        boolean isActiveResourceRetentionAllowed) {
      super(referent, queue);
      this.key = Objects.requireNonNull(key, "Argument must not be null");
      // The resource is kept only when the referent's isMemoryCacheable flag is set and retention is allowed.
      // Otherwise it is null, and cleanup only removes the map entry.
      this.resource = referent.isMemoryCacheable && isActiveResourceRetentionAllowed
          ? Objects.requireNonNull(referent.resource, "Argument must not be null")
          : null;
      isCacheable = referent.isMemoryCacheable;
    }
  }
}
