/*
 * A multi-purpose holder whose single value field means something different for each constructor,
 * and whose listener methods each cast that value to the type they expect. Constructors store an
 * asynchronous main-thread Handler, Resources, a settings JSON File, a CountDownLatch, or any
 * object passed in. Callers must pair each listener role with a holder built for it, because a
 * mismatched value fails with ClassCastException.
 */
package app.update;

import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import auth.TokenRefresher;

import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import decode.DecodeOptions;
import drawable.DrawableResources;
import engine.CachedResource;
import files.FileListener;
import files.FileTask;
import gmsapi.RemoteCall;
import gmsclient.BaseGmsClient;
import gmsservice.ServiceClient;
import gmsservice.ServiceInterface;
import gmsservice.TaskCallback;
import gmstasks.GmsCompleteListener;
import gmstasks.GmsFailureListener;
import gmstasks.GmsTask;
import gmstasks.GmsTaskSource;
import holders.ObjectHolder;
import logs.TaggedLogger;
import pairs.ObjectPair;
import storage.FileStore;
import tasks.FailureListener;
import tasks.SuccessListener;
import transcode.Transcoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SettingsHolder implements Transcoder, RemoteCall, FileListener, SuccessListener, FailureListener,
        GmsFailureListener, GmsCompleteListener {
    /**
     * Set per constructor: 1 for the Handler, 2 for Resources, 6 for the latch, 9 for the settings
     * file, or as passed in; only onFailure reads it.
     */
    public final int kind;
    /**
     * Mutable and shared by all roles; ContextProvider, for one, reads it as a Context.
     */
    public Object value;

    public SettingsHolder() {
        kind = 1;
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            // Handler.createAsync posts messages that are not held back by synchronization
            // barriers on the main looper.
            handler = Handler.createAsync(mainLooper);
        } else {
            // Before API 28 the async constructor is hidden, so it is reached by reflection.
            try {
                handler = (Handler) Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // When the hidden constructor itself throws, its cause is rethrown: runtime
                // exceptions and errors unchanged, checked ones wrapped in RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        value = handler;
    }

    public JSONObject readJson() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream stream = null;
        JSONObject object = null;
        try {
            // The value must be a File, as set by the FileStore constructor; a missing file
            // returns null.
            File file = (File) this.value;
            if (file.exists()) {
                stream = new FileInputStream(file);
                String content = CommonUtils.l(stream);
                object = new JSONObject(content);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                object = null;
            }
        } catch (Exception e) {
            // A file that cannot be read or parsed yields whatever was read so far.
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return object;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 6:
                ((CountDownLatch) value).countDown();
                return;
            default:
                // Only network failures reschedule; for kinds other than 6, every other exception
                // is ignored.
                if (e instanceof FirebaseNetworkException) {
                    TaggedLogger logger = TokenRefresher.LOGGER;
                    logger.debug("Failure to refresh token; scheduling refresh after failure");
                    TokenRefresher refresher = (TokenRefresher) ((ObjectHolder) value).payload;
                    int delay = (int) refresher.delaySeconds;
                    long next;
                    // Doubles the delay up to 960 seconds; any other value starts again at 30.
                    if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                        // For example, 30 becomes 60, 480 becomes 960, 960 stays 960, and a stray
                        // 45 resets to 30.
                        next = delay != 960 ? 30L : 960L;
                    } else {
                        long current = refresher.delaySeconds;
                        next = current + current;
                    }
                    refresher.delaySeconds = next;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The next refresh time is now plus the delay in milliseconds, and the same
                    // delay is used to post the refresh runnable on the refresher's handler.
                    refresher.nextRefreshMillis = refresher.delaySeconds * 1000L + currentTimeMillis;
                    long nextRefresh = refresher.nextRefreshMillis;
                    logger.debug(new StringBuilder(43).append("Scheduling refresh for ").append(nextRefresh).toString());
                    refresher.handler.postDelayed(refresher.refreshRunnable, refresher.delaySeconds * 1000L);
                }
                return;
        }
    }

    /**
     * Expects a ScheduledFuture in value and cancels it without interrupting a run already in
     * progress, whatever the task's outcome.
     */
    @Override
    public void onComplete(GmsTask task) {
        ((ScheduledFuture) value).cancel(false);
    }

    public SettingsHolder(int kind) {
        this.kind = kind;
    }

    public SettingsHolder(Resources resources) {
        kind = 2;
        this.value = resources;
    }

    public SettingsHolder(FileStore store) {
        kind = 9;
        value = store.getFile("com.crashlytics.settings.json");
    }

    public SettingsHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The byte array only selects this constructor and is not stored; the latch opens after one
     * countDown from onSuccess or onFailure.
     */
    public SettingsHolder(byte[] marker) {
        kind = 6;
        value = new CountDownLatch(1);
    }

    /**
     * The value must be an ObjectPair of a Set and an AtomicBoolean. Every reported file is added
     * to the set, and a single failure clears the flag, which nothing here sets back.
     */
    @Override
    public void onFile(FileTask task, File file, boolean success) {
        ((Set) ((ObjectPair) value).first).add(file);
        if (!success) {
            ((AtomicBoolean) ((ObjectPair) value).second).set(false);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) value).countDown();
    }

    @Override
    public CachedResource transcode(CachedResource resource, DecodeOptions options) {
        return DrawableResources.wrap((Resources) value, resource);
    }

    /**
     * The client must be a ServiceClient whose service is a ServiceInterface, and the task source
     * is handed to that service inside a TaskCallback.
     */
    @Override
    public void accept(Object client, Object source) {
        BaseGmsClient gmsClient = (ServiceClient) client;
        GmsTaskSource taskSource = (GmsTaskSource) source;
        ((ServiceInterface) gmsClient.getService()).invoke(new TaskCallback(taskSource));
    }
}
