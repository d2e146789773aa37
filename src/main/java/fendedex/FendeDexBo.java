/*
 * Serves a chat's announcements from a local SQLite table and goes to the server only when no
 * local announcement is found for that chat. The single-step methods each run a coroutine object
 * on the IO dispatcher and return either its result or the suspended marker. The longer methods
 * are continuation state machines that chain those steps, saving progress in a per-method frame
 * whose label records the step to resume at. getAnnouncements is the main path: check local state,
 * fetch and store server announcements if needed, then read the latest local list. The seq, status
 * and sync checks read that same list.
 */
package fendedex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import announcementdb.AnnouncementDao;

import component.ComponentFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** A chat's announcements: fetched from the server once, then kept in the local store. */
public final class FendeDexBo {
    /**
     * Components keeps one FendeDexBo per application context, so every caller shares this object
     * and its database.
     */
    public static final ComponentFactory<FendeDexBo> KEY = new ComponentFactory<FendeDexBo>() {
        @Override
        public FendeDexBo create(Context context) {
            return new FendeDexBo(context);
        }
    };

    public final AnnouncementDao announcementDao = new AnnouncementDao();
    public final AnnouncementRemoteClient remoteClient = new AnnouncementRemoteClient();
    private final SQLiteOpenHelper helper;

    public FendeDexBo(Context context) {
        // The database is opened on first use. onCreate runs the dao's table statement only when
        // the file is first created, and onUpgrade does nothing at version 1.
        this.helper = new SQLiteOpenHelper(context, "announcement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(AnnouncementDao.CREATE_TABLE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * SQLiteOpenHelper keeps the open database, so repeated calls, as in the write loop of
     * getAnnouncements, get the same connection.
     */
    public final SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Like the six methods below it, this passes a coroutine object built from this and its
     * arguments to withContext on Dispatchers.IO. It returns what withContext returns: the value,
     * or the suspended marker.
     */
    public final Object deleteAllAnnouncementIn(String chatId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new DeleteAllAnnouncementsCoroutine(this, chatId, null), continuation);
    }

    public final Object deleteAnAnnouncement(String chatId, long seq, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new DeleteAnAnnouncementCoroutine(this, chatId, seq, null), continuation);
    }

    public final Object getLatestAnnouncementList(String chatId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetLatestAnnouncementListCoroutine(this, chatId, null), continuation);
    }

    public final Object getLatestAnnouncementsFromServer(String chatId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetLatestAnnouncementsFromServerCoroutine(this, chatId, null), continuation);
    }

    public final Object removeAnnouncement(String chatId, long seq, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new RemoveAnnouncementCoroutine(this, chatId, seq, null), continuation);
    }

    public final Object truncateOldAnnouncement(String chatId, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new TruncateOldAnnouncementCoroutine(this, chatId, null), continuation);
    }

    public final Object updateStatusToAlreadyRead(ArrayList<Announcement> announcements, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new UpdateStatusToAlreadyReadCoroutine(announcements, this, null), continuation);
    }

    public final Object getAnnouncements(String chatId, Continuation continuation) {
        GetAnnouncementsContinuation frame;
        // A frame of this method's own type with the top bit of label set is taken as a resume:
        // the bit is cleared and the saved state is reused. Any other continuation is wrapped in a
        // new frame.
        if (continuation instanceof GetAnnouncementsContinuation && (((GetAnnouncementsContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (GetAnnouncementsContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new GetAnnouncementsContinuation(this, continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = frame.label;
        if (label == 0) {
            // Rethrows when the delivered result is a failure, so errors from the awaited step
            // surface here.
            ResultKt.throwOnFailure(result);
            // The chat id is saved in the frame so that a resume can restore it.
            frame.chatId = chatId;
            frame.label = 1;
            // Step one asks whether the chat already has local announcements. An answer that does
            // not suspend falls through to the checks below with label 1.
            result = isAlreadyAnnouncementsSynced(chatId, frame);
            if (result == suspended) {
                return suspended;
            }
        } else if (label == 1 || label == 2) {
            // Resuming after step one or two: the chat id comes back from the frame, and result is
            // that step's answer.
            chatId = frame.chatId;
            ResultKt.throwOnFailure(result);
        } else if (label == 3) {
            // Resuming after the final list read, whose value is the method's result.
            ResultKt.throwOnFailure(result);
            return result;
        } else {
            // Any other label is a state this method never sets.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Only a false sync answer leads to the server. For example, a chat with no stored
        // announcements fetches, while a chat with even one skips straight to the final read.
        if (frame.label == 1 && !((Boolean) result).booleanValue()) {
            frame.label = 2;
            result = getLatestAnnouncementsFromServer(chatId, frame);
            if (result == suspended) {
                return suspended;
            }
        }
        // Reached both right after a server call that did not suspend and on resume from one, so
        // result is the server's list. These writes run on the calling dispatcher, not inside
        // withContext.
        if (frame.label == 2) {
            for (Announcement announcement : (List<Announcement>) result) {
                AnnouncementDao.updateAnnouncement(getDatabase(), announcement);
            }
        }
        // The frame no longer needs the id, and the local variable carries it into the last call.
        frame.chatId = null;
        frame.label = 3;
        // Returns the list directly, or the suspended marker, in which case the list comes back
        // later as result with label 3.
        return getLatestAnnouncementList(chatId, frame);
    }

    /**
     * The same resume check as getAnnouncements, with one step: read the latest list, then use its
     * first element.
     */
    public final Object getLatestAnnouncementSeq(String chatId, Continuation continuation) {
        GetLatestAnnouncementSeqContinuation frame;
        if (continuation instanceof GetLatestAnnouncementSeqContinuation && (((GetLatestAnnouncementSeqContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (GetLatestAnnouncementSeqContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new GetLatestAnnouncementSeqContinuation(this, continuation);
        }
        Object result = frame.result;
        if (frame.label == 0) {
            ResultKt.throwOnFailure(result);
            frame.label = 1;
            result = getLatestAnnouncementList(chatId, frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else if (frame.label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ArrayList<Announcement> list = (ArrayList<Announcement>) result;
        // An empty list gives 0, so a chat with no stored announcements reports seq 0.
        return Boxing.boxLong(list.isEmpty() ? 0L : list.get(0).seq);
    }

    public final Object getAnnouncementViewStatus(String chatId, Continuation continuation) {
        GetAnnouncementViewStatusContinuation frame;
        if (continuation instanceof GetAnnouncementViewStatusContinuation && (((GetAnnouncementViewStatusContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (GetAnnouncementViewStatusContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new GetAnnouncementViewStatusContinuation(this, continuation);
        }
        Object result = frame.result;
        if (frame.label == 0) {
            ResultKt.throwOnFailure(result);
            frame.label = 1;
            result = getLatestAnnouncementList(chatId, frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else if (frame.label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ArrayList<Announcement> list = (ArrayList<Announcement>) result;
        // An empty list gives 0, which is also the unread status value.
        return Boxing.boxInt(list.isEmpty() ? 0 : list.get(0).status);
    }

    public final Object isAlreadyAnnouncementsSynced(String chatId, Continuation continuation) {
        IsAlreadyAnnouncementsSyncedContinuation frame;
        if (continuation instanceof IsAlreadyAnnouncementsSyncedContinuation && (((IsAlreadyAnnouncementsSyncedContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (IsAlreadyAnnouncementsSyncedContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new IsAlreadyAnnouncementsSyncedContinuation(this, continuation);
        }
        Object result = frame.result;
        if (frame.label == 0) {
            ResultKt.throwOnFailure(result);
            frame.label = 1;
            result = getLatestAnnouncementList(chatId, frame);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else if (frame.label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Synced means only that the latest list is non-empty. While that list stays empty, each
        // getAnnouncements call asks the server again.
        return Boxing.boxBoolean(!((ArrayList<Announcement>) result).isEmpty());
    }
}
