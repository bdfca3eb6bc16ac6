// Plain stand-in for the Facebook SDK's GraphResponse (not the real SDK).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }
}
