/*
 * Handles NOTIFIED_FORCE_SYNC operations. It turns primaryParam into a ForceSyncCategory and
 * secondaryParam into a ForceSyncAction, then enqueues a one-time ForceSyncTaskWorker job whose
 * input data carries the revision, category and action values. If either value is missing, is not
 * a number or matches no known entry, it returns Success(true) and schedules nothing. Every path
 * reports Success(true).
 */
package app.talk.notified;

import android.content.Context;

import androidx.work.Data;

import jp.quatenex.line.androic.bo.task.ForceSyncTaskWorker;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import logging.DebugLog;
import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.ForceSyncAction;
import protocol.ForceSyncCategory;
import protocol.Operation;
import protocol.OperationType;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

public final class ForceSyncHandler extends OperationProcessor {
    public final Context context;

    public ForceSyncHandler(Context context) {
        super(OperationType.NOTIFIED_FORCE_SYNC);
        this.context = context;
    }

    @Override
    public final Object process(ProcessingContext processingContext, Operation operation, Continuation<? super OperationProcessor.Result> continuation) {
        Number categoryNumber;
        ForceSyncAction action = null;
        String categoryParam = operation.primaryParam;
        // Parsing is base 10. A null parameter or non-numeric text such as "abc" leaves
        // categoryNumber null, and a number with no matching category gives a null category on the
        // next line.
        if (categoryParam == null || (categoryNumber = StringsKt.toIntOrNull(categoryParam, 10)) == null) {
            categoryNumber = null;
        }
        ForceSyncCategory category = categoryNumber == null ? null : ForceSyncCategory.findByValue(categoryNumber.intValue());
        // An unknown or unparsable category ends processing as a success, without scheduling any
        // work.
        if (category == null) {
            return new OperationProcessor.Result.Success(true);
        }
        String actionParam = operation.secondaryParam;
        if (actionParam != null) {
            Number actionNumber = StringsKt.toIntOrNull(actionParam, 10);
            if (actionNumber != null) {
                action = ForceSyncAction.findByValue(actionNumber.intValue());
            }
        }
        // Action is validated the same way as category. A null, non-numeric or unmatched
        // secondaryParam returns success with nothing enqueued.
        if (action == null) {
            return new OperationProcessor.Result.Success(true);
        }
        DebugLog.Logger logger = DebugLog.LOGGER;
        category.name();
        action.name();
        logger.getClass();
        // The worker's input is keyed by "revision", "category" and "actionType"; changing a key
        // here changes what is put into the Data.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair("revision", operation.revision);
        pairs[1] = new Pair("category", category.getValue());
        pairs[2] = new Pair("actionType", action.getValue());
        Data.Builder dataBuilder = new Data.Builder();
        int i = 0;
        // Copies each of the three pairs into the builder under its key, in array order.
        while (i < 3) {
            Pair pair = pairs[i];
            i++;
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data inputData = dataBuilder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ForceSyncTaskWorker.class);
        requestBuilder.setInputData(inputData);
        // Asks for expedited execution. If the expedited quota is used up, WorkManager runs the
        // request as ordinary work instead of rejecting it.
        requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        // The job is enqueued under a name built from the category and action values, using
        // ExistingWorkPolicy.KEEP. If unfinished work with that name exists, this request is
        // dropped. For example, two operations with category 3 and action 1 arriving close
        // together yield one job named ForceSyncTaskWorker:3:1.
        OneTimeWorkRequest request = requestBuilder.build();
        // Unique work name: "ForceSyncTaskWorker:<category>:<actionType>"
        WorkManager.getInstance(this.context).enqueueUniqueWork(CollectionsKt.joinToString(CollectionsKt.listOf("ForceSyncTaskWorker", category.getValue(), action.getValue()), ":", "", "", -1, "...", null), ExistingWorkPolicy.KEEP, request);
        return new OperationProcessor.Result.Success(true);
    }
}
