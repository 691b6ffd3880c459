package com.dalravik.videocompressor.ui.process_video;

import ads.BooleanListener;

/**
 * Callback that ignores the result, for callers that need none.
 */
public final class EmptyBooleanListener implements BooleanListener.Callback {
    @Override
    public void onResult(boolean b) {
    }
}
