package api;

import retrofit2.Retrofit;

/**
 * A Retrofit client of the SDK graph (DorriNexComponent); it creates the SDK's service
 * interfaces.
 */
public final class ApiClient {
    public final Retrofit retrofit;

    public ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
