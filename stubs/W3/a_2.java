// Stand-in for the result type of MultiFunction kind 8's task (obfuscated; its library is not known).
package W3;

public class a_2 {
}
