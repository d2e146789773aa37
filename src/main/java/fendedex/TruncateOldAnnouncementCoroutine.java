/*
 * Coroutine body that cuts a chat's stored announcements back, using a cutoff taken from the
 * latest list. It loads that list through AnnouncementDao.getLatestAnnouncements. When it holds
 * more than four entries, it passes the seq of the entry at index 4 to truncateAnnouncements; with
 * four or fewer it writes nothing.
 */
package fendedex;

import announcementdb.AnnouncementDao;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo$truncateOldAnnouncement$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class TruncateOldAnnouncementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final FendeDexBo this$0;

    public TruncateOldAnnouncementCoroutine(FendeDexBo fendeDexBo, String chatId, Continuation<? super TruncateOldAnnouncementCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new TruncateOldAnnouncementCoroutine(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((TruncateOldAnnouncementCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FendeDexBo fendeDexBo = this.this$0;
        ArrayList list = AnnouncementDao.getLatestAnnouncements(fendeDexBo.getDatabase(), this.$chatId);
        // Example: 6 entries pass the size check and list.get(4), the fifth entry, gives the
        // cutoff seq; 4 entries fail it, the list is set to null and nothing is written.
        if (list.size() <= 4) {
            list = null;
        }
        if (list == null) {
            // The result shows what happened: null when no truncation ran, Unit when it did.
            return null;
        }
        // Only the cutoff's seq is passed, so which rows remain depends on how
        // truncateAnnouncements compares seq values.
        AnnouncementDao.truncateAnnouncements(fendeDexBo.getDatabase(), this.$chatId, ((Announcement) list.get(4)).seq);
        return Unit.INSTANCE;
    }
}
