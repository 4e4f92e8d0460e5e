package android.support.v4.c;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Permission check for a context. Returns PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
public class a_2 {

    public static int a(Context context, String str) {
        // checkSelfPermission exists from API 23; before it the process check gives the same answer.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission(str);
        }
        return context.checkPermission(str, Process.myPid(), Process.myUid());
    }
}
