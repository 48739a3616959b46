/*
 * Exercises the work request builder, the default worker factory, the tag-prefixing logger and URI
 * trigger sets from inside their own package. This lets the tests reach package-private members
 * such as buildInternal, workId and workSpec. A bodiless worker and a small request subclass let
 * the builder be driven directly.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkRoboTest {

    /**
     * The factory test expects this class to be built from its name, so it relies on the public
     * no-argument constructor a public class gets by default.
     */
    public static class EchoWorker extends ListenableWorker {
    }

    static class Request extends WorkRequest {
        Request(UUID id, androidx.work.impl.model.WorkSpec spec, java.util.Set<String> tags) {
            super(id, spec, tags);
        }
    }

    static class Builder extends WorkRequest.Builder {
        Builder() {
            super(EchoWorker.class);
        }

        @Override
        WorkRequest buildInternal() {
            return new Request(workId, workSpec, tagSet);
        }

        @Override
        Builder self() {
            return this;
        }
    }

    @Test
    public void builderGivesNewIdAndCopiedSpecPerBuildAndRejectsExpeditedCharging() {
        Builder builder = new Builder();
        Data input = new Data.Builder().putString("ssid", "Home").build();
        builder.setInputData(input).addTag("scan");
        WorkRequest first = builder.build();
        WorkRequest second = builder.build();
        // Two builds from one builder must not share an id or a spec object, and each spec's id
        // must equal its own request's id.
        assertNotEquals(first.getStringId(), second.getStringId());
        assertEquals(first.getStringId(), first.getWorkSpec().id);
        assertEquals(second.getStringId(), second.getWorkSpec().id);
        assertNotSame(first.getWorkSpec(), second.getWorkSpec());
        assertEquals(input, second.getWorkSpec().input);
        // The tags hold both the added tag and the worker's class name, so the builder adds the
        // class name itself.
        assertTrue(second.getTags().contains("scan") && second.getTags().contains(EchoWorker.class.getName()));

        builder.setConstraints(new Constraints.Builder().setRequiresCharging(true).build());
        // Expedited work combined with a charging constraint must be refused with
        // IllegalArgumentException.
        builder.workSpec.expedited = true;
        String id = builder.workId.toString();
        try {
            builder.build();
            throw new AssertionError("expedited work with a charging constraint was built");
        } catch (IllegalArgumentException expected) {
        }
        // A refused build leaves the id unchanged, so the id is renewed only after a successful
        // build.
        assertEquals(id, builder.workId.toString());
    }

    @Test
    public void defaultFactoryBuildsWorkerFromClassName() {
        WorkerFactory factory = WorkerFactory.getDefaultWorkerFactory();
        assertTrue(factory.createWorkerWithDefaultFallback(EchoWorker.class.getName()) instanceof EchoWorker);
        // An unknown class name and a class that is not a worker both give null rather than an
        // exception.
        assertNull(factory.createWorkerWithDefaultFallback("app.work.NoSuchWorker"));
        assertNull(factory.createWorkerWithDefaultFallback(String.class.getName()));
    }

    @Test
    public void loggerTagsAndLogsFromItsLevelUp() {
        assertEquals("WM-Scheduler", Logger.tagFor("Scheduler"));
        // A long name is cut after the prefix: 25 letters keep only the first 20, giving a
        // 23-character tag.
        assertEquals("WM-ABCDEFGHIJKLMNOPQRST", Logger.tagFor("ABCDEFGHIJKLMNOPQRSTUVWXY"));
        ShadowLog.clear();
        Logger logger = new Logger.LogcatLogger(Log.DEBUG);
        // A logger set at DEBUG drops the verbose call and keeps the debug one, so exactly one
        // entry is logged under the tag.
        logger.verbose("WM-Test", "dropped");
        logger.debug("WM-Test", "kept");
        assertEquals(1, ShadowLog.getLogsForTag("WM-Test").size());
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("WM-Test").get(0).type);
    }

    @Test
    public void uriTriggersEqualityIgnoresOrderAndDuplicates() {
        Uri photos = Uri.parse("content://media/photos"), contacts = Uri.parse("content://contacts");
        UriTriggers a = new UriTriggers(), b = new UriTriggers();
        a.addTrigger(photos, true);
        a.addTrigger(contacts, false);
        b.addTrigger(contacts, false);
        b.addTrigger(photos, true);
        // Re-adding the same uri with the same flag is not counted, and the order of adding does
        // not change equality or hash.
        b.addTrigger(photos, true);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(2, b.getTriggerCount());
        // The same uri with a different descendants flag is a separate trigger, so the sets stop
        // being equal.
        b.addTrigger(photos, false);
        assertNotEquals(a, b);
    }
}
