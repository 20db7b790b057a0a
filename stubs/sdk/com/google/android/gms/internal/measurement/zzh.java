// Stand-in for an internal check of Google measurement that app/helpers/MiscHelpers.kt calls: the named
// operation must get exactly the given number of arguments.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    public static void zzh(String name, int size, List<?> arguments) {
        if (arguments.size() != size) {
            throw new IllegalArgumentException(name + " operation requires " + size + " parameters found " + arguments.size());
        }
    }
}
