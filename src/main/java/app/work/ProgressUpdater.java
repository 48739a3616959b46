package app.work;

import android.content.Context;

import async.ResultFuture;

import java.util.UUID;

/**
 * Updates progress for the work with the given id; the outcome is returned as a ResultFuture.
 */
public interface ProgressUpdater {
    ResultFuture updateProgress(Context context, UUID id, ProgressData data);
}
