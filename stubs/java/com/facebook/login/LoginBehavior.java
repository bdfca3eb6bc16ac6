// Plain stand-in for the Facebook SDK's LoginBehavior (not the real SDK).
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK,
    WEB_ONLY
}
