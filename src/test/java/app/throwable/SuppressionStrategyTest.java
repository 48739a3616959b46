/*
 * Runs addSuppressedSafely once through a plain SuppressionStrategy and once through a
 * ThrowableSuppressionCompat. Each time, the cause's suppressed array must hold exactly the one
 * exception passed in.
 */
package app.throwable;

import static org.junit.Assert.assertArrayEquals;

import app.throwable.compat.ThrowableSuppressionCompat;

import org.junit.Test;

public class SuppressionStrategyTest {

    @Test
    public void addSuppressedSafelyAttachesOnBothPaths() {
        for (SuppressionStrategy strategy : new SuppressionStrategy[] {
                new SuppressionStrategy() {}, new ThrowableSuppressionCompat() {}}) {
            Exception cause = new Exception("cause");
            Exception suppressed = new IllegalStateException("close failed");
            strategy.addSuppressedSafely(cause, suppressed);
            assertArrayEquals(new Throwable[] {suppressed}, cause.getSuppressed());
        }
    }
}
