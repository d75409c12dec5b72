// Stand-in for firebase-common's FirebaseCommonRegistrar (class not in the served jar): its platform version readers.
package com.google.firebase;

import android.content.Context;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String a(Context context) {
        return context.getApplicationInfo() != null ? String.valueOf(context.getApplicationInfo().targetSdkVersion) : "";
    }

    public static String b(Context context) {
        return context.getApplicationInfo() != null ? String.valueOf(context.getApplicationInfo().minSdkVersion) : "";
    }

    /** The device form factor; "" stands for a phone or tablet. */
    public static String c(Context context) {
        return "";
    }

    public static String d(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }
}
