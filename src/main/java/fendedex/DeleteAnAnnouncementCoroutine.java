/*
 * Coroutine body that removes one announcement, picked by chat id and sequence number, from the
 * local database through AnnouncementDao, with no server call. create rebinds the captured owner,
 * chat id and seq to a new continuation, and invoke runs invokeSuspend on that instance right
 * away. The body finishes without suspending and returns Unit.
 */
package fendedex;

import announcementdb.AnnouncementDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo$deleteAnAnnouncement$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class DeleteAnAnnouncementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    // Sequence number passed with $chatId to AnnouncementDao.deleteAnnouncement to name the
    // announcement.
    public final long $seq;
    public final FendeDexBo this$0;

    public DeleteAnAnnouncementCoroutine(FendeDexBo fendeDexBo, String chatId, long seq, Continuation<? super DeleteAnAnnouncementCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
        this.$seq = seq;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DeleteAnAnnouncementCoroutine(this.this$0, this.$chatId, this.$seq, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((DeleteAnAnnouncementCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Unlike RemoveAnnouncementCoroutine, which deletes locally only after the server call
        // returned, this touches the local copy alone.
        AnnouncementDao.deleteAnnouncement(this.this$0.getDatabase(), this.$chatId, this.$seq);
        return Unit.INSTANCE;
    }
}
