/*
 * Coroutine body that asks the remote client of FendeDexBo for the latest announcements of one
 * chat and returns that call's result, leaving the local database alone. As in the other
 * SuspendLambda classes, create binds the owner and chat id to a new continuation. invoke then
 * runs invokeSuspend at once, which makes the call with no suspension point.
 */
package fendedex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo$getLatestAnnouncementsFromServer$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetLatestAnnouncementsFromServerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final FendeDexBo this$0;

    public GetLatestAnnouncementsFromServerCoroutine(FendeDexBo fendeDexBo, String chatId, Continuation<? super GetLatestAnnouncementsFromServerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new GetLatestAnnouncementsFromServerCoroutine(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((GetLatestAnnouncementsFromServerCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // There is no try block here: any exception from fetchLatestAnnouncements leaves
        // invokeSuspend and fails the coroutine, whereas RemoveAnnouncementCoroutine returns its
        // TException as a value.
        return this.this$0.remoteClient.fetchLatestAnnouncements(this.$chatId);
    }
}
