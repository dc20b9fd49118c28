/*
 * Asks the package manager whether a package is installed, by whether its lookup succeeds.
 */
package in.bravebex.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class EnvironmentUtils {
    private EnvironmentUtils() {
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
