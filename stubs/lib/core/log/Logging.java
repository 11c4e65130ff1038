/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.log;

/**
 * Logging that hands on to java.util.logging.
 **/
public class Logging {
    private static Logging INSTANCE = new Logging();
    private Registry registry = new Registry();

    public static Logging getInstance() {
        return INSTANCE;
    }

    public Registry getRegistry() {
        return registry;
    }

    public static class Registry {
        public Logger getLogger(String name) {
            return new Logger(java.util.logging.Logger.getLogger(name));
        }
    }

    public static class Logger {
        private java.util.logging.Logger logger;

        Logger(java.util.logging.Logger logger) {
            this.logger = logger;
        }

        public void error(String message) {
            logger.severe(message);
        }
    }
}
