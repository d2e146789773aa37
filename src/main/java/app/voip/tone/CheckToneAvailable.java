/*
 * Asks the tone service whether one track of a given tone type is available to the current
 * profile. invokeSuspend takes the status repository from the module, sends a GET built from the
 * profile's mid, the tone type and the track id, and maps the JSON reply to a ToneAvailability. It
 * never suspends, and every failure, from blank input to a bad reply, returns null rather than
 * throwing.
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

import tonestatus.ToneAvailabilityResult;
import tonestatus.ToneStatusRepository;

import voiptone.ToneAvailability;

@DebugMetadata(c = "jp.quatenex.line.androic.access.voip.feature.VoIPToneModuleImpl$checkToneAvailable$2", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class CheckToneAvailable extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoIPToneModuleImpl module;
    public final String toneType;
    public final String trackId;

    public CheckToneAvailable(VoIPToneModuleImpl module, String toneType, String trackId, Continuation<? super CheckToneAvailable> continuation) {
        super(2, (Continuation) continuation);
        this.module = module;
        this.toneType = toneType;
        this.trackId = trackId;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Returns a new instance carrying the same module, tone type and track id, so every run
        // starts from the captured inputs.
        return new CheckToneAvailable(this.module, this.toneType, this.trackId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs its body right away with
        // Unit as the resumed value.
        return ((CheckToneAvailable) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed Result; otherwise the value is ignored.
        ResultKt.throwOnFailure(obj);
        ToneStatusRepository repository = (ToneStatusRepository) this.module.toneStatusRepository.getValue();
        String toneType = this.toneType;
        String trackId = this.trackId;
        ToneApiClient apiClient = repository.apiClient;
        String mid = repository.profileProvider.getProfile().mid;
        int length = toneType.length();
        ToneAvailability availability = null;
        ToneAvailabilityResult result;
        // A request goes out only when toneType, trackId and mid are all non-empty; an empty
        // trackId, for example, skips straight to a null result.
        if (length != 0 && trackId.length() != 0 && mid != null && mid.length() != 0) {
            ToneRequestExecutor executor = apiClient.executor;
            // Path: {mid}/v3/{toneType}/isAvailable/{trackId}
            List path = CollectionsKt.listOf(new String[]{mid, "v3", toneType, "isAvailable", trackId});
            EmptyList params = EmptyList.INSTANCE;
            ToneRequestExecutor.Response response = executor.execute(new ToneRequestExecutor.Request.Get(params, path));
            // Any response that is not Success leaves the result null without reading a body.
            if (response instanceof ToneRequestExecutor.Response.Success) {
                String body = ((ToneRequestExecutor.Response.Success) response).body;
                try {
                    JSONObject object = new JSONObject(body);
                    JSONObject jsonObject;
                    // A reply without a result key yields null, and a result that is not a JSON
                    // object makes getJSONObject throw, which the catch also maps to null.
                    if (object.has("result")) {
                        jsonObject = object.getJSONObject("result");
                    } else {
                        jsonObject = null;
                    }
                    if (jsonObject != null) {
                        // getBoolean throws when available is missing or not a boolean, while
                        // optString turns an absent popupType or landingUrl into an empty string,
                        // so {"result":{"available":true}} becomes ToneAvailability(true, "", "").
                        boolean available = jsonObject.getBoolean("available");
                        String popupType = jsonObject.optString("popupType");
                        String landingUrl = jsonObject.optString("landingUrl");
                        result = new ToneAvailabilityResult(available, popupType, landingUrl);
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
        // Only a parsed reply is copied into the returned ToneAvailability; every other path
        // returns null.
        if (result != null) {
            boolean available = result.available;
            String popupType = result.popupType;
            String landingUrl = result.landingUrl;
            availability = new ToneAvailability(available, popupType, landingUrl);
        }
        return availability;
    }
}
