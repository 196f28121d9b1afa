package com.shopping.mall.kuayu;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only shadow so that MainActivity's tabs (activities run inside it by the ActivityGroup's
 * LocalActivityManager) start under Robolectric 4.18.1 on SDK 35. There
 * ActivityThread.performLaunchActivity asks SdkSandboxActivityAuthority whether the intent is an
 * SDK-sandbox activity; Robolectric's ActivityThread has no system context and its package-manager
 * proxy does not support getSdkSandboxPackageName, so the real check throws. No app activity is a
 * sandbox activity: the answer is always false.
 * Registered for every test in src/test/resources/robolectric.properties:
 *   shadows=com.shopping.mall.kuayu.ShadowSdkSandboxActivityAuthority
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
