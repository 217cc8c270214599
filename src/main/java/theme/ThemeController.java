package theme;

import android.content.ContentResolver;

import events.AdapterResetEvent;
import events.EventService;

/**
 * Tells the shown lists that the look of their cards changed (a teaser was read), so they lay
 * their cards out anew.
 */
public class ThemeController {

    private final EventService eventService;

    public ThemeController(ContentResolver contentResolver) {
        this.eventService = new EventService(contentResolver);
    }

    public void invalidate() {
        eventService.post(new AdapterResetEvent());
    }
}
