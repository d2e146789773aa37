/*
 * Extends the agreement handler for a beacon's bot. createFriendAddSingle adds the bot as a friend
 * on the IO dispatcher, then passes the result to a result handler on the main dispatcher. It is a
 * hand-driven suspend state machine: label 0 starts it, 1 resumes after the friend add, and 2
 * resumes after the main-thread step.
 */
package mibenex;

import android.app.Activity;
import android.content.Context;

import friendadd.FriendAddResult;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import remote.RemoteServices;

/** The bot-use agreement from a beacon: once agreed, the beacon's bot is added as a friend. */
public class BotUseAgreementForBeaconHandler extends BotUseAgreementHandler {
    private final Activity activity;
    public final String botMid;

    public BotUseAgreementForBeaconHandler(Activity activity, MibeNexBo mibeNexBo, String botMid) {
        super(mibeNexBo);
        this.activity = activity;
        this.botMid = botMid;
    }

    public Context getContext() {
        return activity;
    }

    /** Added: OK, and the screen closes; else cancelled (a dialog follows). */
    public void handleFriendAddResult(boolean added) {
        // The result is set in both cases; only a success also finishes the activity.
        activity.setResult(added ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        if (added) {
            activity.finish();
        }
    }

    public final Object createFriendAddSingle(Continuation continuation) {
        CreateFriendAddSingleContinuation frame;
        // A resume of this same call arrives with the label's high bit set: that frame is reused
        // with the bit cleared. Any other continuation is wrapped in a new frame.
        if (continuation instanceof CreateFriendAddSingleContinuation && (((CreateFriendAddSingleContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CreateFriendAddSingleContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CreateFriendAddSingleContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failure delivered on resume, such as one from the friend-add call.
        ResultKt.throwOnFailure(result);
        if (frame.label == 2) {
            return frame.friendAddResult;
        }
        if (frame.label == 0) {
            frame.label = 1;
            // The label becomes 1 before the call, so a resume continues at the cast below with
            // the call's result.
            result = BuildersKt.withContext(Dispatchers.getIO(), (scope, k) -> RemoteServices.getClient().addFriend(botMid), frame);
            if (result == suspended) {
                return suspended;
            }
        }
        FriendAddResult friendAddResult = (FriendAddResult) result;
        frame.friendAddResult = friendAddResult;
        // The label becomes 2 and the result is saved before the main-thread step, so a resume
        // returns that saved result.
        frame.label = 2;
        if (BuildersKt.withContext(Dispatchers.getMain(), new CreateFriendAddSingleResultHandler(this, friendAddResult, null), frame) == suspended) {
            return suspended;
        }
        return friendAddResult;
    }
}
