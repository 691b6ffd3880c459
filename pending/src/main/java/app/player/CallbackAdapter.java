package app.player;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import l5.w_2;

import model.VideoItem;

import u8.i_2;

import ads.AdConfig;

import app.compress.CompressorFragment;

import xa.j_2;

/**
 * What `target` must be depends on the callback invoked: a Map for `apply`, a fragment for `b`, an
 * AdConfig for `onComplete`. `kind` is read only in `b`.
 */
public final class CallbackAdapter implements androidx.activity.result.b_2, u8.d_2, w_2.b_2 {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Groups cursor rows by column 0, adding one entry per row built from columns 1 and 2. An
     * empty cursor leaves the map untouched.
     */
    @Override
    public Object apply(Object value) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // `id` autoboxes to Long, so map keys must be Long for the lookup to match.
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new w_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public void b(Object object) {
        switch (kind) {
            case 0: {
                TrimVideoFragment fragment = (TrimVideoFragment) target;
                // Reloads only when `M()` is true. Kind 0 also skips a null video; the other kind
                // passes `selectedVideo` as it is.
                if (fragment.M()) {
                    VideoItem video = fragment.selectedVideo;
                    if (video != null) {
                        fragment.loadVideo(video);
                    }
                }
                break;
            }
            default: {
                CompressorFragment fragment = (CompressorFragment) target;
                if (fragment.M()) {
                    fragment.loadVideo(fragment.selectedVideo);
                }
                break;
            }
        }
    }

    @Override
    public void onComplete(i_2 task) {
        AdConfig config = (AdConfig) target;
        // Fields are updated only when `task.m()` is true; otherwise they keep their previous
        // values.
        if (task.m()) {
            wa.b_2 remoteConfig = config.remoteConfig;
            // With no `remoteConfig`, each field takes the literal after the colon: 15, true,
            // false or 4.
            config.timeShowFullAd = remoteConfig != null ? (int) remoteConfig.b("key_time_show_full_ad") : 15;
            if (remoteConfig != null) {
                // The result is discarded; only the call itself happens.
                remoteConfig.a("key_prod_year");
            }
            config.nativeLanguage = remoteConfig != null ? remoteConfig.a("key_native_lang") : true;
            config.useCollapseBanner = remoteConfig != null ? remoteConfig.a("bvc_use_collapse_banner") : false;
            config.showFullScreen = remoteConfig != null ? remoteConfig.a("bvc_show_full_screen") : false;
            config.useBannerHomeId = remoteConfig != null ? remoteConfig.a("bvc_use_banner_home_id") : false;
            config.showProdAfterAd = remoteConfig != null ? remoteConfig.a("bvc_key_prod_after_ad") : false;
            config.showInterAfterProd = remoteConfig != null ? remoteConfig.a("bvc_show_inter_after_prod") : false;
            config.countShowAd = remoteConfig != null ? remoteConfig.b("bvc_key_count_show_ad") : 4L;
            String prodSubId;
            if (remoteConfig != null) {
                j_2 handler = remoteConfig.g;
                // Looks in `handler.c` first, then `handler.d`; a miss in both yields an empty
                // string, not null.
                prodSubId = j_2.d(handler.c, "bvc_prod_sub_id");
                if (prodSubId != null) {
                    handler.a("bvc_prod_sub_id", j_2.b(handler.c));
                } else {
                    prodSubId = j_2.d(handler.d, "bvc_prod_sub_id");
                    if (prodSubId == null) {
                        j_2.e("bvc_prod_sub_id", "String");
                        prodSubId = "";
                    }
                }
            } else {
                prodSubId = null;
            }
            // `prodSubId` is null only when `remoteConfig` is null, so the fixed id is used only
            // then.
            config.prodSubId = prodSubId == null ? "sub_1_year_42023" : prodSubId;
            config.useProdAll = remoteConfig != null ? remoteConfig.a("bvc_use_prod_all") : false;
            config.useYearUs = remoteConfig != null ? remoteConfig.a("bvc_use_year_us") : true;
            if (remoteConfig != null) {
                remoteConfig.a("bvc_pro_after_save");
            }
        }
    }
}
