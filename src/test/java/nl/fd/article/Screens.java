package nl.fd.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.CompletableFuture;

import app.auth.AuthResult;
import auth.di.AuthRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import nl.fd.app.FdApplication;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.fragment.LoginPasswordFragment;
import nl.fd.ui.activity.HomeActivity;

/** The article tests' way through the app: the front page, a tap on a view, waiting for texts. */
final class Screens {
    private Screens() {}

    static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(home, "Energieprijzen dalen voor het eerst in een jaar");
        return home;
    }

    /** Logs in with a password through the app's login helper, as the login screen does. */
    static void logIn(String email, String password) throws Exception {
        LoginPasswordFragment login = new LoginPasswordFragment();
        FdApplication.get(ApplicationProvider.getApplicationContext()).getAppComponent().inject(login);
        AuthRepository auth = login.getAuthenticationHelper();
        CompletableFuture<Object> result = new CompletableFuture<>();
        new Thread(() -> {
            try {
                result.complete(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> auth.authenticateWithCredentials(email, password, cont)));
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        }).start();
        for (int i = 0; i < 100 && !result.isDone(); i++) idle();
        if (result.get() != AuthResult.Empty.INSTANCE) throw new AssertionError("login: " + result.get());
    }

    /** The front page, then a tap on the teaser with this title: the swipeable reader opens on it. */
    static ArticleHorizontalScrollActivity openFromFrontPage(String title) throws Exception {
        HomeActivity home = home();
        tap(withText(home, title));
        return next(home, ArticleHorizontalScrollActivity.class);
    }

    /** Builds the activity the given one started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("not started: " + type + " but " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits (up to 5 s) until the screen shows the text, and gives the texts it shows. */
    static List<String> await(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains(text); i++) {
            idle();
            texts = texts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        find(root, v -> {
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
            return false;
        });
        return out;
    }

    /** The shown TextView with this text. */
    static TextView withText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        if (found == null) throw new AssertionError("no '" + text + "' in " + texts(activity.getWindow().getDecorView()));
        return (TextView) found;
    }

    static View find(View view, Predicate<View> p) {
        if (p.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), p);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view or the first clickable view that holds it, as a tap does. */
    static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
