// Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient (Firebase Remote Config, not served here); with no server nothing was ever fetched, so get() holds no container.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    /** The cached configs task. */
    public Task<?> cachedContainerTask;
    /** The file the configs are stored in. */
    public ConfigStorageClient storageClient;

    public Task<ConfigContainer> get() {
        return Tasks.forResult(null);
    }
}
