// Stands in for an unidentified library type that GifEncoder.drawFrame draws on; only draw(x, y) is called.
package app.util;

public interface FrameCanvas {
    void draw(float x, float y);
}
