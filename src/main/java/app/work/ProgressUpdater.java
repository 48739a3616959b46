package app.work;

import android.content.Context;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Updates progress for the work with the given id; the outcome is returned as a ListenableFuture.
 */
public interface ProgressUpdater {
    ListenableFuture updateProgress(Context context, UUID id, Data data);
}
