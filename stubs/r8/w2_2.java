// Stands in for the measurement SDK's flag holder type (play-services-measurement is not served here); no member is called.
package r8;

public final class w2_2 {
}
