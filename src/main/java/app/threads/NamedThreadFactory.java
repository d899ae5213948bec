package app.threads;

import java.util.concurrent.ThreadFactory;

/**
 * <p>
 * This thread factory implementation provides means to
 * name the thread
 * </p>
 */
public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Every thread this factory makes shares this one name; names are not numbered.
     */
    public final String threadName;

    public final boolean daemon;

    public NamedThreadFactory(final String threadName, final boolean daemon) {

        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable pRunnable) {

        // The thread is returned unstarted, so the daemon flag can still be set on it here.
        Thread thread = new Thread(pRunnable, threadName);
        thread.setDaemon(daemon);
        return thread;
    }
}
