package events;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The app's event bus, process-wide: posting an event notifies a content URI per event class
 * (and per superclass), and every observer registered by any screen or service on one of those
 * URIs hands the event, kept in-process under the notified URI, to its listeners on the main
 * thread.
 */
public class EventService {
    private static final String AUTHORITY = "nl.fdmg.fd.events";
    /** The latest posted events by their URI (class URI plus a sequence number). */
    private static final Map<Uri, Object> POSTED = new LinkedHashMap<Uri, Object>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Uri, Object> eldest) {
            return size() > 256;
        }
    };
    private static long sequence;

    private final ContentResolver contentResolver;

    public EventService(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    static Class<?> typeOf(Object event) {
        return event instanceof Enum ? ((Enum<?>) event).getDeclaringClass() : event.getClass();
    }

    private static Uri uriOf(Class<?> type) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY).appendPath(type.getName()).build();
    }

    public void post(Object event) {
        for (Class<?> type = typeOf(event); type != null && type != Object.class; type = type.getSuperclass()) {
            Uri uri;
            synchronized (POSTED) {
                uri = uriOf(type).buildUpon().appendPath(Long.toString(++sequence)).build();
                POSTED.put(uri, event);
            }
            contentResolver.notifyChange(uri, null);
        }
    }

    public void publish(Object event) {
        post(event);
    }

    public void send(Object event) {
        post(event);
    }

    public void track(Object event) {
        post(event);
    }

    /** Registers the listeners; the returned observer is the handle to {@link #unregister}. */
    public ContentObserver register(EventListener<?>... listeners) {
        ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void onChange(boolean selfChange, Uri uri) {
                Object event;
                synchronized (POSTED) {
                    event = uri == null ? null : POSTED.get(uri);
                }
                if (event == null) {
                    return;
                }
                String type = uri.getPathSegments().get(0);
                for (EventListener listener : listeners) {
                    if (listener.type.getName().equals(type)) {
                        listener.onEvent(event);
                    }
                }
            }
        };
        Set<Class<?>> types = new HashSet<>();
        for (EventListener<?> listener : listeners) {
            if (types.add(listener.type)) {
                contentResolver.registerContentObserver(uriOf(listener.type), true, observer);
            }
        }
        return observer;
    }

    public ContentObserver subscribe(EventListener<?>... listeners) {
        return register(listeners);
    }

    public ContentObserver registerListeners(EventListener<?>[] listeners) {
        return register(listeners);
    }

    public void unregister(ContentObserver observer) {
        if (observer != null) {
            contentResolver.unregisterContentObserver(observer);
        }
    }

    public void unsubscribe(ContentObserver observer) {
        unregister(observer);
    }

    public void unregisterListeners(ContentObserver observer) {
        unregister(observer);
    }
}
