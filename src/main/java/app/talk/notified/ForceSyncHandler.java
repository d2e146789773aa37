package app.talk.notified;

import android.content.Context;

import androidx.work.Data;

import collections.IterableFunctions;
import collections.ListFunctions;

import jp.quatenex.line.androic.bo.task.ForceSyncTaskWorker;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import logging.DebugLog;
import numbers.IntParsing;
import processor.OperationProcessor;
import processor.ProcessingContext;
import protocol.ForceSyncAction;
import protocol.ForceSyncCategory;
import protocol.Operation;
import protocol.OperationType;
import work.QuotaPolicy;
import work.SingleWorkRequest;
import work.UniqueWorkPolicy;
import workimpl.WorkSchedulerImpl;
import workspec.WorkSpecification;

/**
 * Schedules a ForceSyncTaskWorker for a category and action pair. It returns Success(true) even
 * when the parameters are unusable, so such operations are simply dropped.
 */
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
        // primaryParam is parsed in base 10. A null or non-numeric value, or one with no matching
        // ForceSyncCategory, ends processing here.
        if (categoryParam == null || (categoryNumber = IntParsing.parseOrNull(10, categoryParam)) == null) {
            categoryNumber = null;
        }
        ForceSyncCategory category = categoryNumber == null ? null : ForceSyncCategory.findByValue(categoryNumber.intValue());
        if (category == null) {
            return new OperationProcessor.Result.Success(true);
        }
        String actionParam = operation.secondaryParam;
        if (actionParam != null) {
            Number actionNumber = IntParsing.parseOrNull(10, actionParam);
            if (actionNumber != null) {
                action = ForceSyncAction.findByValue(actionNumber.intValue());
            }
        }
        // secondaryParam follows the same rules; an unknown action also drops the operation.
        if (action == null) {
            return new OperationProcessor.Result.Success(true);
        }
        DebugLog.Logger logger = DebugLog.LOGGER;
        category.name();
        action.name();
        logger.getClass();
        // The worker input holds the keys revision, category and actionType.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair("revision", operation.revision);
        pairs[1] = new Pair("category", category.getValue());
        pairs[2] = new Pair("actionType", action.getValue());
        Data.Builder dataBuilder = new Data.Builder();
        int i = 0;
        while (i < 3) {
            Pair pair = pairs[i];
            i++;
            dataBuilder.b(pair.getSecond(), (String) pair.getFirst());
        }
        Data inputData = dataBuilder.build();
        SingleWorkRequest.Builder requestBuilder = new SingleWorkRequest.Builder(ForceSyncTaskWorker.class);
        WorkSpecification spec = requestBuilder.spec;
        spec.inputData = inputData;
        // The request is expedited, but runs as ordinary work once the expedited quota is used up.
        requestBuilder.spec.expedited = true;
        QuotaPolicy quotaPolicy = QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        spec.quotaPolicy = quotaPolicy;
        // The unique name uses only category and action; for example, category 3 and action 1 give
        // "ForceSyncTaskWorker:3:1". Because of KEEP, a newer revision for the same pair is
        // discarded while earlier work is still pending.
        SingleWorkRequest request = (SingleWorkRequest) requestBuilder.build();
        // Unique work name: "ForceSyncTaskWorker:<category>:<actionType>"
        WorkSchedulerImpl.getInstance(this.context).enqueueUnique(IterableFunctions.joinToString(ListFunctions.listOf("ForceSyncTaskWorker", category.getValue(), action.getValue()), ":", null, null, null, 62), UniqueWorkPolicy.KEEP, request);
        return new OperationProcessor.Result.Success(true);
    }
}
