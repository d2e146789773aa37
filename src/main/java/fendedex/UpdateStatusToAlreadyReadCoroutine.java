/*
 * Coroutine body that marks each announcement in a given list as read in the local database. For
 * every entry it takes Announcement.withStatus with the ALREADY_READ status code and writes that
 * through AnnouncementDao.updateAnnouncement. It returns Unit once the loop ends, and create and
 * invoke run it at once on a new instance, as in the other SuspendLambda classes.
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

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo$updateStatusToAlreadyRead$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class UpdateStatusToAlreadyReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<Announcement> $announcements;
    public final FendeDexBo this$0;

    // The list comes before the owner here, unlike the other constructors in this package; create
    // passes them in that same order.
    public UpdateStatusToAlreadyReadCoroutine(ArrayList<Announcement> announcements, FendeDexBo fendeDexBo, Continuation continuation) {
        super(2, continuation);
        this.$announcements = announcements;
        this.this$0 = fendeDexBo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new UpdateStatusToAlreadyReadCoroutine(this.$announcements, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((UpdateStatusToAlreadyReadCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Updates go out one per entry in list order; an exception from one ends the loop with
        // later entries unwritten, and an empty list makes no calls.
        for (Announcement announcement : this.$announcements) {
            AnnouncementDao.updateAnnouncement(this.this$0.getDatabase(), Announcement.withStatus(announcement, Announcement.ReadStatus.ALREADY_READ.getValue()));
        }
        return Unit.INSTANCE;
    }
}
