// Stand-in for a play-services-measurement flag group (obfuscated, not served): its flags with their defaults.
package com.google.android.gms.internal.measurement;

public final class C3_2 implements D3_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag("C3_2.a", Boolean.FALSE);
}
