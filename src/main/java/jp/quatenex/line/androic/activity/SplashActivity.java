package jp.quatenex.line.androic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jp.quatenex.line.androic.activity.main.MainActivity;

/** The launcher splash: hands over to the main screen and closes. */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
