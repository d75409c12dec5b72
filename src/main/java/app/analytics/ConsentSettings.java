/*
 * Holds a consent status for each storage type together with an integer code for where the
 * settings came from, and converts them to and from bundles, compact strings and Boolean flags.
 * fromBundle and fromDefaultString fill one entry for every type in ConsentPolicy.STORAGE.types,
 * while the Boolean constructor fills only AD_STORAGE and ANALYTICS_STORAGE. fillFrom and merge
 * combine two instances type by type into a new object; no method in this class changes an
 * existing instance's map. toStatusString and fromDefaultString share one layout: a two-character
 * prefix, then one status character per type in STORAGE.types order.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Collection;
import java.util.EnumMap;

public final class ConsentSettings {
    /**
     * Both storage types UNINITIALIZED with source 100, which sourceName reports as UNKNOWN.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null, 100);
    /**
     * Maps each storage type to its ConsentSource; a type with no entry reads back as null, which
     * the Boolean getters treat like UNINITIALIZED and isAllowed treats as allowed.
     */
    public final EnumMap states = new EnumMap<>(BackgroundCheckedListener.class);
    /**
     * Origin code of these settings; sourceName turns it into a label and isSourceOrdered compares
     * two codes.
     */
    public final int source;

    /**
     * Each Boolean maps null to UNINITIALIZED, true to GRANTED and false to DENIED, so new
     * ConsentSettings(true, null, 0) grants ad storage and leaves analytics storage unset.
     */
    public ConsentSettings(Boolean bl, Boolean bl2, int n) {
        this.states.put(BackgroundCheckedListener.AD_STORAGE, bl == null ? ConsentSource.UNINITIALIZED : (bl != false ? ConsentSource.GRANTED : ConsentSource.DENIED));
        this.states.put(BackgroundCheckedListener.ANALYTICS_STORAGE, bl2 == null ? ConsentSource.UNINITIALIZED : (bl2 != false ? ConsentSource.GRANTED : ConsentSource.DENIED));
        this.source = n;
    }

    /**
     * Copies the given entries as they are; types missing from enumMap stay missing rather than
     * becoming UNINITIALIZED.
     */
    public ConsentSettings(EnumMap enumMap, int source) {
        this.states.putAll(enumMap);
        this.source = source;
    }

    /**
     * POLICY, DENIED and GRANTED become '+', '0' and '1'; UNINITIALIZED, null or anything else
     * becomes '-', which charToStatus reads back as UNINITIALIZED, so all four statuses
     * round-trip.
     */
    public static char statusToChar(ConsentSource consentSource) {
        if (consentSource == ConsentSource.POLICY) {
            return '+';
        }
        if (consentSource == ConsentSource.DENIED) {
            return '0';
        }
        if (consentSource == ConsentSource.GRANTED) {
            return '1';
        }
        return '-';
    }

    /**
     * Any character other than '1', '0' or '+' yields UNINITIALIZED, so malformed input never
     * throws.
     */
    public static ConsentSource charToStatus(char c) {
        switch (c) {
            case '1': {
                return ConsentSource.GRANTED;
            }
            case '0': {
                return ConsentSource.DENIED;
            }
            case '+': {
                return ConsentSource.POLICY;
            }
        }
        return ConsentSource.UNINITIALIZED;
    }

    /**
     * Matches only the exact lowercase words, so "Granted" or an empty string gives UNINITIALIZED,
     * and POLICY can never come from text.
     */
    public static ConsentSource stringToStatus(String string) {
        if (string == null) {
            return ConsentSource.UNINITIALIZED;
        }
        if (string.equals("granted")) {
            return ConsentSource.GRANTED;
        }
        if (string.equals("denied")) {
            return ConsentSource.DENIED;
        }
        return ConsentSource.UNINITIALIZED;
    }

    /**
     * A null bundle leaves both storage types UNINITIALIZED; otherwise each type in STORAGE.types
     * is read under its key, and a missing key makes getString return null, which stringToStatus
     * turns into UNINITIALIZED.
     */
    public static ConsentSettings fromBundle(int n, Bundle bundle) {
        if (bundle == null) {
            return new ConsentSettings(null, null, n);
        }
        EnumMap<BackgroundCheckedListener, ConsentSource> enumMap = new EnumMap<BackgroundCheckedListener, ConsentSource>(BackgroundCheckedListener.class);
        for (BackgroundCheckedListener backgroundCheckedListener : ConsentPolicy.STORAGE.types) {
            enumMap.put(backgroundCheckedListener, ConsentSettings.stringToStatus(bundle.getString(backgroundCheckedListener.key)));
        }
        return new ConsentSettings(enumMap, n);
    }

    /**
     * A null string is treated as empty, so every type ends up UNINITIALIZED.
     */
    public static ConsentSettings fromDefaultString(int n, String string) {
        EnumMap<BackgroundCheckedListener, ConsentSource> enumMap = new EnumMap<BackgroundCheckedListener, ConsentSource>(BackgroundCheckedListener.class);
        if (string == null) {
            string = "";
        }
        BackgroundCheckedListener[] types = ConsentPolicy.STORAGE.types;
        for (int i = 0; i < types.length; ++i) {
            BackgroundCheckedListener backgroundCheckedListener = types[i];
            // the first two characters are a prefix, statuses start at index 2
            if (i + 2 < string.length()) {
                enumMap.put(backgroundCheckedListener, ConsentSettings.charToStatus(string.charAt(i + 2)));
                continue;
            }
            enumMap.put(backgroundCheckedListener, ConsentSource.UNINITIALIZED);
        }
        return new ConsentSettings(enumMap, n);
    }

    /**
     * Maps the codes -30, -20, -10, 0, 30, 90 and 100 to labels; any other value, such as 50,
     * gives OTHER.
     */
    public static String sourceName(int n) {
        if (n != -30) {
            if (n != -20) {
                if (n != -10) {
                    if (n != 0) {
                        if (n != 30) {
                            if (n != 90) {
                                if (n != 100) {
                                    return "OTHER";
                                }
                                return "UNKNOWN";
                            }
                            return "REMOTE_CONFIG";
                        }
                        return "1P_INIT";
                    }
                    return "1P_API";
                }
                return "MANIFEST";
            }
            return "API";
        }
        return "TCF";
    }

    /**
     * True whenever n <= n2, and also for -20 and -30 in either order, so those two codes rank as
     * equal: (30, 90) is true, (90, 30) is false, and (-20, -30) is true although -20 is larger.
     */
    public static boolean isSourceOrdered(int n, int n2) {
        if (n == -20 && n2 == -30) {
            return true;
        }
        if (n == -30 && n2 == -20) {
            return true;
        }
        if (n == n2) {
            return true;
        }
        return n < n2;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings other = (ConsentSettings)object;
        // Compares the status of each type in STORAGE.types with ==, then the source code; map
        // entries under any other key play no part.
        for (BackgroundCheckedListener backgroundCheckedListener : ConsentPolicy.STORAGE.types) {
            if (this.states.get(backgroundCheckedListener) == other.states.get(backgroundCheckedListener)) continue;
            return false;
        }
        return this.source == other.source;
    }

    /**
     * Keeps this object's status per type and takes the other's only where this one is
     * UNINITIALIZED. A type absent here is not filled, since null does not match UNINITIALIZED and
     * is then skipped. This {AD: UNINITIALIZED, ANALYTICS: DENIED} with other {AD: GRANTED,
     * ANALYTICS: GRANTED} gives {AD: GRANTED, ANALYTICS: DENIED}, keeping this source.
     */
    public final ConsentSettings fillFrom(ConsentSettings consentSettings) {
        EnumMap<BackgroundCheckedListener, ConsentSource> enumMap = new EnumMap<BackgroundCheckedListener, ConsentSource>(BackgroundCheckedListener.class);
        for (BackgroundCheckedListener backgroundCheckedListener : ConsentPolicy.STORAGE.types) {
            ConsentSource consentSource2 = (ConsentSource)this.states.get(backgroundCheckedListener);
            if (consentSource2 == ConsentSource.UNINITIALIZED) {
                consentSource2 = (ConsentSource)consentSettings.states.get(backgroundCheckedListener);
            }
            if (consentSource2 == null) continue;
            enumMap.put(backgroundCheckedListener, consentSource2);
        }
        return new ConsentSettings(enumMap, this.source);
    }

    /**
     * True if any listed type is DENIED here but not DENIED in consentSettings, such as DENIED now
     * against GRANTED or UNINITIALIZED there; an empty list returns false.
     */
    public final boolean hasNewDenial(ConsentSettings consentSettings, BackgroundCheckedListener ... backgroundCheckedListenerArray) {
        BackgroundCheckedListener[] backgroundCheckedListenerArray2 = backgroundCheckedListenerArray;
        int n = backgroundCheckedListenerArray2.length;
        for (int i = 0; i < n; ++i) {
            BackgroundCheckedListener backgroundCheckedListener = backgroundCheckedListenerArray2[i];
            boolean bl = this.states.get(backgroundCheckedListener) == ConsentSource.DENIED && consentSettings.states.get(backgroundCheckedListener) != ConsentSource.DENIED;
            if (bl) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from source * 17 and folds in every stored status in the map's key order with
        // multiplier 31; missing types add nothing and int overflow simply wraps.
        int n = this.source * 17;
        for (ConsentSource consentSource : (Collection<ConsentSource>)this.states.values()) {
            n = n * 31 + consentSource.hashCode();
        }
        return n;
    }

    /**
     * True once any stored status differs from UNINITIALIZED; an empty map or one holding only
     * UNINITIALIZED gives false.
     */
    public final boolean hasAnyState() {
        for (ConsentSource consentSource : (Collection<ConsentSource>)this.states.values()) {
            if (consentSource == ConsentSource.UNINITIALIZED) continue;
            return true;
        }
        return false;
    }

    /**
     * Collapses the status to a three-way flag: DENIED is false, POLICY and GRANTED are true, and
     * UNINITIALIZED or a missing entry is null.
     */
    public final Boolean getAdStorage() {
        ConsentSource consentSource = (ConsentSource)this.states.get(BackgroundCheckedListener.AD_STORAGE);
        if (consentSource == ConsentSource.DENIED) {
            return Boolean.FALSE;
        }
        if (consentSource == ConsentSource.POLICY || consentSource == ConsentSource.GRANTED) {
            return Boolean.TRUE;
        }
        return null;
    }

    /**
     * Same mapping as getAdStorage, applied to ANALYTICS_STORAGE.
     */
    public final Boolean getAnalyticsStorage() {
        ConsentSource consentSource = (ConsentSource)this.states.get(BackgroundCheckedListener.ANALYTICS_STORAGE);
        if (consentSource == ConsentSource.DENIED) {
            return Boolean.FALSE;
        }
        if (consentSource == ConsentSource.POLICY || consentSource == ConsentSource.GRANTED) {
            return Boolean.TRUE;
        }
        return null;
    }

    /**
     * Only an explicit DENIED blocks; UNINITIALIZED, POLICY and a missing entry all count as
     * allowed.
     */
    public final boolean isAllowed(BackgroundCheckedListener backgroundCheckedListener) {
        return (ConsentSource)this.states.get(backgroundCheckedListener) != ConsentSource.DENIED;
    }

    public final boolean isAnalyticsAllowed() {
        return this.isAllowed(BackgroundCheckedListener.ANALYTICS_STORAGE);
    }

    /**
     * Writes the "G1" prefix, then '1', '0' or '-' per type in STORAGE.types order, so two types
     * holding GRANTED then DENIED give "G110".
     */
    public final String toDigitString() {
        StringBuilder stringBuilder = new StringBuilder("G1");
        for (BackgroundCheckedListener backgroundCheckedListener : ConsentPolicy.STORAGE.types) {
            ConsentSource consentSource = (ConsentSource)this.states.get(backgroundCheckedListener);
            // a policy status is written out as granted
            char c = '-';
            if (consentSource == ConsentSource.POLICY || consentSource == ConsentSource.GRANTED) {
                c = '1';
            } else if (consentSource == ConsentSource.DENIED) {
                c = '0';
            }
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    /**
     * Same layout as toDigitString but keeps POLICY as '+', so fromDefaultString can restore every
     * status from it.
     */
    public final String toStatusString() {
        StringBuilder stringBuilder = new StringBuilder("G1");
        for (BackgroundCheckedListener backgroundCheckedListener : ConsentPolicy.STORAGE.types) {
            stringBuilder.append(ConsentSettings.statusToChar((ConsentSource)this.states.get(backgroundCheckedListener)));
        }
        return stringBuilder.toString();
    }

    @Override
    public final String toString() {
        // Produces text such as "source=UNKNOWN" followed by ",key=status" for each type in
        // STORAGE.types; a missing entry prints as UNINITIALIZED.
        StringBuilder stringBuilder = new StringBuilder("source=");
        stringBuilder.append(ConsentSettings.sourceName(this.source));
        for (BackgroundCheckedListener backgroundCheckedListener : ConsentPolicy.STORAGE.types) {
            stringBuilder.append(",");
            stringBuilder.append(backgroundCheckedListener.key);
            stringBuilder.append("=");
            ConsentSource consentSource = (ConsentSource)this.states.get(backgroundCheckedListener);
            if (consentSource == null) {
                consentSource = ConsentSource.UNINITIALIZED;
            }
            stringBuilder.append(consentSource);
        }
        return stringBuilder.toString();
    }

    /**
     * Combines two settings per type: a missing or UNINITIALIZED side yields to the other, POLICY
     * yields to the other side's value, and between GRANTED and DENIED the denial wins. GRANTED
     * with DENIED gives DENIED, POLICY with GRANTED gives GRANTED, and a type missing on both
     * sides is left out. The result always carries source 100.
     */
    public final ConsentSettings merge(ConsentSettings object) {
        EnumMap<BackgroundCheckedListener, ConsentSource> enumMap = new EnumMap<BackgroundCheckedListener, ConsentSource>(BackgroundCheckedListener.class);
        for (BackgroundCheckedListener backgroundCheckedListener : ConsentPolicy.STORAGE.types) {
            ConsentSource consentSource3 = (ConsentSource)this.states.get(backgroundCheckedListener);
            ConsentSource consentSource4 = (ConsentSource)object.states.get(backgroundCheckedListener);
            ConsentSource result;
            // && binds tighter than ||, so this reads as: this side missing, or this side
            // UNINITIALIZED while the other side has an entry.
            if (consentSource3 == null || consentSource3 == ConsentSource.UNINITIALIZED && consentSource4 != null) {
                result = consentSource4;
            } else if (consentSource4 == null || consentSource4 == ConsentSource.UNINITIALIZED) {
                result = consentSource3;
            } else if (consentSource3 == ConsentSource.POLICY) {
                result = consentSource4;
            } else if (consentSource4 == ConsentSource.POLICY) {
                result = consentSource3;
            } else {
                result = consentSource3 == ConsentSource.DENIED || consentSource4 == ConsentSource.DENIED ? ConsentSource.DENIED : ConsentSource.GRANTED;
            }
            if (result == null) continue;
            enumMap.put(backgroundCheckedListener, result);
        }
        return new ConsentSettings(enumMap, 100);
    }
}
