/*
 * Coroutine body that reads the latest announcements of one chat from the local database and
 * returns the ArrayList built by AnnouncementDao.getLatestAnnouncements as its result. create
 * makes a new instance for the given continuation with the same owner and chat id. invoke runs
 * invokeSuspend on it at once, and the read finishes without suspending.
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

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo$getLatestAnnouncementList$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class GetLatestAnnouncementListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FendeDexBo this$0;
    public final String $chatId;

    public GetLatestAnnouncementListCoroutine(FendeDexBo fendeDexBo, String chatId, Continuation<? super GetLatestAnnouncementListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new GetLatestAnnouncementListCoroutine(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((GetLatestAnnouncementListCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in by the resumed value; invoke passes Unit, so the first run
        // proceeds.
        ResultKt.throwOnFailure(obj);
        AnnouncementDao announcementDao = this.this$0.announcementDao;
        // The list from the static getLatestAnnouncements, given the owner's database, is returned
        // as is.
        return AnnouncementDao.getLatestAnnouncements(this.this$0.getDatabase(), this.$chatId);
    }
}
