package com.norsavan.android.app.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * Passed back in onRequestPermissionsResult so the reply can be matched;
     * Activity.requestPermissions rejects negative codes.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 2000;

    /**
     * Check if the calling context has a set of permissions.
     * @param context   The context to check permissions against.
     * @param permissions one ot more permissions, such as Manifest.permission.CAMERA.
     * @return  true if every given permission is granted (or none is given), false otherwise.
     */
    public static boolean hasPermissions(final Context context, final String... permissions) {
        // A null or empty list counts as granted. The first permission not granted ends the check
        // with false.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Request the given permissions from the activity.
     * @return if permission request sent
     */
    @TargetApi(23)
    public static boolean requestPermissions(final Activity activity, final int requestCode, final String... permissions) {
        // True only means the request was dispatched; grant results arrive later in
        // onRequestPermissionsResult. Null or empty input, or an exception from the call, gives
        // false.
        if (permissions != null && permissions.length > 0) {
            try {
                final int length = permissions.length;
                String permissionsArray[] = new String[length];
                for (int i = 0; i < length; i++) {
                    permissionsArray[i] = permissions[i];
                }
                activity.requestPermissions(permissionsArray, requestCode);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * Check given permission is denied or not.
     * @return if given permission is denied
     */
    public static boolean isDenied(final int grantResult) {
        // Any result other than PERMISSION_DENIED counts as not denied.
        return PackageManager.PERMISSION_DENIED == grantResult;
    }

}
