// Stand-in for KLog (com.socks.library): not served by any reachable registry. Only the member the app
// calls; logs through android.util.Log, tagged with the calling class and line.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void e(Object msg) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        StackTraceElement caller = trace.length > 1 ? trace[1] : null;
        if (caller == null) {
            Log.e("KLog", String.valueOf(msg));
            return;
        }
        String name = caller.getClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        Log.e(name, "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + msg);
    }
}
