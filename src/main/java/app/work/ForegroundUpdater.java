package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Asks for foreground running of the work with the given id, passing data; the outcome is returned
 * as a ListenableFuture.
 */
public interface ForegroundUpdater {

    ListenableFuture startForeground(@NonNull Context context,
                                             @NonNull UUID id,
                                             @NonNull Data data);
}
