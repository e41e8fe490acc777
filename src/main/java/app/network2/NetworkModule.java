package app.network2;

import com.briveren.egov.dorrinex.sdk.network.DorriNex3G4GWebService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexService;
import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import api.ApiClient;
import app.util.errors.ServiceFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network objects of the SDK graph: one HTTP client and the Retrofit clients of the
 * login, identity-admin and registration services. Like the app's own services, every one of them
 * goes to the configured base address (ServiceFactory.getBaseUrl()).
 */
public final class NetworkModule {

    public OkHttpClient provideOkHttpClient(AuthInterceptor interceptor) {
        return new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    public ApiClient provideApiClient(OkHttpClient client) {
        return new ApiClient(new Retrofit.Builder()
                .baseUrl(ServiceFactory.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ServiceFactory.gson()))
                .build());
    }

    public DorriNexTmdbWebService provideTmdbWebService(ApiClient client) {
        return client.create(DorriNexTmdbWebService.class);
    }

    public DorriNex3G4GWebService provide3G4GWebService(ApiClient client) {
        return client.create(DorriNex3G4GWebService.class);
    }

    public DorriNexService provideDorriNexService(ApiClient client) {
        return client.create(DorriNexService.class);
    }
}
