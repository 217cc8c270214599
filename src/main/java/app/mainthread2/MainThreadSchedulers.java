/*
 * Supplies the main-thread Scheduler, a HandlerScheduler on the main Looper with synchronous
 * messages, and passes it through the RxAndroidPlugins hooks both at creation and on each lookup.
 */
package app.mainthread2;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainThreadSchedulers {
    private static final Scheduler mainThreadScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadSchedulerHolder.instance;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MainThreadSchedulers.mainThreadScheduler);
    }

    /**
     * Holder class so the Handler is only built when the callable first reads instance.
     */
    private static final class MainThreadSchedulerHolder {
        static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

}
