// Stand-in for a play-services-measurement flag group (obfuscated, not served): its flags with their defaults.
package com.google.android.gms.internal.measurement;

public final class j3_2 implements g3_2 {
    public static final PhenotypeFlag c = new PhenotypeFlag("j3_2.c", Boolean.FALSE);
    public static final PhenotypeFlag d = new PhenotypeFlag("j3_2.d", Boolean.FALSE);
}
