/*
 * Returns one configuration value chosen by the integer kind fixed at construction. Each branch
 * first casts the object returned by a static r.get() call, then reads a static field through a()
 * and casts that to the type the kind expects. The return type therefore depends on kind: Long,
 * String, Boolean, Double, or an Integer narrowed from a Long, and callers must cast to match.
 * Kind 0 reads Y2_2.S after leaving the switch, and any kind outside 0 to 28 reads Y2_2.C through
 * the default branch.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.W2;
import com.google.android.gms.internal.measurement.W3_2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.j3_2;

public final class FlagValueSupplier implements ValueSupplier {
    public final int kind;

    public FlagValueSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object getValue() {
        // A kind with no case, whether negative or 29 and above, lands in default; kind 0 has its
        // own empty case and reaches the read after the switch instead.
        switch (this.kind) {
            default: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                Long l = (Long)Y2_2.C.a();
                // getClass() throws NullPointerException when the read yields null, so the Long,
                // Boolean and Double branches never return null, while the String branches pass a
                // null straight through.
                l.getClass();
                return l;
            }
            case 28: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (String)Y2_2.Z.a();
            }
            case 27: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (String)Y2_2.i.a();
            }
            case 26: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                Long l = (Long)Y2_2.h.a();
                l.getClass();
                return l;
            }
            case 25: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (String)Y2_2.v.a();
            }
            case 24: {
                ((C3_2)(D3_2)A3_2.r.get()).getClass();
                Boolean b = (Boolean)C3_2.a.a();
                b.getClass();
                return b;
            }
            case 23: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (String)Y2_2.D.a();
            }
            case 22: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (String)Y2_2.B.a();
            }
            case 21: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (String)Y2_2.f.a();
            }
            case 20: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                // The long is narrowed with (int), which keeps only its low 32 bits, and is
                // returned boxed as an Integer; a value of 3000000000 would come back as
                // -1294967296, and a null would throw on longValue().
                return (int)((Long)Y2_2.l.a()).longValue();
            }
            case 19: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (String)Y2_2.F.a();
            }
            case 18: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                Long l = (Long)Y2_2.H.a();
                l.getClass();
                return l;
            }
            case 17: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (int)((Long)Y2_2.r.a()).longValue();
            }
            case 16: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (int)((Long)Y2_2.c.a()).longValue();
            }
            case 15: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                Long l = (Long)Y2_2.G.a();
                l.getClass();
                return l;
            }
            case 14: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (int)((Long)Y2_2.q.a()).longValue();
            }
            case 13: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (int)((Long)Y2_2.m.a()).longValue();
            }
            case 12: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (int)((Long)Y2_2.o.a()).longValue();
            }
            case 11: {
                ((j3_2)(g3_2)h3_2.r.get()).getClass();
                Boolean b = (Boolean)j3_2.d.a();
                b.getClass();
                return b;
            }
            case 10: {
                ((Z3_2)(W3_2)X3_2.r.get()).getClass();
                Double d = (Double)Z3_2.c.a();
                d.getClass();
                return d;
            }
            case 9: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                Long l = (Long)Y2_2.d.a();
                l.getClass();
                return l;
            }
            case 8: {
                ((Z3_2)(W3_2)X3_2.r.get()).getClass();
                Long l = (Long)Z3_2.b.a();
                l.getClass();
                return l;
            }
            case 7: {
                ((Z3_2)(W3_2)X3_2.r.get()).getClass();
                return (int)((Long)Z3_2.d.a()).longValue();
            }
            case 6: {
                ((Z3_2)(W3_2)X3_2.r.get()).getClass();
                return (String)Z3_2.f.a();
            }
            case 5: {
                ((Z3_2)(W3_2)X3_2.r.get()).getClass();
                Long l = (Long)Z3_2.e.a();
                l.getClass();
                return l;
            }
            case 4: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                Long l = (Long)Y2_2.y.a();
                l.getClass();
                return l;
            }
            case 3: {
                ((Z3_2)(W3_2)X3_2.r.get()).getClass();
                Boolean b = (Boolean)Z3_2.a.a();
                b.getClass();
                return b;
            }
            case 2: {
                ((j3_2)(g3_2)h3_2.r.get()).getClass();
                Boolean b = (Boolean)j3_2.c.a();
                b.getClass();
                return b;
            }
            case 1: {
                ((Y2_2)(Z2_2)W2.r.get()).getClass();
                return (int)((Long)Y2_2.p.a()).longValue();
            }
            // Empty case: kind 0 leaves the switch and falls through to the read below.
            case 0: 
        }
        ((Y2_2)(Z2_2)W2.r.get()).getClass();
        Long l = (Long)Y2_2.S.a();
        l.getClass();
        return l;
    }
}
