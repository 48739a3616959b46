package app.work;

/**
 * A unit of work that {@link WorkerFactory} can build from its class name.
 */
public abstract class ListenableWorker {

    /**
     * Builds the worker through its no-argument constructor; null if the class is missing, is not a
     * ListenableWorker or cannot be instantiated.
     */
    public static ListenableWorker fromClassName(String workerClassName) {
        try {
            return Class.forName(workerClassName).asSubclass(ListenableWorker.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
