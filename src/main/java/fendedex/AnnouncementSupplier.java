/*
 * Bundles three unrelated zero-argument callbacks into one Function0, picked by the kind code
 * passed with the target at construction. Kind 0 turns an Announcement's stored integer post
 * permission into a PostPermission constant. Kind 1 sets a MutableStateFlow to true and returns
 * Unit. Every other kind returns the landing WebView of a LadVideoLinkActivity.
 */
package fendedex;

import android.webkit.WebView;

import com.linecorp.line.ladsdk.ui.inventory.timeline.video.LadVideoLinkActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnnouncementSupplier implements Function0 {
    /**
     * Chooses the branch of invoke; target must have the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AnnouncementSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Announcement.PostPermission permission;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Announcement announcement = (Announcement) target;
                Announcement.PostPermission.Companion companion = Announcement.PostPermission.Companion;
                int postPermission = announcement.postPermission;
                companion.getClass();
                // Checks ANYONE_IN_CHAT, CREATOR_ONLY and NO_ONE in that order by their getValue
                // codes; a stored code matching none gives UNKNOWN rather than an error.
                permission = Announcement.PostPermission.ANYONE_IN_CHAT;
                int anyoneValue = permission.getValue();
                if (postPermission != anyoneValue) {
                    permission = Announcement.PostPermission.CREATOR_ONLY;
                    if (postPermission != permission.getValue()) {
                        permission = Announcement.PostPermission.NO_ONE;
                        if (postPermission != permission.getValue()) {
                            permission = Announcement.PostPermission.UNKNOWN;
                        }
                    }
                }
                return permission;
            case 1:
                ((MutableStateFlow) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                int classInitMarker = LadVideoLinkActivity.classInitMarker;
                // findViewById returns null when no view with this id is present, so the result
                // may be null.
                return (WebView) ((LadVideoLinkActivity) target).findViewById(jp.quatenex.line.androic.R.id.ad_video_landing_web);
        }
    }
}
