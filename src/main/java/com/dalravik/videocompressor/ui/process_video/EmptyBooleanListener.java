/*
 * Receives an ad-load result as a boolean and ignores it.
 */
package com.dalravik.videocompressor.ui.process_video;

import ads.AdLoader;

public final class EmptyBooleanListener implements AdLoader.Listener {
    @Override
    public void onResult(boolean flag) {
    }
}
