package nl.fd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.auth.AuthResult;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import nl.fd.app.FdApplication;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.fragment.LoginPasswordFragment;
import nl.selsaren.pinchplayer3.service.MediaService;

/**
 * The app as each test runs it: before the test the API stand-in and the player's media service (bound as the
 * system binds it; the app builds the player), after it the service destroyed (one media session per process).
 * Use as {@code @Rule public final RunningApp runningApp = new RunningApp();}. Its static helpers do as the user
 * does on the screens and wait, letting the main looper and the app's io threads (talking to the stand-in) run.
 */
public final class RunningApp extends ExternalResource {
    private ServiceController<MediaService> mediaService;

    @Override
    protected void before() throws Exception {
        StandIn.ensureStarted();
        mediaService = StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
    }

    @Override
    protected void after() {
        mediaService.destroy();
        // The process ends with the test: the next one's Firebase provider starts a new FirebaseApp (kept in a static).
        for (FirebaseApp app : FirebaseApp.getApps(ApplicationProvider.getApplicationContext())) app.delete();
    }

    /** Starts the app as the launcher does, after the host's part ({@link #createProviders}). */
    public static HomeActivity startApp() {
        createProviders();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The host's part that Robolectric leaves out: creates the manifest's content providers, highest init order
     * first, as the system does when it starts the app's process. firebase-common's FirebaseInitProvider starts the
     * app's FirebaseApp from the project's values (push registration, logout's unregistering); the startup provider
     * starts ProcessLifecycleOwner, whose foreground event makes the app fetch its settings (the login flag).
     */
    public static void createProviders() {
        Context context = ApplicationProvider.getApplicationContext();
        try {
            List<ProviderInfo> providers = new ArrayList<>(List.of(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers));
            providers.sort(Comparator.comparingInt((ProviderInfo provider) -> -provider.initOrder));
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app as the launcher starts it: the host's part, then the launcher's activity and each activity that the one before starts; the last one. */
    public static Activity launch() throws ClassNotFoundException {
        createProviders();
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** The device reports no connected network, as the app's connectivity checks read it. */
    public static void disconnect() {
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** Logs in with a password through the password login's own auth helper, as the login screen does. */
    public static void logIn(String email, String password) throws Exception {
        LoginPasswordFragment form = new LoginPasswordFragment();
        FdApplication.get(ApplicationProvider.getApplicationContext()).getAppComponent().inject(form);
        FutureTask<Object> login = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> form.getAuthenticationHelper().authenticateWithCredentials(email, password, continuation)));
        new Thread(login).start();
        waitFor("login answered", login::isDone);
        assertEquals(AuthResult.Empty.INSTANCE, login.get());
    }

    /** Builds the activity the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** One round: 100 ms of the main looper's clock, and time for the app's io threads. */
    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run until the condition holds (up to 30 s; asked once a round); fails with what was awaited if it does not. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        boolean holds = condition.getAsBoolean();
        for (int i = 0; i < 300 && !holds; i++) {
            idle();
            holds = condition.getAsBoolean();
        }
        assertTrue(what, holds);
    }

    /** The texts shown under root after at least one round, once the text is among them (or after 30 s), for the test to check. */
    public static List<String> waitFor(View root, String text) throws InterruptedException {
        List<String> texts = List.of();
        for (int i = 0; i < 300 && !texts.contains(text); i++) {
            idle();
            texts = texts(root);
        }
        return texts;
    }

    public static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        return waitFor(activity.getWindow().getDecorView(), text);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : findAll(root, view -> view instanceof TextView && view.isShown())) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static boolean shows(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The views under root (root itself included, in layout order) that the test holds for. */
    public static List<View> findAll(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (root != null && test.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(findAll(((ViewGroup) root).getChildAt(i), test));
        }
        return found;
    }

    /** The first view under root that the test holds for, or null. */
    public static View find(View root, Predicate<View> test) {
        List<View> found = findAll(root, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first TextView under root, shown or not, with this text, or null. */
    public static TextView withText(View root, String text) {
        return (TextView) find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The view or the first view holding it that takes clicks, as a tap on it reaches. */
    public static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        assertNotNull(view);
        return view;
    }
}
