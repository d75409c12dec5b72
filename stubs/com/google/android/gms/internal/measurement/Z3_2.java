// Stand-in for a play-services-measurement flag group (obfuscated, not served): its flags with their defaults.
package com.google.android.gms.internal.measurement;

public final class Z3_2 implements W3_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("Z3_2.a", Boolean.FALSE);
    public static final PhenotypeFlag b = new PhenotypeFlag("Z3_2.b", 0L);
    public static final PhenotypeFlag c = new PhenotypeFlag("Z3_2.c", 0.0);
    public static final PhenotypeFlag d = new PhenotypeFlag("Z3_2.d", 0L);
    public static final PhenotypeFlag e = new PhenotypeFlag("Z3_2.e", 0L);
    public static final PhenotypeFlag f = new PhenotypeFlag("Z3_2.f", "");
}
