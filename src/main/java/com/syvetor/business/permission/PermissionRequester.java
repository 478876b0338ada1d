/*
 * Runs the two runtime permission flows for MustCheckPermissionActivity in the
 * PermissionsDispatcher style. If the permissions are already granted, it reports success. If a
 * rationale should be shown, it hands over a PermissionRequest. Otherwise it asks the system
 * directly. The activity forwards the system's answer to handleRequestResult, which routes on
 * request code. Each flow has its own request code, permission array and callback class. The
 * callbacks hold the activity weakly so that a pending request does not keep a closed activity
 * alive.
 */
package com.syvetor.business.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {
    /**
     * The two request codes must differ, because handleRequestResult tells the flows apart only by
     * this value.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_PHONE_STATE = 1;

    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private PermissionRequester() {
    }

    static void requestStoragePermission(MustCheckPermissionActivity target) {
        final String[] permissions = STORAGE_PERMISSIONS;
        // Already granted means the success method is called without any system dialog.
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.onStorageShowRationale(new StoragePermissionCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * This flow checks and requests PHONE_STATE_PERMISSIONS under REQUEST_CODE_PHONE_STATE and
     * reports through the StorageNotPhoneState methods.
     */
    static void requestStorageWithoutPhoneState(MustCheckPermissionActivity target) {
        final String[] permissions = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CODE_PHONE_STATE);
        }
    }

    static void handleRequestResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        // Codes other than the two constants fall through the switch and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, the standard Android reading is this: no rationale means
                    // the user chose never to ask again, while a rationale still being offered
                    // means a plain denial that gets recorded.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_CODE_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    private static final class StoragePermissionCallback implements PermissionRequest {
        /**
         * A weak reference, so a rationale request left pending does not keep the activity from
         * being collected.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StoragePermissionCallback(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            // If the activity is already gone, nothing is requested and no callback fires.
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Cancel is treated as a denial, which saves the timestamp and finishes.
            activity.onStorageDenied();
        }
    }

    private static final class PhoneStatePermissionCallback implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStatePermissionCallback(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Cancel here goes to the phone-state denial path, which also saves the denial
            // timestamp.
            activity.onStorageNotPhoneStateDenied();
        }
    }
}
