package nl.fd;

import java.io.IOException;
import java.net.BindException;

import apistub.ApiStandIn;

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
}
