/*
 * Coroutine body that deletes every stored announcement row of one chat from the local SQLite
 * database. create copies the captured FendeDexBo and chat id into a new instance tied to the
 * given continuation, and invoke builds that instance and runs invokeSuspend at once.
 * invokeSuspend does the delete with no suspension point, so it completes in a single step.
 */
package fendedex;

import android.database.sqlite.SQLiteDatabase;

import announcementdb.AnnouncementTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "jp.quatenex.line.androic.fendedex.FendeDexBo$deleteAllAnnouncementIn$2", f = "FendeDexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class DeleteAllAnnouncementsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $chatId;
    public final FendeDexBo this$0;

    public DeleteAllAnnouncementsCoroutine(FendeDexBo fendeDexBo, String chatId, Continuation<? super DeleteAllAnnouncementsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fendeDexBo;
        this.$chatId = chatId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DeleteAllAnnouncementsCoroutine(this.this$0, this.$chatId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((DeleteAllAnnouncementsCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it was resumed with holds a failure; invoke passes Unit, so the
        // first run proceeds.
        ResultKt.throwOnFailure(obj);
        SQLiteDatabase database = this.this$0.getDatabase();
        String chatId = this.$chatId;
        // Throws NullPointerException here if getDatabase returned null, before any delete is
        // attempted.
        database.getClass();
        // The chat id is bound to the ? placeholder as a selection argument instead of being put
        // into the SQL text, so chat id c1 is sent as args [c1]; the deleted-row count is
        // discarded.
        database.delete(AnnouncementTable.TABLE.name, AnnouncementTable.CHAT_ID.name.concat(" = ?"), new String[]{chatId});
        return Unit.INSTANCE;
    }
}
