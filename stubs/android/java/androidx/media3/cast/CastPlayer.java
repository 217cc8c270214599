// Stand-in for media3-cast (androidx.media3:media3-cast, not served by the registry): only what the app calls.
// It never has a cast session, so the app keeps the local player; as a Player it is an empty, idle player.
package androidx.media3.cast;

import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;

public class CastPlayer extends ForwardingPlayer {
    public CastPlayer(CastContext castContext) {
        super(new SimpleBasePlayer(Looper.getMainLooper()) {
            @Override
            protected State getState() {
                return new State.Builder().build();
            }
        });
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    }

    public boolean isCastSessionAvailable() {
        return false;
    }
}
