// Small stand-in for the TestFairy SDK (testfairy:testfairy-android-sdk), which is not served on
// Maven Central. It holds only what the app calls; it records nothing and sends nothing.
package com.testfairy;

import android.content.Context;
import android.util.Log;

public class TestFairy {

    private TestFairy() {
    }

    public static void begin(Context context, String appToken) {
        Log.d("TestFairy", "begin (stand-in, no session is recorded)");
    }
}
