package app.talk.notified;

import chatstore.ChatDao;
import client.TalkClient;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import sticker.CombinationSticker;

/** The local id of a combination sticker: stored locally, else (unless flag) from the server, then stored. */
public final class RestoreCombinationStickerIdUseCase {
    public final ChatDao chatDao;
    public final TalkClient talkClient;

    public RestoreCombinationStickerIdUseCase(ChatDao chatDao, TalkClient talkClient) {
        this.chatDao = chatDao;
        this.talkClient = talkClient;
    }

    public final Object execute(CombinationSticker request, Continuation continuation, boolean flag) {
        ExecuteContinuation x;
        if (continuation instanceof ExecuteContinuation && (((ExecuteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            x = (ExecuteContinuation) continuation;
            x.label -= Integer.MIN_VALUE;
        } else {
            x = new ExecuteContinuation(this, continuation);
        }
        Object result = x.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        label2:
        {
            label1:
            {
                switch (x.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        x.request = request;
                        x.flag = flag;
                        x.label = 1;
                        result = this.chatDao.getLocalStickerId(request.combinationId, x);
                        if (result == suspended) {
                            return suspended;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    case 2:
                        ResultKt.throwOnFailure(result);
                        break label1;
                    case 3:
                        ResultKt.throwOnFailure(result);
                        break label2;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                x.firstResult = result;
                if (result != null || x.flag) {
                    return result;
                }
                x.label = 2;
                result = this.talkClient.getCombinationStickerId(x.request.combinationId, x);
                if (result == suspended) {
                    return suspended;
                }
            }
            if (result == null) {
                return x.firstResult;
            }
            x.label = 3;
            result = this.chatDao.putLocalStickerId(x.request.combinationId, (String) result, x);
            if (result == suspended) {
                return suspended;
            }
        }
        return result;
    }
}
