// Stand-in for a source of an unknown library that app/ffmpeg/ConsentCallbacks reaches (not served here).
package media;

public final class PlayerSource {
    public static final class Entry {
        public String key;
        public Config config;
    }

    public static final class Config {
        public Object value;
    }
}
