/*
 * Exposes each LiveTalkServer call as a suspend function driven by its own continuation frame. A
 * method reuses the given continuation as its frame only when it is that method's frame type with
 * a negative label, otherwise wraps it in a new frame; it then sets label 1 and passes the server
 * call to io, which returns the suspension marker or the unwrapped Outcome value. When the frame
 * re-enters the method, resumed validates the label and unwraps the delivered Outcome the same
 * way. KEY builds the client around LiveTalkServer.get().
 */
package voip.livetalk.continuation;

import android.content.Context;

import component.ComponentFactory;

import core.Outcome;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import talkserver.LiveTalkServer;

/* compiled from: VoIPLiveTalkRemoteClientImpl.kt */
/* Each suspend method runs its server call on IO (label 0 -> 1) and answers its value or an Outcome.Failure;
   its continuation re-enters it with the sign bit set in label to take the resumed result. */
public final class VoIPLiveTalkRemoteClientImpl {
    /**
     * Ignores the context; each client built here wraps whatever LiveTalkServer.get() returns.
     */
    public static final ComponentFactory<VoIPLiveTalkRemoteClientImpl> KEY = new ComponentFactory<VoIPLiveTalkRemoteClientImpl>() {
        @Override
        public VoIPLiveTalkRemoteClientImpl create(Context context) {
            return new VoIPLiveTalkRemoteClientImpl(LiveTalkServer.get());
        }
    };

    /**
     * Every method's server call goes to this instance.
     */
    public final LiveTalkServer server;

    public VoIPLiveTalkRemoteClientImpl(LiveTalkServer server) {
        this.server = server;
    }

    // the inlined ioRunCatching: the call on IO; an exception other than a cancellation becomes a failure
    private static Object io(Continuation frame, Callable<Object> call) {
        // withContext either completes at once with the lambda's Outcome or returns the suspension
        // marker and later resumes frame with that Outcome.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> {
            try {
                // Boxing the value, Unit for void calls, lets it travel the same way whether or
                // not the coroutine suspended.
                return new Outcome<>(call.call());
            } catch (CancellationException e) {
                // Rethrown so cancelling the caller ends the call instead of yielding a failure
                // value.
                throw e;
            } catch (Exception e) {
                return new Outcome<>(new Outcome.Failure(e));
            }
        }, frame);
        // The marker must go back unchanged so the caller suspends as well; any other result is an
        // Outcome, unwrapped to the call's value or its Failure.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : ((Outcome) result).value;
    }

    /**
     * Runs on re-entry; result is whatever the frame was resumed with.
     */
    private static Object resumed(int label, Object result) {
        // Each method sets label 1 before its only suspension point, so any other label means a
        // resume with no matching start.
        if (label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A resume carrying a failed Result rethrows its exception here, such as a cancellation
        // raised inside withContext.
        ResultKt.throwOnFailure(result);
        // Otherwise the value is the Outcome built in io, unwrapped exactly as on the
        // non-suspending path.
        return ((Outcome) result).value;
    }

    public final Object cancelToSpeak(String chatMid, Continuation continuation) {
        // A continuation of another type, or of this type with a non-negative label, starts a
        // fresh call in a new frame wrapping the caller's continuation.
        CancelToSpeakContinuation frame = continuation instanceof CancelToSpeakContinuation c && c.label < 0 ? c : new CancelToSpeakContinuation(this, continuation);
        // E.g. a resumed frame holding label 1 | MIN_VALUE = -2147483647; subtracting MIN_VALUE
        // stores and passes 1, which resumed accepts.
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        // Must be set before io so that a later resume passes resumed's label check.
        frame.label = 1;
        // The void server call answers Unit so the Outcome carries a value.
        return io(frame, () -> { server.cancelToSpeak(chatMid); return Unit.INSTANCE; });
    }

    public final Serializable fetchLiveTalkEvents(String chatMid, String sessionId, long fromRevision, Continuation continuation) {
        FetchLiveTalkEventsContinuation frame = continuation instanceof FetchLiveTalkEventsContinuation c && c.label < 0 ? c : new FetchLiveTalkEventsContinuation(this, continuation);
        if (frame.label < 0) return (Serializable) resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        // The server's own return value becomes the result; both paths go through the Serializable
        // cast.
        return (Serializable) io(frame, () -> server.fetchLiveTalkEvents(chatMid, sessionId, fromRevision));
    }

    public final Serializable getLiveTalkInvitationTicket(String chatMid, String sessionId, Continuation continuation) {
        GetLiveTalkInvitationTicketContinuation frame = continuation instanceof GetLiveTalkInvitationTicketContinuation c && c.label < 0 ? c : new GetLiveTalkInvitationTicketContinuation(this, continuation);
        if (frame.label < 0) return (Serializable) resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        return (Serializable) io(frame, () -> server.getLiveTalkInvitationTicket(chatMid, sessionId));
    }

    public final Serializable getLiveTalkInvitationUrl(String chatMid, Continuation continuation) {
        GetLiveTalkInvitationUrlContinuation frame = continuation instanceof GetLiveTalkInvitationUrlContinuation c && c.label < 0 ? c : new GetLiveTalkInvitationUrlContinuation(this, continuation);
        if (frame.label < 0) return (Serializable) resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        return (Serializable) io(frame, () -> server.getLiveTalkInvitationUrl(chatMid));
    }

    public final Serializable getLiveTalkSpeakersForNonMember(String chatMid, String ticket, Continuation continuation) {
        GetLiveTalkSpeakersForNonMemberContinuation frame = continuation instanceof GetLiveTalkSpeakersForNonMemberContinuation c && c.label < 0 ? c : new GetLiveTalkSpeakersForNonMemberContinuation(this, continuation);
        if (frame.label < 0) return (Serializable) resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        // Created per fresh call; a resumed frame leaves earlier at the line above and keeps its
        // list.
        frame.speakers = new ArrayList();
        frame.label = 1;
        // The lambda fills the frame's list and returns that same list, so the result is
        // frame.speakers rather than the server's own collection.
        return (Serializable) io(frame, () -> { frame.speakers.addAll(server.getLiveTalkSpeakersForNonMember(chatMid, ticket)); return frame.speakers; });
    }

    public final Object getSquareInfoByChatMid(String chatMid, Continuation continuation) {
        GetSquareInfoByChatMidContinuation frame = continuation instanceof GetSquareInfoByChatMidContinuation c && c.label < 0 ? c : new GetSquareInfoByChatMidContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        // Kept in the frame; the lambda reads chatMid back from there.
        frame.chatMid = chatMid;
        frame.label = 1;
        return io(frame, () -> server.getSquareInfoByChatMid(frame.chatMid));
    }

    public final Object inviteToChangeRole(String chatMid, String targetMid, Object role, Continuation continuation) {
        InviteToChangeRoleContinuation frame = continuation instanceof InviteToChangeRoleContinuation c && c.label < 0 ? c : new InviteToChangeRoleContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        // role goes to the server as given; the call's answer, if any, is replaced by Unit.
        return io(frame, () -> { server.inviteToChangeRole(chatMid, targetMid, role); return Unit.INSTANCE; });
    }

    public final Object inviteToListen(String chatMid, String targetMid, Continuation continuation) {
        InviteToListenContinuation frame = continuation instanceof InviteToListenContinuation c && c.label < 0 ? c : new InviteToListenContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        return io(frame, () -> { server.inviteToListen(chatMid, targetMid); return Unit.INSTANCE; });
    }

    public final Serializable inviteToSpeak(String chatMid, String targetMid, Continuation continuation) {
        InviteToSpeakContinuation frame = continuation instanceof InviteToSpeakContinuation c && c.label < 0 ? c : new InviteToSpeakContinuation(this, continuation);
        if (frame.label < 0) return (Serializable) resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        // Unlike inviteToListen, the server's answer here is the result, cast to Serializable.
        return (Serializable) io(frame, () -> server.inviteToSpeak(chatMid, targetMid));
    }

    public final Object joinLiveTalk(String chatMid, boolean asSpeaker, long x, Continuation continuation) {
        JoinLiveTalkContinuation frame = continuation instanceof JoinLiveTalkContinuation c && c.label < 0 ? c : new JoinLiveTalkContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        // x and asSpeaker go to the server unchanged; its answer is the result.
        return io(frame, () -> server.joinLiveTalk(chatMid, asSpeaker, x));
    }

    public final Object kickOut(String chatMid, String targetMid, Continuation continuation) {
        KickOutContinuation frame = continuation instanceof KickOutContinuation c && c.label < 0 ? c : new KickOutContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        return io(frame, () -> { server.kickOut(chatMid, targetMid); return Unit.INSTANCE; });
    }

    public final Object kicOutNonMembers(String chatMid, Continuation continuation) {
        KickOutNonMembersContinuation frame = continuation instanceof KickOutNonMembersContinuation c && c.label < 0 ? c : new KickOutNonMembersContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        return io(frame, () -> { server.kicOutNonMembers(chatMid); return Unit.INSTANCE; });
    }

    public final Object rejectSpeakers(String chatMid, List<String> mids, Continuation continuation) {
        RejectSpeakersContinuation frame = continuation instanceof RejectSpeakersContinuation c && c.label < 0 ? c : new RejectSpeakersContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        // mids goes to the server as given, with no check for an empty list.
        return io(frame, () -> { server.rejectSpeakers(chatMid, mids); return Unit.INSTANCE; });
    }

    public final Object rejectToSpeak(String chatMid, String targetMid, Continuation continuation) {
        RejectToSpeakContinuation frame = continuation instanceof RejectToSpeakContinuation c && c.label < 0 ? c : new RejectToSpeakContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        return io(frame, () -> { server.rejectToSpeak(chatMid, targetMid); return Unit.INSTANCE; });
    }

    public final Object removeLiveTalkSubscription(String chatMid, Continuation continuation) {
        RemoveLiveTalkSubscriptionContinuation frame = continuation instanceof RemoveLiveTalkSubscriptionContinuation c && c.label < 0 ? c : new RemoveLiveTalkSubscriptionContinuation(this, continuation);
        if (frame.label < 0) return resumed(frame.label -= Integer.MIN_VALUE, frame.result);
        frame.label = 1;
        return io(frame, () -> { server.removeLiveTalkSubscription(chatMid); return Unit.INSTANCE; });
    }
}
