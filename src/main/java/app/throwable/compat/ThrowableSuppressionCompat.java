/*
 * Calls Throwable.addSuppressed directly when the Android SDK level is 19 or higher or cannot be
 * read, and uses SuppressionStrategy's reflective path below 19.
 */
package app.throwable.compat;

import app.throwable.SuppressionStrategy;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSuppressionCompat extends SuppressionStrategy {
    private boolean isSdkAtLeast(int sdkVersion) {
        Integer n = SdkVersionHolder.sdkVersion;
        // An unknown version counts as new enough, so a JVM without android.os.Build takes the
        // direct call. SDK_INT 18 gives false and 21 gives true.
        return n == null || n >= sdkVersion;
    }

    @Override
    public void addSuppressedSafely(Throwable outer, Throwable exception) {
        Intrinsics.checkNotNullParameter(outer, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            outer.addSuppressed(exception);
        } else {
            super.addSuppressedSafely(outer, exception);
        }
    }

    private static final class SdkVersionHolder {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        public static final Integer sdkVersion;

        static {
            Object raw;
            try {
                // Reading SDK_INT by reflection lets this class load without Android classes. Any
                // failure, or a value that is not a positive Integer, leaves sdkVersion null.
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = buildVersionClass.getField("SDK_INT");
                raw = sdkIntField.get(null);
            } catch (Throwable ignored) {
                raw = null;
            }
            Integer value = raw instanceof Integer ? (Integer) raw : null;
            sdkVersion = (value != null && value > 0) ? value : null;
        }
    }
}
