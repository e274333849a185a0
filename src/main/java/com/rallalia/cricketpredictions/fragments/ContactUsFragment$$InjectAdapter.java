/*
 * Builds ContactUsFragment instances for the Dagger 1 object graph and fills their injected
 * fields. The linker calls attach first to resolve bindings for the API service, the user
 * preferences and BaseFragment's members. get and injectMembers read those bindings, so they only
 * work after attach. get makes a new fragment on every call and passes it to injectMembers, which
 * sets this class's two fields and then lets the BaseFragment binding inject the inherited ones.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactUsFragment$$InjectAdapter extends Binding<ContactUsFragment> implements Provider<ContactUsFragment>, MembersInjector<ContactUsFragment> {
  private Binding<CricketAPIService> cricketAPIService;
  private Binding<UserPreferences> userPreferences;
  private Binding<BaseFragment> supertype;

  public ContactUsFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so the graph does not cache the
    // fragment between get calls.
    super("com.rallalia.cricketpredictions.fragments.ContactUsFragment", "members/com.rallalia.cricketpredictions.fragments.ContactUsFragment", false, ContactUsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    cricketAPIService = (Binding<CricketAPIService>) linker.requestBinding("com.rallalia.cricketpredictions.cricket_api.CricketAPIService", ContactUsFragment.class, getClass().getClassLoader());
    userPreferences = (Binding<UserPreferences>) linker.requestBinding("com.rallalia.cricketpredictions.shared.UserPreferences", ContactUsFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.rallalia.cricketpredictions.fragments.BaseFragment", ContactUsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies, and none is needed to construct the fragment.
    injectMembersBindings.add(cricketAPIService);
    injectMembersBindings.add(userPreferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContactUsFragment get() {
    ContactUsFragment result = new ContactUsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContactUsFragment object) {
    object.cricketAPIService = cricketAPIService.get();
    object.userPreferences = userPreferences.get();
    supertype.injectMembers(object);
  }

}
