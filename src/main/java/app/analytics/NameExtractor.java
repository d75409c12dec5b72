/*
 * Function mapping a ScreenEvent to its name; any other input fails the cast.
 */
package app.analytics;

import java.util.function.Function;

public final class NameExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((ScreenEvent) obj).name;
    }
}
