package jp.quatenex.line.androic.bo.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import client.TalkClient

/** Runs the sync the talk server asked for (NOTIFIED_FORCE_SYNC) for one category and action. */
class ForceSyncTaskWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        TalkClient.getInstance().forceSync(inputData.getLong("revision", 0), inputData.getInt("category", 0), inputData.getInt("actionType", 0))
        return Result.success()
    }
}
