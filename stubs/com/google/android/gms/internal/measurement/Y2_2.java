// Stand-in for a play-services-measurement flag group (obfuscated, not served): its flags with their defaults.
package com.google.android.gms.internal.measurement;

public final class Y2_2 implements Z2_2 {
    public static final PhenotypeFlag B = new PhenotypeFlag("Y2_2.B", "");
    public static final PhenotypeFlag C = new PhenotypeFlag("Y2_2.C", 0L);
    public static final PhenotypeFlag D = new PhenotypeFlag("Y2_2.D", "");
    public static final PhenotypeFlag F = new PhenotypeFlag("Y2_2.F", "");
    public static final PhenotypeFlag G = new PhenotypeFlag("Y2_2.G", 0L);
    public static final PhenotypeFlag H = new PhenotypeFlag("Y2_2.H", 0L);
    public static final PhenotypeFlag S = new PhenotypeFlag("Y2_2.S", 0L);
    public static final PhenotypeFlag Z = new PhenotypeFlag("Y2_2.Z", "");
    public static final PhenotypeFlag c = new PhenotypeFlag("Y2_2.c", 0L);
    public static final PhenotypeFlag d = new PhenotypeFlag("Y2_2.d", 0L);
    public static final PhenotypeFlag f = new PhenotypeFlag("Y2_2.f", "");
    public static final PhenotypeFlag h = new PhenotypeFlag("Y2_2.h", 0L);
    public static final PhenotypeFlag i = new PhenotypeFlag("Y2_2.i", "");
    public static final PhenotypeFlag l = new PhenotypeFlag("Y2_2.l", 0L);
    public static final PhenotypeFlag m = new PhenotypeFlag("Y2_2.m", 0L);
    public static final PhenotypeFlag o = new PhenotypeFlag("Y2_2.o", 0L);
    public static final PhenotypeFlag p = new PhenotypeFlag("Y2_2.p", 0L);
    public static final PhenotypeFlag q = new PhenotypeFlag("Y2_2.q", 0L);
    public static final PhenotypeFlag r = new PhenotypeFlag("Y2_2.r", 0L);
    public static final PhenotypeFlag v = new PhenotypeFlag("Y2_2.v", "");
    public static final PhenotypeFlag y = new PhenotypeFlag("Y2_2.y", 0L);
}
