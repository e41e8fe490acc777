/*
 * Builds the app-wide DorriNexComponent once in onCreate and hands out subcomponents created from
 * it. onCreate fills a ComponentDependencies holder with an AppModule wrapping this Application, a
 * NetworkModule and a KeyboardHelper, then constructs the component. createSessionComponent and
 * createAuthComponent both dereference component, so they must not be called before onCreate has
 * run. sessionComponent, sessionId, tokenResponse and attributesComponent are public mutable
 * fields; apart from sessionComponent, nothing here assigns them.
 */
package app.resource;

import android.app.Application;
import android.os.StrictMode;

import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;

import app.network2.NetworkModule;
import profile.ProfileModule;
import app.util.KeyboardHelper;

public class BaseApplication extends Application {
    public DorriNexComponent component;
    public DorriNexComponent.FragmentSubcomponent sessionComponent;
    public DorriNexComponent.AttributesComponent attributesComponent;
    public String sessionId;
    public DorriNexTokenResponse tokenResponse;

    public final DorriNexComponent.FragmentSubcomponent createSessionComponent() {
        // Each call replaces sessionComponent with a new subcomponent built on a fresh
        // ProfileModule. Holders of the earlier instance keep it.
        sessionComponent = component.new FragmentSubcomponent(new ProfileModule());
        return sessionComponent;
    }

    /**
     * Unlike createSessionComponent, this returns a new subcomponent with its own KeyboardHelper
     * on every call and keeps no reference to it.
     */
    public final DorriNexComponent.AccountLinkSubcomponent createAuthComponent() {
        return component.new AccountLinkSubcomponent(new KeyboardHelper());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Turns on StrictMode's default thread and VM checks before any dependency is built, so
        // disk or network access on the main thread during setup is already reported.
        StrictMode.enableDefaults();

        // Create the application component needed to provide dependencies
        DorriNexComponent.ComponentDependencies builder = new DorriNexComponent.ComponentDependencies();
        builder.appModule = new AppModule(this);
        builder.networkModule = new NetworkModule();
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.keyboardHelper == null) {
            builder.keyboardHelper = new KeyboardHelper();
        }
        component = new DorriNexComponent(builder);
    }
}
