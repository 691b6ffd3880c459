// Stands in for ExoPlayer 2.11's SphericalGLSurfaceView (2.19 keeps these private): m its SurfaceTexture, n its Surface, o the video component it shows on.
package z6;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class g_2 {
    public SurfaceTexture m;
    public Surface n;
    public Object o;
}
