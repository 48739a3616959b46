/*
 * Supplies default platform helpers: a Kotlin Random built on FallbackThreadLocalRandom, and a way
 * to attach a suppressed exception through reflection. MethodCache looks the method up once in its
 * static block and every call reuses it. If no matching method is found, addSuppressedSafely does
 * nothing.
 */
package app.throwable;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressionStrategy {
    public kotlin.random.Random defaultPlatformRandom() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }

    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Reading this field first triggers MethodCache's one-time lookup.
            Method method = MethodCache.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Every failure, including the null checks and reflective errors such as
            // InvocationTargetException, is rethrown as is, whether checked or not.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged. The RuntimeException return
        // type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private static final class MethodCache {
        public static final MethodCache INSTANCE = new MethodCache();
        public static final Method getSuppressedMethod;
        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            int len = methods.length;
            int i = 0;
            Method candidate = null;
            // Finds the first public addSuppressed whose only parameter is Throwable and skips
            // overloads with any other signature. candidate is null if the scan runs out.
            while (true) {
                if (i >= len) {
                    candidate = null;
                    break;
                }
                Method method = methods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] params = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(params, "getParameterTypes(...)");
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(params), Throwable.class)) {
                        candidate = method;
                        break;
                    }
                }

                i++;
            }

            addSuppressedMethod = candidate;

            // getSuppressed is matched by name only.
            candidate = null;
            for (int j = 0; j < len; j++) {
                if (Intrinsics.areEqual(methods[j].getName(), "getSuppressed")) {
                    candidate = methods[j];
                    break;
                }
            }

            getSuppressedMethod = candidate;
        }
    }
}
