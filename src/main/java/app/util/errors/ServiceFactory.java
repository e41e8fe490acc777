/*
 * Keeps one process-wide singleton that owns a Retrofit instance and caches one service proxy per
 * ModuleServiceType. forService defers the lookup into an ApiSingle chain, and register builds the
 * Retrofit, and then each service, lazily under the instance lock. register rebuilds everything
 * when the base-URL property changes, and disposeAllService cancels in-flight OkHttp calls and
 * empties the cache. An OkHttp interceptor reads the static accessToken source on every request. A
 * custom call adapter turns ApiSingle return types into Retrofit's RxJava Single and wraps the
 * result.
 */
package app.util.errors;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Callable;

import annotations.ElementAlias;
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import reactive.ApiObservable;
import reactive.ApiSingle;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds each Retrofit service that ModuleServiceType names, once, and hands it out wrapped in an
 * ApiSingle, so that a request is one more step of the chain. Every service shares one base
 * address: the system property ralvaza.base.url when it is set, else DEFAULT_BASE_URL.
 */
public final class ServiceFactory {
    public static final String BASE_URL_PROPERTY = "ralvaza.base.url";
    /**
     * Used when the system property is missing or empty.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    /**
     * Gives the access token that requests carry as a Bearer Authorization header; AuthManager
     * sets it. An empty or null token sends no header.
     */
    public static volatile Callable<String> accessToken;

    /**
     * Created lazily. getInstance is synchronized, so two threads cannot create two instances.
     */
    private static ServiceFactory instance;

    /**
     * Each proxy is tied to the Retrofit that created it, so this map is cleared whenever retrofit
     * is rebuilt or dropped.
     */
    private final Map<ModuleServiceType, Object> services = new EnumMap<>(ModuleServiceType.class);
    private Retrofit retrofit;
    /**
     * The URL the current retrofit was built with. A mismatch with getBaseUrl() triggers a
     * rebuild.
     */
    private String retrofitBaseUrl;

    public static synchronized ServiceFactory getInstance() {
        if (instance == null) {
            instance = new ServiceFactory();
        }
        return instance;
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static ApiObservable<Object> forService(ModuleServiceType type) {
        // The lookup runs only when the chain runs, not when this method is called. An
        // IllegalStateException from register reaches the chain when the chain runs, not the
        // caller of forService.
        return ApiSingle.fromCallable(() -> getInstance().register(type));
    }

    public static ApiObservable<Object> getService(ModuleServiceType type) {
        // getService, create and createService are aliases of forService.
        return forService(type);
    }

    public static ApiObservable<Object> create(ModuleServiceType type) {
        return forService(type);
    }

    public static ApiObservable<Object> createService(ModuleServiceType type) {
        return forService(type);
    }

    /**
     * Returns the service of the given type, building it on first use (or when the base address
     * setting has changed since).
     */
    public synchronized Object register(ModuleServiceType type) {
        String baseUrl = getBaseUrl();
        // This is also true after disposeAllService set retrofit to null, which is how the next
        // lookup rebuilds everything.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // The old proxies point at the old client and URL, so they are dropped before the new
            // Retrofit is built.
            services.clear();
            retrofit = buildRetrofit(baseUrl);
            retrofitBaseUrl = baseUrl;
        }
        Object service = services.get(type);
        if (service == null) {
            try {
                // getServiceName() must give a fully qualified interface name that Class.forName
                // can load.
                service = retrofit.create(Class.forName(type.getServiceName()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("No service interface " + type.getServiceName(), e);
            }
            services.put(type, service);
        }
        return service;
    }

    /**
     * Cancels every request in flight and drops the services built so far; the next lookup
     * builds them anew (AuthRequests.disposeAllService, before a new login).
     */
    public synchronized void disposeAllService() {
        // buildRetrofit always installs an OkHttpClient, so this check only skips the case where
        // nothing has been built yet. cancelAll stops both queued and running calls.
        if (retrofit != null && retrofit.callFactory() instanceof OkHttpClient) {
            ((OkHttpClient) retrofit.callFactory()).dispatcher().cancelAll();
        }
        services.clear();
        // retrofitBaseUrl is kept, but a null retrofit alone forces a rebuild on the next
        // register.
        retrofit = null;
    }

    public static Gson gson() {
        // Builds a new Gson on each call. A field annotated with ElementAlias is read and written
        // under its alias, and any other field under its Java name unchanged.
        return new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    ElementAlias alias = field.getAnnotation(ElementAlias.class);
                    return alias != null ? alias.value() : FieldNamingPolicy.IDENTITY.translateName(field);
                })
                .create();
    }

    private static Retrofit buildRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = null;
                    Callable<String> source = accessToken;
                    // A header that is already set is left alone, and in that case the token
                    // source is not even called.
                    if (source != null && request.header("Authorization") == null) {
                        try {
                            // Called once per request, so a token that changes later is picked up.
                            // A source that throws just means no header is added.
                            token = source.call();
                        } catch (Exception ignored) {
                            token = null;
                        }
                    }
                    if (!TextUtils.isEmpty(token)) {
                        // For example, a token "abc" gives the header "Authorization: Bearer abc".
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(new ApiSingleAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson()))
                .build();
    }

    /**
     * Lets service methods return ApiSingle: the request runs as RxJava's Single of the same
     * type, which the ApiSingle then wraps.
     */
    static final class ApiSingleAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next factory. This happens for other return
            // types and for a raw ApiSingle with no type argument.
            if (!ApiSingle.class.isAssignableFrom(getRawType(returnType)) || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // For ApiSingle<Foo>, this is Foo, which is used to build a synthetic Single<Foo>
            // below.
            Type value = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type singleType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{value};
                }

                @Override
                public Type getRawType() {
                    return Single.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, singleType, annotations);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // This is the body type Foo, which the Gson converter then parses.
                    return delegate.responseType();
                }

                @Override
                @SuppressWarnings("unchecked")
                public Object adapt(Call<Object> call) {
                    // Each call is adapted to the RxJava Single, which is wrapped in an
                    // ApiObservable as it is handed back.
                    return new ApiObservable<>((Single<Object>) delegate.adapt(call));
                }
            };
        }
    }
}
