/*
 * Bundles the shared uts-name holder, the preferences and the AppState singleton for the main
 * activity, built through HolderFactory from the component registry. updateUtsName copies the
 * activity state's current UtsName into the shared holder, so readers of that holder see the new
 * value.
 */
package jp.quatenex.line.androic.activity.main;

import android.content.Context;

import appstate.AppState;

import component.ComponentFactory;
import component.Components;

import preferences.Preferences;

import utsname.UtsName;
import utsname.UtsNameHolder;

public final class MainActivityHolder {
    /**
     * Factory handed to Components to obtain this holder.
     */
    public static final HolderFactory factory = new HolderFactory();

    public final UtsNameHolder utsNameHolder;
    public final Preferences preferences;
    public final AppState appState;

    public MainActivityHolder(UtsNameHolder utsNameHolder, Preferences preferences) {
        AppState appState = AppState.getInstance();
        // These getClass() calls throw a NullPointerException on a null argument before any field
        // is set.
        utsNameHolder.getClass();
        preferences.getClass();
        this.utsNameHolder = utsNameHolder;
        this.preferences = preferences;
        this.appState = appState;
    }

    public final void updateUtsName(MainActivityState activityState) {
        UtsName uts = activityState.getUtsName();
        UtsNameHolder utsNameHolder = this.utsNameHolder;
        utsNameHolder.getClass();
        // A null UtsName from the state throws here, leaving the holder's previous value in place.
        uts.getClass();
        utsNameHolder.utsName = uts;
    }

    public static final class HolderFactory extends ComponentFactory {
        public HolderFactory() {
        }

        @Override
        public final Object create(Context context) {
            // Both dependencies are resolved through Components with the given context before the
            // holder is built.
            return new MainActivityHolder(Components.get(context, UtsNameHolder.factory), Components.get(context, Preferences.factory));
        }
    }
}
