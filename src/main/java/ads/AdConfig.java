package ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Ad and paywall settings from Firebase Remote Config. app.player.CallbackAdapter fills them when the
 * fetch of {@link #remoteConfig} completes; until then each keeps the value it has with no remote config.
 */
public final class AdConfig {
    public FirebaseRemoteConfig remoteConfig;
    /** Seconds that must pass between two interstitials ("key_time_show_full_ad"). */
    public int timeShowFullAd = 15;
    public boolean nativeLanguage = true;
    public boolean useCollapseBanner;
    public boolean showFullScreen;
    public boolean useBannerHomeId;
    public boolean showProdAfterAd;
    public boolean showInterAfterProd;
    public long countShowAd = 4L;
    public String prodSubId = "sub_1_year_42023";
    public boolean useProdAll;
    public boolean useYearUs = true;
    /** "bvc_pro_after_save": the paywall opens when an editor saves. */
    public boolean proAfterSave;
}
