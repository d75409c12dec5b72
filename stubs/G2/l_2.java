// Stand-in for a play-services-base API client type (obfuscated, not served).
package G2;

public class l_2 {
}
