/*
 * Registers InjectionModule's four provider methods with Dagger's object graph under string keys,
 * and lists the classes the module may members-inject. getBindings puts one binding per key into
 * the graph's map, and each binding holds the module instance and calls the matching method from
 * get(). Only the CricketAPIService binding has a dependency. The linker must call its attach to
 * resolve the OkHttpClient binding before get() runs, because the client field stays null until
 * then.
 */
package com.rallalia.cricketpredictions.shared;

import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A manifest of {@code @Provides} methods for InjectionModule.
 */
public final class InjectionModule$$ModuleAdapter extends ModuleAdapter<InjectionModule> {
  private static final String[] INJECTS = { "members/com.rallalia.cricketpredictions.shared.App", "members/com.rallalia.cricketpredictions.fragments.RegistrationFragment", "members/com.rallalia.cricketpredictions.fragments.LoginFragment", "members/com.rallalia.cricketpredictions.activities.AccountActivity", "members/com.rallalia.cricketpredictions.fragments.MatchesFragment", "members/com.rallalia.cricketpredictions.fragments.PremiumMembershipsFragment", "members/com.rallalia.cricketpredictions.fragments.ResetPasswordFragment", "members/com.rallalia.cricketpredictions.fragments.SeriesFragment", "members/com.rallalia.cricketpredictions.fragments.AccountFragment", "members/com.rallalia.cricketpredictions.activities.NavigationDrawerActivity", "members/com.rallalia.cricketpredictions.activities.RegistrationActivity", "members/com.rallalia.cricketpredictions.fragments.BaseFragment", "members/com.rallalia.cricketpredictions.fragments.MatchFragment", "members/com.rallalia.cricketpredictions.fragments.TopMembersFragment", "members/com.rallalia.cricketpredictions.fragments.PaymentSingleMatchFragment", "members/com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity", "members/com.rallalia.cricketpredictions.fragments.ContactUsFragment", "members/com.rallalia.cricketpredictions.activities.MatchActivity", "members/com.rallalia.cricketpredictions.activities.MatchesActivity", "members/com.rallalia.cricketpredictions.fragments.AboutFragment", "members/com.rallalia.cricketpredictions.fragments.TermsAndConditionsFragment", "members/com.rallalia.cricketpredictions.fragments.PrivacyPolicyFragment", "members/com.rallalia.cricketpredictions.activities.LoginActivity", "members/com.rallalia.cricketpredictions.gcm.RegistrationIntentService", "members/com.rallalia.cricketpredictions.activities.TermsAndConditionsActivity", "members/com.rallalia.cricketpredictions.activities.BaseActivity", "members/com.rallalia.cricketpredictions.fragments.SearchResultsFragment", "members/com.rallalia.cricketpredictions.activities.SearchResultsActivity", "members/com.rallalia.cricketpredictions.fragments.MoreFragment", "members/com.rallalia.cricketpredictions.fragments.BettingsFragment", "members/com.rallalia.cricketpredictions.activities.BettingDetailActivity", "members/com.rallalia.cricketpredictions.fragments.BettingDetailFragment", "members/com.rallalia.cricketpredictions.activities.SplashActivity", "members/com.rallalia.cricketpredictions.activities.RegisterEmailVerificationActivity", "members/com.rallalia.cricketpredictions.fragments.RegisterEmailVerificationFragment", "members/com.rallalia.cricketpredictions.activities.PhoneVerificationActivity" };
  /**
   * Both arrays are empty, so the module requests no static injections and includes no other
   * modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public InjectionModule$$ModuleAdapter() {
    // In ModuleAdapter's argument order, the flags say the module does not override other
    // bindings, is complete and is a library module, matching library = true on InjectionModule.
    // Complete means every dependency must be found among these bindings or the framework's own.
    super(com.rallalia.cricketpredictions.shared.InjectionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(Map<String, Binding<?>> bindings, InjectionModule module) {
    bindings.put("okhttp3.OkHttpClient", new ProvidesHTTPClientProvidesAdapter(module));
    bindings.put("com.rallalia.cricketpredictions.cricket_api.CricketAPIService", new ProvidesAPIProvidesAdapter(module));
    bindings.put("@javax.inject.Named(value=android_id)/java.lang.String", new ProvideAndroidIdProvidesAdapter(module));
    bindings.put("com.rallalia.cricketpredictions.shared.UserPreferences", new ProvideUserPreferencesProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method.
   * <p>
   * See {@link InjectionModule InjectionModule}.
   */
  public static final class ProvidesHTTPClientProvidesAdapter extends Binding<OkHttpClient> implements Provider<OkHttpClient> {
    private final InjectionModule module;

    public ProvidesHTTPClientProvidesAdapter(InjectionModule module) {
      // The arguments are the key this binding provides, no members key, singleton true so the
      // graph keeps the first result, and the module method named as the requirer in error
      // messages. setLibrary(true) keeps the unused-binding check from flagging this binding.
      super("okhttp3.OkHttpClient", null, true, "com.rallalia.cricketpredictions.shared.InjectionModule.providesHTTPClient()");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      return module.providesHTTPClient();
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   * <p>
   * See {@link InjectionModule InjectionModule}.
   */
  public static final class ProvidesAPIProvidesAdapter extends Binding<CricketAPIService> implements Provider<CricketAPIService> {
    private final InjectionModule module;
    /**
     * Filled in by attach; null until the linker has linked this binding.
     */
    private Binding<OkHttpClient> client;

    public ProvidesAPIProvidesAdapter(InjectionModule module) {
      super("com.rallalia.cricketpredictions.cricket_api.CricketAPIService", null, true, "com.rallalia.cricketpredictions.shared.InjectionModule.providesAPI()");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves the client binding by its exact key. InjectionModule.class is named as the
      // requirer for error reports, and the class loader is the one used to load the key's type.
      client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", InjectionModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the client as a provision dependency, so graph validation and linking reach it
      // before this binding is used.
      getBindings.add(client);
    }

    @Override public CricketAPIService get() {
      // Passes whatever the client binding supplies; since that binding is a singleton, the API
      // service always gets the same OkHttpClient the rest of the graph sees.
      return module.providesAPI(client.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   * <p>
   * See {@link InjectionModule InjectionModule}.
   */
  public static final class ProvideAndroidIdProvidesAdapter extends Binding<String> implements Provider<String> {
    private final InjectionModule module;

    public ProvideAndroidIdProvidesAdapter(InjectionModule module) {
      // The qualifier sits before the type in the key, so only injection points annotated
      // @Named("android_id") on a String resolve to this binding.
      super("@javax.inject.Named(value=android_id)/java.lang.String", null, true, "com.rallalia.cricketpredictions.shared.InjectionModule.provideAndroidId()");
      this.module = module;
      setLibrary(true);
    }

    @Override public String get() {
      return module.provideAndroidId();
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   * <p>
   * See {@link InjectionModule InjectionModule}.
   */
  public static final class ProvideUserPreferencesProvidesAdapter extends Binding<UserPreferences> implements Provider<UserPreferences> {
    private final InjectionModule module;

    public ProvideUserPreferencesProvidesAdapter(InjectionModule module) {
      // Like the other bindings, this one is marked singleton, so the graph calls
      // provideUserPreferences once and reuses that instance.
      super("com.rallalia.cricketpredictions.shared.UserPreferences", null, true, "com.rallalia.cricketpredictions.shared.InjectionModule.provideUserPreferences()");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserPreferences get() {
      return module.provideUserPreferences();
    }
  }
}
