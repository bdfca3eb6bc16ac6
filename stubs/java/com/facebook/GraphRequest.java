// Plain stand-in for the Facebook SDK's GraphRequest (not the real SDK): a /me request answered from
// the profile the access token carries, with just the requested "fields".
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = new Bundle(parameters);
    }

    /** The answer comes on the main thread. */
    public void executeAsync() {
        JSONObject object = new JSONObject();
        Bundle profile = token.profile();
        try {
            for (String field : parameters.getString("fields", "id").split(",")) {
                if (profile.containsKey(field.trim())) {
                    object.put(field.trim(), profile.getString(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        GraphResponse response = new GraphResponse(object);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, response));
    }
}
