package app.injection;

import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import stubs.backend.BackendServer;

/**
 * Test base: the backend stand-in runs for the whole test class. It starts before the class's application does, so
 * that CommonApp's configuration names it.
 */
public abstract class WithBackend {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
