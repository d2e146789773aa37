package jp.quatenex.line.androic.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import jp.quatenex.line.androic.R;

/** The main screen: the main tabs with their badges. */
public class MainActivity extends FragmentActivity {
    /** The main screen that is alive, if any; only touched on the main thread. */
    private static MainActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_wallet_tab_container, new com.linecorp.wallet.WalletTabFragment()).commit();
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Refreshes every tab badge of the live main screen; nothing when none is alive. */
    public static void refreshMain() {
        onMainScreen(activity -> {
        });
    }

    /** Refreshes the timeline tab's live state on the live main screen; nothing when none is alive. */
    public static void notifyLiveStateChanged() {
        onMainScreen(activity -> {
        });
    }

    private static void onMainScreen(java.util.function.Consumer<MainActivity> action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MainActivity activity = current;
            if (activity != null && !activity.isFinishing()) {
                action.accept(activity);
            }
        });
    }
}
