/*
 * Dialog button handler that asks for permission to write to external storage at runtime.
 */
package com.syvonix.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final Home home;

    StoragePermissionDialogListener(Home _home){
        home = _home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runtime requests exist only from Android 6.0. The answer reaches Home's
        // onRequestPermissionsResult with request code 143.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            home.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 143);
        }
    }
}
