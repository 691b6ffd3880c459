/*
 * Groups several small callbacks in one class, with five shared instances that differ only in
 * `variant`. Only `createExtractors` reads `variant`: 2 gives an AMR extractor and every other
 * value an MP4 extractor. Purchase updates are only checked for a null result, the DRM callback
 * reports keys loaded, and `extract` returns the app's minimum SDK version as text.
 */
package app.splash;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.List;

public final class SplashDispatcher implements PurchasesUpdatedListener, Consumer<DrmSessionEventListener.EventDispatcher>, ExtractorsFactory, LibraryVersionComponent.VersionExtractor {

    /**
     * Shared constant instances, numbered 0 to 4 by their variant.
     */
    public static final SplashDispatcher VARIANT_0 = new SplashDispatcher(0);

    public static final SplashDispatcher VARIANT_1 = new SplashDispatcher(1);

    public static final SplashDispatcher VARIANT_2 = new SplashDispatcher(2);

    public static final SplashDispatcher VARIANT_3 = new SplashDispatcher(3);

    public static final SplashDispatcher VARIANT_4 = new SplashDispatcher(4);

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }

    @Override
    public Extractor[] createExtractors() {
        switch (variant) {
            case 2:
                return new Extractor[]{new AmrExtractor()};
            default:
                return new Extractor[]{new Mp4Extractor()};
        }
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion)
                : "";
    }

    @Override
    public void accept(DrmSessionEventListener.EventDispatcher dispatcher) {
        dispatcher.drmKeysLoaded();
    }

    public SplashDispatcher(int variant) {
        this.variant = variant;
    }

    /**
     * Selects the extractor in createExtractors; no other method reads it.
     */
    public final int variant;

}
