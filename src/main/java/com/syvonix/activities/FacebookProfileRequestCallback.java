/*
 * Copies the Graph profile reply into the login screen's user fields, builds the userDetails list
 * from them and starts loading the profile picture. Any field absent from the reply is stored as
 * an empty string, so the list that is built has seven entries. Any exception ends the attempt
 * with a message and closes the loading dialog.
 */
package com.syvonix.activities;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;

import org.json.JSONObject;

class FacebookProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback callback;
    FacebookProfileRequestCallback(FacebookLoginCallback _callback){
        callback = _callback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // has() guards each getString, which would throw for a missing key.
            if(object.has("id")){
                callback.login.userId = object.getString("id");
            }
            else{
                callback.login.userId = "";
            }
            if(object.has("email")){
                callback.login.userEmail = object.getString("email");
            }
            else{
                callback.login.userEmail = "";
            }
            if(object.has("gender")){
                callback.login.userGender = object.getString("gender");
            }
            else{
                callback.login.userGender = "";
            }
            if(object.has("birthday")){
                callback.login.userBirthday = object.getString("birthday");
            }
            else{
                callback.login.userBirthday = "";
            }
            if(object.has("first_name")){
                callback.login.firstName = object.getString("first_name");
            }
            else{
                callback.login.firstName = "";
            }
            if(object.has("last_name")){
                callback.login.lastName = object.getString("last_name");
            }
            else{
                callback.login.lastName = "";
            }
            // A new list is created on each reply, so a repeated login does not append to an old
            // one.
            callback.login.userDetails = new ArrayList<String>();

            // The order is fixed: index 0 is empty, followed by id, email, gender, birthday, first
            // name and last name at indexes 1 to 6.
            callback.login.userDetails.add("");
            callback.login.userDetails.add(callback.login.userId);
            callback.login.userDetails.add(callback.login.userEmail);
            callback.login.userDetails.add(callback.login.userGender);
            callback.login.userDetails.add(callback.login.userBirthday);
            callback.login.userDetails.add(callback.login.firstName);
            callback.login.userDetails.add(callback.login.lastName);
            // The picture address is built from userId, so a reply without an id gives an address
            // with an empty id.
            String iconUrl = "https://graph.facebook.com/"+callback.login.userId+"/picture?type=normal";
            // ProfileImageTask is an inner class of Login, so it is created through the login
            // instance.
            callback.login.new ProfileImageTask(iconUrl).execute();
        } catch (Exception e) {
            callback.login.showSnackbar("Something went wrong");
            callback.login.snackbar.show();
            callback.login.loadingDialog.dismiss();
        }

    }
}
