// Stands in for Firebase Remote Config's ConfigContainer (not served here); no member is read.
package xa;

public class f_2 {
}
