package app.random;

import java.util.Random;

/**
 * A random source that keeps a separate {@link Random} for each thread.
 */
public final class PerThreadRandom extends kotlin.random.AbstractPlatformRandom {
    /**
     * Each thread gets its own Random on first use, so no Random is shared between threads.
     */
    private final ThreadLocal<Random> randoms = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };
    @Override
    public Random getImpl() {
        return randoms.get();
    }
}
