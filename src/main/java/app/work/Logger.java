package app.work;

import android.util.Log;

/**
 * An abstract logging class; the default implementation delegates to {@link android.util.Log}.
 */
public abstract class Logger
{
    /**
     * Created lazily by getInstance; setInstance can replace it, and after setInstance(null) the
     * next call creates a new LogcatLogger.
     */
    private static Logger sInstance;
    private final static int maxTagLength = 20;

    // The logging level is not used by the base class.
    public Logger(int loggingLevel) {}

    // Static methods.

    /**
     * Gets the singleton instance of Logger.
     *
     * @return the singleton instance of Logger
     */
    public static synchronized Logger getInstance()
    {
        if (sInstance == null)
            sInstance = new LogcatLogger(Log.DEBUG);

        return sInstance;
    }

    /**
     * Sets the singleton instance of Logger.
     */
    public static synchronized void setInstance(Logger logger)
    {
        sInstance = logger;
    }

    /**
     * Creates a String Tag for Logging: "WM-" followed by at most the first 20 characters of the given tag.
     *
     * @param tag the name to build the Tag from
     */
    public static String tagFor(String tag)
    {
        // tag must not be null. "Scheduler" gives "WM-Scheduler"; a 25-character tag keeps its
        // first 20, giving 23 characters in total.
        int tagLength = tag.length();
        // 23 is the 3-character prefix plus the 20-character limit.
        StringBuilder tagBuilder = new StringBuilder(23);
        tagBuilder.append("WM-");

        // A tag of exactly 20 characters goes through substring and comes out unchanged.
        if (tagLength >= maxTagLength)
            tagBuilder.append(tag.substring(0, maxTagLength));
        else
            tagBuilder.append(tag);

        return tagBuilder.toString();
    }

    /**
     * Default LogcatLogger delegates to android.util.Log
     */
    public static class LogcatLogger extends Logger{

        /**
         * Messages below this level are dropped; the Log levels rise VERBOSE < DEBUG < INFO < WARN
         * < ERROR, so at DEBUG only verbose output is skipped.
         */
        private int mLoggingLevel;

        public LogcatLogger(int loggingLevel) {
            super(loggingLevel);
            mLoggingLevel=loggingLevel;
        }

        @Override
        public void debug(String tag, String message, Throwable... throwables)
        {
            if (mLoggingLevel <= Log.DEBUG)
            {
                // Only the first throwable is logged; the rest are ignored, and a null array logs
                // the message alone.
                if (throwables != null && throwables.length >= 1)
                    Log.d(tag, message, throwables[0]);
                else
                    Log.d(tag, message);
            }
        }
        @Override
        public void error(String tag, String message, Throwable... throwables)
        {
            if (mLoggingLevel <= Log.ERROR)
            {
                if (throwables != null && throwables.length >= 1)
                    Log.e(tag, message, throwables[0]);
                else
                    Log.e(tag, message);
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwables)
        {
            if (mLoggingLevel <= Log.INFO)
            {
                if (throwables != null && throwables.length >= 1)
                    Log.i(tag, message, throwables[0]);
                else
                    Log.i(tag, message);
            }
        }

        @Override
        public void verbose(String tag, String message, Throwable... throwables)
        {
            if (mLoggingLevel <= Log.VERBOSE)
            {
                if (throwables != null && throwables.length >= 1)
                    Log.v(tag, message, throwables[0]);
                else
                    Log.v(tag, message);
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... throwables)
        {
            if (mLoggingLevel <= Log.WARN)
            {
                if (throwables != null && throwables.length >= 1)
                    Log.w(tag, message, throwables[0]);
                else
                    Log.w(tag, message);
            }
        }

    }

    // Abstract methods.

    /**
     * Logs a message at DEBUG level.
     *
     * @param tag The Tag to use for logging
     * @param message The message to log
     * @param throwables Throwables to log with the message
     */
    public abstract void debug(String tag, String message, Throwable... throwables);

    /**
     * Logs a message at ERROR level.
     *
     * @param tag The Tag to use for logging
     * @param message The message to log
     * @param throwables Throwables to log with the message
     */
    public abstract void error(String tag, String message, Throwable... throwables);

    /**
     * Logs a message at INFO level.
     *
     * @param tag The Tag to use for logging
     * @param message The message to log
     * @param throwables Throwables to log with the message
     */
    public abstract void info(String tag, String message, Throwable... throwables);

    /**
     * Logs a message at VERBOSE level.
     *
     * @param tag The Tag to use for logging
     * @param message The message to log
     * @param throwables Throwables to log with the message
     */
    public abstract void verbose(String tag, String message, Throwable... throwables);

    /**
     * Logs a message at WARNING level.
     *
     * @param tag The Tag to use for logging
     * @param message The message to log
     * @param throwables Throwables to log with the message
     */
    public abstract void warning(String tag, String message, Throwable... throwables);

}
