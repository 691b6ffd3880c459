/*
 * Decides whether a save goes on to render once the fragment's showAdThen step reports back. It
 * opens the render screen with the fragment's pending renderModel, or else sends the user to the
 * pro screen.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.media.util.AdManager;
import app.model.FFmpegJob;

public final class TrimPermissionCallback extends Lambda implements Function1 {
    public final TrimVideoFragment fragment;

    public TrimPermissionCallback(TrimVideoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The render is allowed if the Boolean argument is true, the device is online, or the user
        // is pro. A null renderModel quietly does nothing.
        if (((Boolean) obj).booleanValue() || AdManager.isNetworkConnected(this.fragment.requireContext()) || this.fragment.isProUser()) {
            TrimVideoFragment trimVideoFragment = this.fragment;
            FFmpegJob renderModel = trimVideoFragment.renderModel;
            if (renderModel != null) {
                trimVideoFragment.openRenderActivity(renderModel);
            }
        } else {
            this.fragment.launchProActivity();
        }
        return Unit.INSTANCE;
    }
}
