// Plain stand-in for the Facebook SDK's GraphResponse (shortened name ag; not the real SDK).
package com.facebook;

import org.json.JSONObject;

public class ag {
    private final JSONObject object;

    ag(JSONObject object) {
        this.object = object;
    }
}
