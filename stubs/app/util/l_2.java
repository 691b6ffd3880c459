// Stands in for an unidentified library type that GifEncoder.drawFrame draws on; only d(x, y) is called.
package app.util;

public interface l_2 {
    void d(float x, float y);
}
