/*
 * Receives the result of a Play Core update query and, when an immediate update is allowed or a
 * developer-triggered update is already underway, launches the update flow from the held activity.
 * onSuccess casts its untyped result to AppUpdateInfo and hands it to handleUpdateInfo, which uses
 * the manager and activity captured at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

final class AppUpdateSuccessListener implements OnSuccessListener {
    final AppUpdateManager appUpdateManager;
    final Activity activity;

    AppUpdateSuccessListener(AppUpdateManager appUpdateManager, Activity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    public void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // The second condition resumes an update that is already in progress, even when the
        // immediate type is not reported as allowed.
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // 993 is the request code the activity gets back with the update flow's result.
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, 1, activity, 993);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleUpdateInfo((AppUpdateInfo) o);
    }
}
