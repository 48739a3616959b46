/*
 * Passes three Firebase components through ComponentLoggingProcessor in order. Each named
 * component must come back as a new component whose factory runs inside a trace section carrying
 * its name. The unnamed one must be returned as the same object, and every section must be closed
 * once the factories have run.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class ComponentRoboTest {

    @Test
    public void namedFactoriesRunInsideTraceSectionOfTheirName() {
        List<String> sectionsSeen = new ArrayList<>();
        Component<String> scanner = Component.builder(String.class).name("scanner")
                .factory(c -> { sectionsSeen.add(ShadowTrace.getCurrentSections().peekLast()); return "s"; }).build();
        Component<Integer> plain = Component.builder(Integer.class).factory(c -> 1).build();
        Component<Long> history = Component.builder(Long.class).name("history")
                .factory(c -> { sectionsSeen.add(ShadowTrace.getCurrentSections().peekLast()); return 2L; }).build();

        List<Component<?>> out = new ComponentLoggingProcessor().processRegistrar(
                () -> Arrays.asList(scanner, plain, history));

        assertEquals(3, out.size());
        assertNotSame(scanner, out.get(0));
        assertSame(plain, out.get(1));
        // A null container is enough because these factories ignore their argument.
        assertEquals("s", out.get(0).getFactory().create(null));
        assertEquals(2L, out.get(2).getFactory().create(null));
        assertEquals(Arrays.asList("scanner", "history"), sectionsSeen);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }
}
