/*
 * Lets Dagger build and fill a RegistrationFragment. The constructor registers its keys, attach
 * looks up one binding per injected field plus the BaseFragment members binding, getDependencies
 * reports them to the graph, and injectMembers copies each resolved value into the fragment's
 * fields before handing the fragment to the superclass binding. attach must run before get or
 * injectMembers, since the binding fields stay null until then.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegistrationFragment$$InjectAdapter extends Binding<RegistrationFragment> implements Provider<RegistrationFragment>, MembersInjector<RegistrationFragment> {
  private Binding<CricketAPIService> cricketAPIService;
  private Binding<UserPreferences> userPreferences;
  private Binding<String> androidId;
  private Binding<BaseFragment> supertype;

  public RegistrationFragment$$InjectAdapter() {
    // The first key is for providing a fragment and the second for injecting members into an
    // existing one. false marks it as not a singleton, so each get builds a new fragment.
    super("com.rallalia.cricketpredictions.fragments.RegistrationFragment", "members/com.rallalia.cricketpredictions.fragments.RegistrationFragment", false, RegistrationFragment.class);
  }

  @Override public void attach(Linker linker) {
    cricketAPIService = (Binding<CricketAPIService>) linker.requestBinding("com.rallalia.cricketpredictions.cricket_api.CricketAPIService", RegistrationFragment.class, getClass().getClassLoader());
    userPreferences = (Binding<UserPreferences>) linker.requestBinding("com.rallalia.cricketpredictions.shared.UserPreferences", RegistrationFragment.class, getClass().getClassLoader());
    androidId = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=android_id)/java.lang.String", RegistrationFragment.class, getClass().getClassLoader());
    // Requested as the superclass's members binding, so BaseFragment's own injected fields are
    // filled by it rather than here.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.rallalia.cricketpredictions.fragments.BaseFragment", RegistrationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go in the members set and none in the get set, because the fragment is built with
    // its no-argument constructor and needs nothing at construction.
    injectMembersBindings.add(cricketAPIService);
    injectMembersBindings.add(userPreferences);
    injectMembersBindings.add(androidId);
    injectMembersBindings.add(supertype);
  }

  @Override public RegistrationFragment get() {
    RegistrationFragment result = new RegistrationFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RegistrationFragment object) {
    object.cricketAPIService = cricketAPIService.get();
    object.userPreferences = userPreferences.get();
    object.androidId = androidId.get();
    supertype.injectMembers(object);
  }

}
