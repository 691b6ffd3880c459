// Stands in for the measurement SDK's flag holder type (play-services-measurement is not served here, and its own name for it is obfuscated); no member is called.
package measurement;

public final class FlagHolder {
}
