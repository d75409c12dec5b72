// Stand-in for the Kotlin function type androidx.activity passes as a back callback (TaggedCallback kind 1).
package app.functions;

public interface Callback {
    Object invoke();
}
