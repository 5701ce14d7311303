/*
 * Log.v writes a verbose message under Constants.TAG, prefixed with the caller's location as
 * "[Class:method:line]: ", which it finds by walking the current thread's stack past this class's
 * own frames.
 */
package com.valtato.AdSDK;

import android.text.TextUtils;

public final class Log {
    private static String getClassName (Class<?> cl) {
        if (cl == null) return "";
        // Anonymous classes have an empty simple name, so the enclosing class's name is used
        // instead.
        if (!TextUtils.isEmpty(cl.getSimpleName())) return cl.getSimpleName();

        return getClassName(cl.getEnclosingClass());
    }

    private static String getLocation() {
        final String logClassName = Log.class.getName();
        boolean found = false;

        for (StackTraceElement el: Thread.currentThread().getStackTrace()) {
            try {
                // Frames above the first Log frame are skipped; startsWith also matches Log's
                // nested classes.
                if (!found) {
                    if (el.getClassName().startsWith(logClassName)) {
                        found = true;
                    }
                    continue;
                }

                if (!el.getClassName().startsWith(logClassName)) {
                    final Class<?> cl = Class.forName(el.getClassName());
                    return "[" + getClassName(cl) + ":" + el.getMethodName() + ":" + el.getLineNumber() + "]: ";
                }
            } catch (ClassNotFoundException e) {}
        }

        return "[]: ";
    }

    public static void v (String message) {
        android.util.Log.v(Constants.TAG, getLocation() + message);
    }
}
