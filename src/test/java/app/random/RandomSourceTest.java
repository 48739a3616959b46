/*
 * Checks that nextBits(n) on the default RandomSource stays within n bits and reaches every value.
 * Also checks that PerThreadRandom keeps one Random per thread, reusing it within a thread.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void nextBitsGivesThatManyRandomBits() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            // Alternates the field and the getter so both paths feed the same checks; 1000 draws
            // of 4 bits should hit all 16 values from 0 to 15.
            int bits = (i % 2 == 0 ? RandomSource.DEFAULT : RandomSource.getDefault()).nextBits(4);
            assertTrue(bits >= 0 && bits < 16);
            seen.add(bits);
        }
        assertEquals(16, seen.size());
        // Zero bits leave only the value 0.
        assertEquals(0, RandomSource.DEFAULT.nextBits(0));
    }

    @Test
    public void perThreadRandomKeepsOneRandomPerThread() throws Exception {
        PerThreadRandom random = new PerThreadRandom();
        Random mine = random.getImpl();
        assertSame(mine, random.getImpl());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(random.getImpl()));
        thread.start();
        thread.join();
        assertNotSame(mine, other.get());
        int n = random.nextInt(10);
        assertTrue(n >= 0 && n < 10);
    }
}
