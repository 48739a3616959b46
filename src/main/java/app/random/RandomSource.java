package app.random;

import java.io.Serializable;

/**
 * An abstract source of random bits.
 */
public abstract class RandomSource {
    /**
     * Shared instance that delegates to the default random source.
     */
    public static final Default DEFAULT = new Default();

    /**
     * Returns the default random source.
     */
    public static final RandomSource getDefault() {
        return defaultSource;
    }

    /**
     * Returns the next random bits.
     */
    public abstract int nextBits(int size);

    /**
     * The platform's default random source.
     */
    private static final RandomSource defaultSource = new RandomSource() {
        private final kotlin.random.Random platform = kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();
        @Override public int nextBits(int size) { return platform.nextBits(size); }
    };

    /**
     * Random source that delegates to the default random source.
     */
    public static final class Default extends RandomSource implements Serializable {
        private Default() {
        }

        @Override
        public int nextBits(int size) {
            // Looks up the default on every call instead of caching it.
            return RandomSource.getDefault().nextBits(size);
        }
    }
}
