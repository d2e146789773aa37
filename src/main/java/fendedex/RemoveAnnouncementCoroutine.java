/*
 * Coroutine body that removes one announcement first on the server through the remote client, then
 * from the local database. A TException from the server call is caught and returned as the result,
 * and the local row is left in place. If the call returns normally, the row is deleted and the
 * result is null. create and invoke follow the same pattern as the other SuspendLambda classes
 * here.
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

import org.apache.thrift.TException;

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo$removeAnnouncement$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RemoveAnnouncementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final long $seq;
    public final FendeDexBo this$0;

    public RemoveAnnouncementCoroutine(FendeDexBo fendeDexBo, String chatId, long seq, Continuation<? super RemoveAnnouncementCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
        this.$seq = seq;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new RemoveAnnouncementCoroutine(this.this$0, this.$chatId, this.$seq, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((RemoveAnnouncementCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long seq = this.$seq;
        String chatId = this.$chatId;
        FendeDexBo fendeDexBo = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // lets the checked TException be caught; the callee does not declare it
            if (false) {
                throw (TException) null;
            }
            // The remote call takes seq before chatId, the reverse of the DAO call below.
            fendeDexBo.remoteClient.removeAnnouncement(seq, chatId);
        } catch (TException e) {
            // Returned, not rethrown, so the caller receives the error as a value; exceptions of
            // other types still propagate.
            return e;
        }
        // Reached only when the server call returned normally, so a failed server removal keeps
        // the local copy.
        AnnouncementDao.deleteAnnouncement(fendeDexBo.getDatabase(), chatId, seq);
        return null;
    }
}
