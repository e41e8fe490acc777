/*
 * Turns a ComponentDependencies bundle into shared outer providers: application context, token
 * store, auth interceptor, one OkHttp client, three ApiClient providers, three web services and a
 * province store. The non-static inner classes read those fields through DorriNexComponent.this
 * and combine them with a per-feature module into factories, ProviderFactory.memoize providers and
 * holder objects for account linking, sessions, password and username screens, attributes, auth
 * and login. Each factory captures the provider reference it receives, so the outer constructor
 * must finish before any inner class is built. FragmentSubcomponent's inject methods then copy
 * presenters from its holders into fragments.
 */
package app.resource;

import android.content.Context;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordFragment;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameFragment;
import com.briveren.egov.dorrinex.sdk.network.DorriNex3G4GWebService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import javax.inject.Provider;

import accountlink.AccountLinkApi;
import accountlink.AccountLinkPresenter;
import accountlink.AccountLinkPresenterFactory;
import accountlink.AccountLinkRemoteFactory;
import api.ApiClient;
import dorrinex.AttributesPresenter;
import dorrinex.AttributesPresenterFactory;
import dorrinex.AttributesRepository;
import dorrinex.AttributesRepositoryFactory;
import app.auth.AuthPresenter;
import app.auth.AuthPresenterFactory;
import app.auth.AuthRepository;
import app.auth.AuthRepositoryFactory;
import changepassword.ChangePasswordPresenter;
import changepassword.ChangePasswordPresenterFactory;
import changepassword.PasswordChanger;
import changepassword.PasswordChangerImplFactory;
import device.DevicePresenterFactory;
import module.ModuleScope;
import app.accountlink.ProviderWrapper;
import app.session.storage.SessionPreferenceStoreFactory;
import device.DeviceRepositoryFactory;
import app.login2.LocalStorageFactory;
import app.login2.LoginPresenterFactory;
import app.login2.LoginRepositoryFactory;
import modules.FeatureModule;
import app.network2.AuthInterceptor;
import app.network2.AuthInterceptorFactory;
import app.network2.IdAdminRetrofitFactory;
import app.network2.LoginRetrofitFactory;
import app.network2.NetworkModule;
import app.network2.OkHttpClientFactory;
import app.network2.RegisterRetrofitFactory;
import app.network2.ThreeG4GWebServiceFactory;
import app.network2.TmdbWebServiceFactory;
import app.network2.DorriNexServiceFactory;
import dorrinex.PresenterProvider;
import dorrinex.NumberParser;
import profile.ProfileModule;
import data.province.ProviderHolder;
import scope.FragmentScope;
import weblogin.LoginModule;
import app.username.DorriNexRepositoryFactory;
import data.province.ProvincePresenterFactory;
import data.province.ProvinceRepositoryFactory;
import data.province.ProvinceStore;
import data.province.ProvinceStoreFactory;
import providers.ProviderFactory;
import app.util.KeyboardHelper;
import app.username.UsernamePresenter;
import app.username.UsernamePresenterFactory;
import app.username.UsernamePresenterHolder;
import app.username.UsernameRepository;

import okhttp3.OkHttpClient;

/**
 * Dependency graph of the VNPT ID SDK; each inner class builds the objects of one feature.
 */
public final class DorriNexComponent {

    /**
     * Assigned once at the end of the constructor; only AttributesComponent reads it, passing it
     * to the province repository and province presenter factories.
     */
    public final KeyboardHelper sdkScope;

    /**
     * Each factory below receives the current value of an earlier field, so the assignment order
     * is a dependency order: moving a line below the one that reads its field would hand that
     * factory null. Every call builds a fresh set of providers, so two components share none of
     * them.
     */
    public DorriNexComponent(ComponentDependencies dependencies) {
        // Built first, because tokenStore and provinceStoreProvider below are constructed from it.
        this.contextProvider = ProviderFactory.memoize(new ApplicationProvider(dependencies.appModule));
        // Not wrapped with ProviderFactory.memoize; the auth interceptor and
        // AccountLinkSubcomponent read this instance, while LoginComponent builds its own
        // LocalStorageFactory instead.
        this.tokenStore = new LocalStorageFactory(contextProvider);
        // Built before the OkHttp client because OkHttpClientFactory takes this provider.
        this.authInterceptorProvider = ProviderFactory.memoize(
            new AuthInterceptorFactory(this.tokenStore)
        );
        // The login, IdAdmin and register Retrofit factories all receive this same provider
        // object.
        this.okHttpClientProvider = ProviderFactory.memoize(
            new OkHttpClientFactory(
                dependencies.networkModule,
                this.authInterceptorProvider
            )
        );
        this.loginApiClientProvider = ProviderFactory.memoize(
            new LoginRetrofitFactory(
                dependencies.networkModule,
                this.okHttpClientProvider
            )
        );
        // The TMDB service is built from loginApiClientProvider, the 3G4G service from
        // idAdminApiClientProvider and DorriNexService from registerApiClientProvider. Swapping
        // them routes a service through another Retrofit factory.
        this.tmdbServiceProvider = ProviderFactory.memoize(
            new TmdbWebServiceFactory(
                dependencies.networkModule,
                this.loginApiClientProvider
            )
        );
        // Each ApiClient provider depends only on networkModule and okHttpClientProvider, so the
        // three can be built in any order relative to each other, as long as each precedes the
        // service that uses it.
        this.idAdminApiClientProvider = ProviderFactory.memoize(
            new IdAdminRetrofitFactory(
                dependencies.networkModule,
                this.okHttpClientProvider
            )
        );
        this.g3g4ServiceProvider = ProviderFactory.memoize(
            new ThreeG4GWebServiceFactory(
                dependencies.networkModule,
                this.idAdminApiClientProvider
            )
        );
        this.registerApiClientProvider = ProviderFactory.memoize(
            new RegisterRetrofitFactory(
                dependencies.networkModule,
                this.okHttpClientProvider
            )
        );
        // The provider that AccountLinkSubcomponent, SessionSubcomponent, FragmentSubcomponent,
        // AttributesComponent and AuthSubcomponent all reach through DorriNexComponent.this.
        this.dorriNexServiceProvider = ProviderFactory.memoize(
                new DorriNexServiceFactory(
                        dependencies.networkModule,
                        this.registerApiClientProvider
                )
        );
        // Holds a Provider<ProvinceStore>, which AttributesComponent passes to its province
        // repository.
        this.provinceStoreProvider = ProviderFactory.memoize(new ProvinceStoreFactory(this.contextProvider));
        // Copied from dependencies, so a later change to dependencies.keyboardHelper does not
        // reach this component.
        this.sdkScope = dependencies.keyboardHelper;
    }

    /**
     * Builds the account-link API and presenter chain; the presenter provider is shared by four of
     * its public fields.
     */
    public final class AccountLinkSubcomponent {
        public Provider<AccountLinkApi> accountLinkApiProvider;
        public Provider<AccountLinkPresenter> accountLinkPresenterProvider;
        public ProvinceStoreFactory provinceStoreFactory;
        public ProviderWrapper accountLinkFactory;
        public ProviderWrapper providerWrapper;

        public AccountLinkSubcomponent(KeyboardHelper keyboardHelper) {
            // The remote factory combines the caller's KeyboardHelper with the outer DorriNex and
            // TMDB services and the outer tokenStore.
            accountLinkApiProvider = ProviderFactory.memoize(new AccountLinkRemoteFactory(
                keyboardHelper,
                DorriNexComponent.this.dorriNexServiceProvider,
                DorriNexComponent.this.tmdbServiceProvider,
                DorriNexComponent.this.tokenStore));
            // One memoized provider object, reused below, so every holder built from it goes
            // through the same wrapper.
            Provider<AccountLinkPresenter> presenterSource =
                ProviderFactory.memoize(new AccountLinkPresenterFactory(keyboardHelper, accountLinkApiProvider));
            accountLinkPresenterProvider = presenterSource;
            // Unlike the outer provinceStoreProvider, which wraps the context, this
            // ProvinceStoreFactory wraps the account-link presenter provider.
            provinceStoreFactory = new ProvinceStoreFactory(presenterSource);
            accountLinkFactory = new ProviderWrapper(presenterSource);
            // A second ProviderWrapper object, distinct from accountLinkFactory, over the same
            // presenter provider.
            providerWrapper = new ProviderWrapper(presenterSource);
        }
    }

    /**
     * Builds the device presenter chain for one ModuleScope.
     */
    public final class SessionSubcomponent {
        public ProviderWrapper providerWrapper;

        /**
         * The module is passed to both the device repository and device presenter factories.
         */
        public SessionSubcomponent(ModuleScope module) {
            // Each subcomponent builds its own session store over the shared outer
            // contextProvider.
            SessionPreferenceStoreFactory sessionStoreFactory = new SessionPreferenceStoreFactory(DorriNexComponent.this.contextProvider);
            DeviceRepositoryFactory repositoryFactory =
                new DeviceRepositoryFactory(module, DorriNexComponent.this.dorriNexServiceProvider, sessionStoreFactory);
            // The presenter factory is not wrapped with ProviderFactory.memoize before
            // ProviderWrapper receives it.
            DevicePresenterFactory presenterFactory = new DevicePresenterFactory(module, repositoryFactory);
            providerWrapper = new ProviderWrapper(presenterFactory);
        }
    }

    /**
     * Builds the password-change and username presenter chains and injects them into their
     * fragments.
     */
    public final class FragmentSubcomponent {
        public ProviderHolder authenticationProviders;
        public Provider<PasswordChanger> passwordChangerProvider;
        public Provider<ChangePasswordPresenter> changePasswordPresenterProvider;
        public ProviderHolder newPasswordInjector;
        public Provider<UsernameRepository> usernameRepositoryProvider;
        public Provider<UsernamePresenter> usernamePresenterProvider;
        public UsernamePresenterHolder newUsernameInjector;

        public FragmentSubcomponent(ProfileModule module) {
            // Two separate KeyboardHelper instances, so the password chain and the username chain
            // each get their own module object.
            KeyboardHelper passwordModule = new KeyboardHelper();
            KeyboardHelper usernameModule = new KeyboardHelper();
            // The authenticator list of the session screens.
            authenticationProviders = new ProviderHolder(new AuthSubcomponent(new FeatureModule()).authPresenterProvider);
            passwordChangerProvider = ProviderFactory.memoize(
                new PasswordChangerImplFactory(passwordModule, DorriNexComponent.this.dorriNexServiceProvider));
            changePasswordPresenterProvider = ProviderFactory.memoize(
                new ChangePasswordPresenterFactory(passwordModule, passwordChangerProvider));
            // inject(DorriNexNewPasswordFragment) reads its presenter through this holder.
            newPasswordInjector = new ProviderHolder(changePasswordPresenterProvider);
            usernameRepositoryProvider = ProviderFactory.memoize(
                new DorriNexRepositoryFactory(usernameModule, DorriNexComponent.this.dorriNexServiceProvider));
            usernamePresenterProvider = ProviderFactory.memoize(
                new UsernamePresenterFactory(usernameModule, usernameRepositoryProvider));
            // inject(DorriNexNewUsernameFragment) reads its presenter through this holder.
            newUsernameInjector = new UsernamePresenterHolder(usernamePresenterProvider);
        }

        /**
         * Reads the holder, rejects a null fragment with NullPointerException, sets
         * fragment.presenter from the holder's provider and returns the same fragment.
         */
        public final DorriNexNewPasswordFragment inject(DorriNexNewPasswordFragment fragment) {
            ProviderHolder injector = newPasswordInjector;
            if (fragment == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            // The cast relies on newPasswordInjector wrapping changePasswordPresenterProvider as
            // the constructor sets it; the field is public, so replacing it with another holder
            // would make this cast throw ClassCastException.
            fragment.presenter = (ChangePasswordPresenter) injector.presenterProvider.get();
            return fragment;
        }

        /**
         * Same steps as the password overload, without a cast because UsernamePresenterHolder
         * supplies the presenter directly.
         */
        public final DorriNexNewUsernameFragment inject(DorriNexNewUsernameFragment fragment) {
            UsernamePresenterHolder injector = newUsernameInjector;
            if (fragment == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            }
            fragment.presenter = injector.presenterProvider.get();
            return fragment;
        }
    }

    /**
     * Builds the attributes and province presenter chains over the outer DorriNex service and
     * province store.
     */
    public final class AttributesComponent {
        public ProvinceRepositoryFactory provinceRepositoryFactory;
        public Provider<AttributesRepository> attributesRepositoryProvider;
        public Provider<AttributesPresenter> attributesPresenterProvider;
        public PresenterProvider presenterProvider;
        public ProviderHolder provincePresenterHolder;

        /**
         * The NumberParser module goes only to the attributes repository and presenter factories;
         * the province factories receive the outer sdkScope instead.
         */
        public AttributesComponent(NumberParser module) {
            Provider<DorriNexService> dorriNexService = DorriNexComponent.this.dorriNexServiceProvider;
            // A single repository factory is shared by the attributes repository, the attributes
            // presenter and the province presenter.
            provinceRepositoryFactory = new ProvinceRepositoryFactory(
                DorriNexComponent.this.sdkScope, dorriNexService, DorriNexComponent.this.provinceStoreProvider);
            // Built after provinceRepositoryFactory, which it receives.
            attributesRepositoryProvider = ProviderFactory.memoize(
                new AttributesRepositoryFactory(module, dorriNexService, provinceRepositoryFactory));
            // Receives both the memoized attributes repository and the province repository
            // factory.
            attributesPresenterProvider = ProviderFactory.memoize(
                new AttributesPresenterFactory(module, attributesRepositoryProvider, provinceRepositoryFactory));
            presenterProvider = new PresenterProvider(attributesPresenterProvider);
            ProvincePresenterFactory presenterFactory =
                new ProvincePresenterFactory(DorriNexComponent.this.sdkScope, provinceRepositoryFactory);
            // The province presenter factory is not wrapped with ProviderFactory.memoize, unlike
            // the attributes providers.
            provincePresenterHolder = new ProviderHolder(presenterFactory);
        }
    }

    /**
     * Builds the auth repository and presenter chain for one FeatureModule.
     */
    public final class AuthSubcomponent {
        public Provider<AuthRepository> authRepositoryProvider;
        public Provider<AuthPresenter> authPresenterProvider;
        public ProviderHolder presenterInjector;

        public AuthSubcomponent(FeatureModule module) {
            // The repository uses the SDK service and the session store over the outer context.
            authRepositoryProvider = ProviderFactory.memoize(new AuthRepositoryFactory(
                module, DorriNexComponent.this.dorriNexServiceProvider,
                new SessionPreferenceStoreFactory(DorriNexComponent.this.contextProvider)));
            // Built after authRepositoryProvider, which it receives.
            authPresenterProvider = ProviderFactory.memoize(new AuthPresenterFactory(module, authRepositoryProvider));
            // Wraps the same provider that FragmentSubcomponent reads through
            // authPresenterProvider.
            presenterInjector = new ProviderHolder(authPresenterProvider);
        }
    }

    /**
     * Builds the login presenter chain for one FragmentScope.
     */
    public final class LoginComponent {
        public LoginModule loginModule;

        /**
         * Builds its own LocalStorageFactory over the outer context rather than reusing
         * tokenStore, and passes the TMDB and 3G4G services to the repository; DorriNexService is
         * not used here.
         */
        public LoginComponent(FragmentScope module) {
            Provider<Context> context = DorriNexComponent.this.contextProvider;
            LocalStorageFactory localStorage = new LocalStorageFactory(context);
            LoginRepositoryFactory repositoryFactory = new LoginRepositoryFactory(
                module,
                context,
                localStorage,
                DorriNexComponent.this.tmdbServiceProvider,
                DorriNexComponent.this.g3g4ServiceProvider);
            LoginPresenterFactory presenterFactory = new LoginPresenterFactory(module, repositoryFactory);
            // The LoginModule holds the non-memoized login presenter factory.
            loginModule = new LoginModule(presenterFactory);
        }
    }

    /**
     * Mutable bundle read only in the DorriNexComponent constructor; appModule is wrapped by
     * ApplicationProvider, networkModule feeds every network factory and keyboardHelper becomes
     * sdkScope.
     */
    public static final class ComponentDependencies {

        public AppModule appModule;
        public NetworkModule networkModule;
        public KeyboardHelper keyboardHelper;
    }

    /* SDK dependencies */
    public Provider<Context> contextProvider;
    /**
     * Built directly from contextProvider; the auth interceptor and account-link remote factory
     * receive it.
     */
    public LocalStorageFactory tokenStore;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<ApiClient> loginApiClientProvider;
    public Provider<DorriNexTmdbWebService> tmdbServiceProvider;
    public Provider<ApiClient> idAdminApiClientProvider;
    public Provider<DorriNex3G4GWebService> g3g4ServiceProvider;
    public Provider<ApiClient> registerApiClientProvider;
    public Provider<DorriNexService> dorriNexServiceProvider;
    /**
     * Read only by OkHttpClientFactory in the constructor.
     */
    public Provider<AuthInterceptor> authInterceptorProvider;
    /**
     * Read by AttributesComponent's ProvinceRepositoryFactory.
     */
    public Provider<ProvinceStore> provinceStoreProvider;
}
