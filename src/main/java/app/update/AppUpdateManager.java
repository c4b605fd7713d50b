/*
 * Declares the update operations: starting an update flow from fetched info, and requesting update
 * info or completing an update as asynchronous tasks.
 */
package app.update;

import launch.IntentStarter;
import tasks.PlayTask;

public interface AppUpdateManager {

    boolean startUpdateFlow(AppUpdateInfo info, int type, IntentStarter host, int requestCode);

    PlayTask requestUpdateInfo2();

    PlayTask completeUpdate2();
}
