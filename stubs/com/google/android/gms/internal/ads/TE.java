// Stand-in for a play-services-ads internal payload (obfuscated, not served).
package com.google.android.gms.internal.ads;

public class TE extends app.tasks2.Task {
}
