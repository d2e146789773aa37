// Stand-in for the ad SDK's video landing screen (outside code that can't be had): a plain screen holding its WebView.
package com.linecorp.line.ladsdk.ui.inventory.timeline.video;

import android.app.Activity;
import android.os.Bundle;

import jp.quatenex.line.androic.R;

public class LadVideoLinkActivity extends Activity {
    public static int classInitMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lad_video_link_activity);
    }
}
