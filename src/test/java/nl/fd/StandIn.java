package nl.fd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.media3.session.MediaLibraryService;

import java.io.IOException;
import java.net.BindException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import apistub.ApiStandIn;
import nl.selsaren.pinchplayer3.service.MediaService;

/**
 * Starts the API stand-in (stubs/api) once per test JVM, on the port that pom.xml's surefire settings point the
 * app's base URLs at; a sandbox that finds the port taken finds the stand-in an earlier one started.
 */
public final class StandIn {
    public static final int PORT = Integer.getInteger("apistub.port", 18089);

    private StandIn() {}

    public static void ensureStarted() throws IOException {
        try {
            ApiStandIn.start(PORT);
        } catch (BindException alreadyRunning) {
            // started by an earlier sandbox of this JVM
        }
    }

    /** The player's media browser binds to MediaService as the system binds a service of the manifest; destroy it after the test (one media session per process). */
    public static ServiceController<MediaService> bindMediaService(Application app) {
        ServiceController<MediaService> service = Robolectric.buildService(MediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Forwarder(service));
        return service.create();
    }

    /** Hands the binder's calls on to the service's own binder, taken when the first call comes. */
    private static final class Forwarder extends Binder {
        private final ServiceController<MediaService> service;
        private IBinder to;

        Forwarder(ServiceController<MediaService> service) {
            this.service = service;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (to == null) to = service.get().onBind(new Intent(MediaLibraryService.SERVICE_INTERFACE));
            return to.transact(code, data, reply, flags);
        }
    }
}
