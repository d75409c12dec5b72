// Stand-in for a Material internal listener interface (obfuscated name, no members used).
package com.google.android.material.internal;

public interface f_2 {
}
