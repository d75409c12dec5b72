// Stand-in for a play-services failure listener as merged into MultiFunction (obfuscated).
package O3;

public interface y_2 {
    void a(Exception exception);
}
