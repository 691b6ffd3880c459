/*
 * Bundles three unrelated callbacks behind one class, and each one casts `target` to the type it
 * needs. `apply` folds cursor rows into a map from a long id to a set of metadata entries.
 * `onActivityResult` opens a render or compress step on a fragment once an activity returns.
 * `onComplete` copies remote config values into ad settings after a fetch task, using fixed
 * fallbacks when there is no remote config instance.
 */
package app.player;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import transport.SQLiteEventStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.model.FFmpegJob;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdConfig;

import ui.converter.VideoConverterFragment;

/**
 * What `target` must be depends on the callback invoked: a Map for `apply`, a fragment for
 * `onActivityResult`, an AdConfig for `onComplete`. `kind` is read only in `onActivityResult`.
 */
public final class CallbackAdapter implements ActivityResultCallback<ActivityResult>, OnCompleteListener<Boolean>, SQLiteEventStore.Function {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        // Rows are read from the cursor's current position to its end. Column 0 is the id, and
        // columns 1 and 2 become the metadata strings.
        Map map = (Map) target;
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // The long id is boxed to a Long, so the map must be keyed by Long for rows with the
            // same id to share one set. A new set is created the first time an id appears.
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
        }
        // The grouping is left in `map`, and the return value is always null.
        return null;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Kind 0 expects a TrimVideoFragment and any other kind expects a VideoConverterFragment;
        // a mismatch throws ClassCastException at the cast.
        switch (kind) {
            case 0: {
                TrimVideoFragment fragment = (TrimVideoFragment) target;
                // Renders only when `isAdded()` is true. Kind 0 also skips a null model; the other
                // kind passes `compressModels` as it is.
                if (fragment.isAdded()) {
                    FFmpegJob model = fragment.renderModel;
                    if (model != null) {
                        fragment.openRenderActivity(model);
                    }
                }
                break;
            }
            default: {
                VideoConverterFragment fragment = (VideoConverterFragment) target;
                if (fragment.isAdded()) {
                    fragment.openCompressor(fragment.compressModels);
                }
                break;
            }
        }
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        AdConfig config = (AdConfig) target;
        // Fields are updated only when `task.isSuccessful()` is true; otherwise they keep their previous
        // values.
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = config.remoteConfig;
            // Each fallback applies only when `remoteConfig` is null, for example 15 here and 4
            // for the ad count; with a config present, the fetched value is used.
            config.timeShowFullAd = remoteConfig != null ? (int) remoteConfig.getLong("key_time_show_full_ad") : 15;
            if (remoteConfig != null) {
                remoteConfig.getBoolean("key_prod_year");
            }
            config.nativeLanguage = remoteConfig != null ? remoteConfig.getBoolean("key_native_lang") : true;
            config.useCollapseBanner = remoteConfig != null ? remoteConfig.getBoolean("bvc_use_collapse_banner") : false;
            config.showFullScreen = remoteConfig != null ? remoteConfig.getBoolean("bvc_show_full_screen") : false;
            config.useBannerHomeId = remoteConfig != null ? remoteConfig.getBoolean("bvc_use_banner_home_id") : false;
            config.showProdAfterAd = remoteConfig != null ? remoteConfig.getBoolean("bvc_key_prod_after_ad") : false;
            config.showInterAfterProd = remoteConfig != null ? remoteConfig.getBoolean("bvc_show_inter_after_prod") : false;
            config.countShowAd = remoteConfig != null ? remoteConfig.getLong("bvc_key_count_show_ad") : 4L;
            String prodSubId;
            if (remoteConfig != null) {
                // A key with no value yields an empty string, not null.
                prodSubId = remoteConfig.getString("bvc_prod_sub_id");
            } else {
                prodSubId = null;
            }
            // Since `getString` returns a non-null value, the fallback id is used only when there
            // is no config instance, and an empty fetched string is stored as it is.
            config.prodSubId = prodSubId == null ? "sub_1_year_42023" : prodSubId;
            config.useProdAll = remoteConfig != null ? remoteConfig.getBoolean("bvc_use_prod_all") : false;
            config.useYearUs = remoteConfig != null ? remoteConfig.getBoolean("bvc_use_year_us") : true;
            // Short-circuiting gives false when `remoteConfig` is null, the same default as the
            // ternaries above.
            config.proAfterSave = remoteConfig != null && remoteConfig.getBoolean("bvc_pro_after_save");
        }
    }
}
