// Stands in for ExoPlayer 2.11's SphericalGLSurfaceView (2.19 keeps these private): its SurfaceTexture, its Surface and
// the video component it shows on.
package exoplayer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SphericalGLSurfaceView {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Object videoComponent;
}
