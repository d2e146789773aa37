/*
 * Asks the tone service whether a track of a given tone type has expired for the current profile
 * and maps the JSON reply to a ToneExpiry. It follows the same steps as the availability check,
 * with a different path and an expired flag, and returns null instead of throwing on blank input,
 * a failed request or a malformed body.
 */
package app.voip.tone;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import toneapi.ToneApiClient;
import toneapi.ToneRequestExecutor;

import tonestatus.ToneExpiryResult;
import tonestatus.ToneStatusRepository;

import voiptone.ToneExpiry;

@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$checkToneExpired$2", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class CheckToneExpired extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;
    public final String toneType;
    public final String trackId;

    public CheckToneExpired(VoIPToneModuleImpl module, String toneType, String trackId, Continuation<? super CheckToneExpired> continuation) {
        super(2, (Continuation) continuation);
        this.module = module;
        this.toneType = toneType;
        this.trackId = trackId;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each new instance keeps the same module, tone type and track id.
        return new CheckToneExpired(this.module, this.toneType, this.trackId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckToneExpired) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed Result passed in on resume; the normal value is Unit and is not used.
        ResultKt.throwOnFailure(obj);
        ToneStatusRepository repository = (ToneStatusRepository) this.module.toneStatusRepository.getValue();
        String toneType = this.toneType;
        String trackId = this.trackId;
        ToneApiClient apiClient = repository.apiClient;
        String mid = repository.profileProvider.getProfile().mid;
        int length = toneType.length();
        ToneExpiry expiry = null;
        ToneExpiryResult result;
        // mid comes from the current profile; with a null or empty mid, or an empty tone type or
        // track id, no request is made and null is returned.
        if (length != 0 && trackId.length() != 0 && mid != null && mid.length() != 0) {
            ToneRequestExecutor executor = apiClient.executor;
            // Path: {mid}/v3/{toneType}/{trackId}/expiredTrack
            List path = CollectionsKt.listOf(new String[]{mid, "v3", toneType, trackId, "expiredTrack"});
            EmptyList params = EmptyList.INSTANCE;
            ToneRequestExecutor.Response response = executor.execute(new ToneRequestExecutor.Request.Get(params, path));
            // A non-Success response gives null without reading a body.
            if (response instanceof ToneRequestExecutor.Response.Success) {
                String body = ((ToneRequestExecutor.Response.Success) response).body;
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject jsonObject;
                    if (object.has("result")) {
                        jsonObject = object.getJSONObject("result");
                    } else {
                        jsonObject = null;
                    }
                    if (jsonObject != null) {
                        // A missing or non-boolean expired makes getBoolean throw, which the catch
                        // maps to null.
                        boolean expired = jsonObject.getBoolean("expired");
                        String landingUrl = jsonObject.optString("landingUrl");
                        // optString returns an empty string for an absent landingUrl, and this
                        // check turns that empty string into null, so {"result":{"expired":true}}
                        // gives ToneExpiry(true, null); unlike the availability check, no empty
                        // string reaches the caller.
                        String nonEmptyLandingUrl = landingUrl.length() <= 0 ? null : landingUrl;
                        result = new ToneExpiryResult(expired, nonEmptyLandingUrl);
                    } else {
                        result = null;
                    }
                } catch (Throwable e) {
                    result = null;
                }
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        // A parsed reply is copied into the returned ToneExpiry; otherwise expiry stays null.
        if (result != null) {
            boolean expired = result.expired;
            String landingUrl = result.landingUrl;
            expiry = new ToneExpiry(expired, landingUrl);
        }
        return expiry;
    }
}
