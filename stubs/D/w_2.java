// Stand-in for a play-services-base callback type (obfuscated, not served).
package D;

public class w_2 {
}
