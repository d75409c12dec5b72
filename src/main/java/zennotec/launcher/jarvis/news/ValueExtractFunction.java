/*
 * Function whose behavior is chosen by caseId. Any value other than 0 casts the input to AppEntry
 * and returns its label field.
 */
package zennotec.launcher.jarvis.news;

import g.F_2;

import app.apps.AppEntry;

import java.util.function.Function;

public final class ValueExtractFunction implements Function {
    // selects which function this instance applies
    public final int caseId;

    public ValueExtractFunction(int i) {
        this.caseId = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 0:
                F_2.g(obj);
                throw null;
            default:
                return ((AppEntry) obj).label;
        }
    }
}
