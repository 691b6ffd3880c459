// Stands in for the measurement SDK's flag supplier interface (play-services-measurement is not served here, and its own name for it is obfuscated): get() gives the flag's value.
package measurement;

public interface FlagSupplier {
    Object get();
}
