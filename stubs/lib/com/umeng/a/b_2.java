// Plain stand-in for the Umeng analytics agent (MobclickAgent): an outside service, so nothing is recorded or sent.
package com.umeng.a;

import android.content.Context;

import java.util.Map;

public class b_2 {
    private b_2() {
    }

    // onPageStart
    public static void a(String page) {
    }

    // onPageEnd
    public static void b(String page) {
    }

    // onResume
    public static void b(Context context) {
    }

    // onPause
    public static void a(Context context) {
    }

    // onEventValue
    public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
