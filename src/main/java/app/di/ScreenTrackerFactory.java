/*
 * Builds a ScreenTracker from an InterestTabStore through AppModule.provideScreenTracker and
 * throws rather than returning null.
 */
package app.di;

import app.auth.ScreenTracker;
import app.storage.InterestTabStore;
import dagger.internal.Preconditions;

public final class ScreenTrackerFactory {

    public static ScreenTracker create(AppModule module, InterestTabStore localDataProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideScreenTracker(localDataProvider));
    }
}
