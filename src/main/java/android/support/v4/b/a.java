package android.support.v4.b;

import android.app.Activity;
import android.os.Build;

/**
 * Runtime permission helpers for an activity. Before API 23 permissions are granted at install,
 * so no rationale is due and no request goes out.
 */
public class a {

    public static boolean a(Activity activity, String str) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(str);
    }

    public static void a(Activity activity, String[] strArr, int i) {
        // The answer arrives in the activity's onRequestPermissionsResult with request code i.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(strArr, i);
        }
    }
}
