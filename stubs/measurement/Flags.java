// Stands in for the measurement SDK's flag holder class (play-services-measurement is not served here, and its own name for it is obfuscated): HOLDER is its shared holder.
package measurement;

public final class Flags {
    public static final FlagHolder HOLDER = new FlagHolder();
}
