package brarinix;

import android.app.Activity;
import android.os.Bundle;

import jp.quatenex.line.androic.R;

/** The timeline's second-depth screen; its views come through the holder. */
public class VoomSecondDepthActivity extends Activity {
    public final ViewContainerHolder holder = new ViewContainerHolder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voom_second_depth_activity);
    }
}
