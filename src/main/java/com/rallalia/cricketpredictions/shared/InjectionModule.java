/*
 * Supplies the app's shared objects to Dagger: one HTTP client, the Retrofit-backed
 * CricketAPIService built on it, the device's Android ID string and the UserPreferences store,
 * each created once per object graph. Every provider reads from the App passed to the constructor,
 * so the module needs a live App before any provider runs. API calls pass through the client's
 * interceptors. These log traffic only in debuggable builds and broadcast
 * BaseActivity.ACTION_UNAUTHORIZED whenever the server answers 401.
 */
package com.rallalia.cricketpredictions.shared;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.util.Log;

import com.rallalia.cricketpredictions.activities.AccountActivity;
import com.rallalia.cricketpredictions.activities.BaseActivity;
import com.rallalia.cricketpredictions.activities.BettingDetailActivity;
import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.activities.MatchesActivity;
import com.rallalia.cricketpredictions.activities.NavigationDrawerActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.activities.PhoneVerificationActivity;
import com.rallalia.cricketpredictions.activities.RegisterEmailVerificationActivity;
import com.rallalia.cricketpredictions.activities.RegistrationActivity;
import com.rallalia.cricketpredictions.activities.SearchResultsActivity;
import com.rallalia.cricketpredictions.activities.SplashActivity;
import com.rallalia.cricketpredictions.activities.TermsAndConditionsActivity;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.fragments.AboutFragment;
import com.rallalia.cricketpredictions.fragments.AccountFragment;
import com.rallalia.cricketpredictions.fragments.BaseFragment;
import com.rallalia.cricketpredictions.fragments.BettingDetailFragment;
import com.rallalia.cricketpredictions.fragments.BettingsFragment;
import com.rallalia.cricketpredictions.fragments.ContactUsFragment;
import com.rallalia.cricketpredictions.fragments.LoginFragment;
import com.rallalia.cricketpredictions.fragments.MatchFragment;
import com.rallalia.cricketpredictions.fragments.MatchesFragment;
import com.rallalia.cricketpredictions.fragments.MoreFragment;
import com.rallalia.cricketpredictions.fragments.PaymentSingleMatchFragment;
import com.rallalia.cricketpredictions.fragments.PremiumMembershipsFragment;
import com.rallalia.cricketpredictions.fragments.PrivacyPolicyFragment;
import com.rallalia.cricketpredictions.fragments.RegisterEmailVerificationFragment;
import com.rallalia.cricketpredictions.fragments.RegistrationFragment;
import com.rallalia.cricketpredictions.fragments.ResetPasswordFragment;
import com.rallalia.cricketpredictions.fragments.SearchResultsFragment;
import com.rallalia.cricketpredictions.fragments.SeriesFragment;
import com.rallalia.cricketpredictions.fragments.TermsAndConditionsFragment;
import com.rallalia.cricketpredictions.fragments.TopMembersFragment;
import com.rallalia.cricketpredictions.gcm.RegistrationIntentService;

import dagger.Provides;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every class listed in injects can be members-injected from a graph built with this module.
 * library = true lets a binding go unused by those classes without raising an error.
 */
@dagger.Module(
        injects = {App.class, RegistrationFragment.class, LoginFragment.class, AccountActivity.class, MatchesFragment.class,
                PremiumMembershipsFragment.class, ResetPasswordFragment.class,
                SeriesFragment.class, AccountFragment.class, NavigationDrawerActivity.class, RegistrationActivity.class,
                BaseFragment.class, MatchFragment.class, TopMembersFragment.class, PaymentSingleMatchFragment.class,
                PaymentSingleMatchActivity.class, ContactUsFragment.class, MatchActivity.class, MatchesActivity.class,
                AboutFragment.class, TermsAndConditionsFragment.class, PrivacyPolicyFragment.class, LoginActivity.class,
                RegistrationIntentService.class, TermsAndConditionsActivity.class, BaseActivity.class, SearchResultsFragment.class,
                SearchResultsActivity.class, MoreFragment.class, BettingsFragment.class, BettingDetailActivity.class, BettingDetailFragment.class,
                SplashActivity.class, RegisterEmailVerificationActivity.class, RegisterEmailVerificationFragment.class, PhoneVerificationActivity.class
        },
        library = true)
public class InjectionModule {
    private static final String TAG = InjectionModule.class.getSimpleName();
    /** System property naming the API server's base URL, so a run or test can point it at this machine. */
    public static final String BASE_URL_PROPERTY = "cricket.api.url";
    // Used for the debuggable flag, broadcasts, the content resolver and the preferences file; set
    // only by the constructor.
    private App app = null;

    public InjectionModule(App app) {
        this.app = app;
    }

    @Singleton
    @Provides
    public OkHttpClient providesHTTPClient() {
        // Starts from OkHttp's defaults. Both timeouts apply per phase, not to the whole call: a
        // call that connects in 50 s and then waits 50 s for data still succeeds, although it
        // takes 100 s.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        // Requests and answers carry passwords and tokens, so only a debuggable build logs them.
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of every request and response. NONE turns the
        // interceptor into a pass-through, so it can stay in the chain in release builds.
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added. This logger sees the request
        // first and the final response last, after the 401 check below has seen it.
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // The check runs on the response that comes back from the rest of the chain. Any 401
            // sends one broadcast, and the response is still returned unchanged, so the caller
            // also sees the error. Parallel calls that all get 401 each send their own broadcast.
            boolean unauthorised = response.code() == HttpURLConnection.HTTP_UNAUTHORIZED;
            if (unauthorised) {
                Intent intent = new Intent();
                intent.setAction(BaseActivity.ACTION_UNAUTHORIZED);
                app.sendBroadcast(intent);
            }
            return response;
        });

        // Innermost of the three interceptors. It logs the request line through request.toString()
        // and is guarded by the same debuggable flag as the HTTP logger, so release builds write
        // nothing here.
        builder.addInterceptor(chain -> {
            Request request = chain.request();

            if (debuggable) {
                Log.d(TAG, request.toString());
            }

            return chain.proceed(request);
        });

        return builder.build();
    }

    @Singleton
    @Provides
    public CricketAPIService providesAPI(OkHttpClient httpClient) {
        // The base URL is read from the system property only when the service is first built;
        // without the property, the built-in default is used. Because the binding is a singleton,
        // setting the property after the first injection has no effect. Callbacks of enqueued
        // calls run on one pooled thread rather than the Android main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://api.predictions-service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Executors.newFixedThreadPool(1))
                .client(httpClient)
                .build();

        // Retrofit implements the interface so that each method becomes a request through the
        // client above. JSON bodies are converted by Gson, and the RxJava adapter lets methods
        // return Observables.
        return retrofit.create(CricketAPIService.class);
    }

    @Singleton
    @Provides
    @Named("android_id")
    public String provideAndroidId() {
        // Read once and then cached by the singleton binding; injection sites must ask for a
        // String named android_id to receive it.
        return Settings.Secure.getString(app.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Singleton
    @Provides
    public UserPreferences provideUserPreferences() {
        // One instance is shared by every injected class, so they all read and write the same
        // preferences file.
        return new UserPreferences(app);
    }
}
