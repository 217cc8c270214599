// Stand-in for the cast framework (com.google.android.gms:play-services-cast-framework, not served by the
// registry): only what the app calls. The shared context has no cast session.
package com.google.android.gms.cast.framework;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class CastContext {
    private static final CastContext INSTANCE = new CastContext();

    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        return Tasks.forResult(INSTANCE);
    }
}
