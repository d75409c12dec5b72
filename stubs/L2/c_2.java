// Stand-in for play-services-basement's DefaultClock (obfuscated).
package L2;

public class c_2 {
}
