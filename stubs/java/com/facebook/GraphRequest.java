// Plain stand-in for the Facebook SDK's GraphRequest (not the real SDK): a /me request answered from
// the profile the access token carries, with just the requested "fields".
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface c {
        void a(JSONObject object, ag response);
    }

    private final AccessToken token;
    private final c callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, c callback) {
        this.token = token;
        this.callback = callback;
    }

    /** newMeRequest */
    public static GraphRequest a(AccessToken token, c callback) {
        return new GraphRequest(token, callback);
    }

    /** setParameters */
    public void a(Bundle parameters) {
        this.parameters = new Bundle(parameters);
    }

    /** executeAsync: the answer comes on the main thread. */
    public void j() {
        JSONObject object = new JSONObject();
        Bundle profile = token.profile();
        try {
            for (String field : parameters.getString("fields", "id").split(",")) {
                if (profile.containsKey(field.trim())) {
                    object.put(field.trim(), profile.getString(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new q(e.getMessage());
        }
        ag response = new ag(object);
        new Handler(Looper.getMainLooper()).post(() -> callback.a(object, response));
    }
}
