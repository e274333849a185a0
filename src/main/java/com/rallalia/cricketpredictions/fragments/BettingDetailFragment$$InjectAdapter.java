/*
 * Supplies Dagger 1 with a way to create and fill a BettingDetailFragment. The linker first calls
 * attach to look up bindings for UserPreferences, CricketAPIService and BaseFragment's members.
 * getDependencies then reports all three as member-injection needs. get and injectMembers may run
 * only after attach, because until then the three binding fields are null. get builds the fragment
 * with its no-argument constructor and hands it to injectMembers, which sets the fragment's two
 * own fields and then lets the BaseFragment binding fill the inherited ones.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BettingDetailFragment$$InjectAdapter extends Binding<BettingDetailFragment> implements Provider<BettingDetailFragment>, MembersInjector<BettingDetailFragment> {
  private Binding<UserPreferences> userPreferences;
  private Binding<CricketAPIService> cricketAPIService;
  private Binding<BaseFragment> supertype;

  public BettingDetailFragment$$InjectAdapter() {
    // Registers the class name as the provide key and the "members/" name as the members-injection
    // key; false marks the binding as not a singleton, so each get returns a new fragment.
    super("com.rallalia.cricketpredictions.fragments.BettingDetailFragment", "members/com.rallalia.cricketpredictions.fragments.BettingDetailFragment", false, BettingDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userPreferences = (Binding<UserPreferences>) linker.requestBinding("com.rallalia.cricketpredictions.shared.UserPreferences", BettingDetailFragment.class, getClass().getClassLoader());
    cricketAPIService = (Binding<CricketAPIService>) linker.requestBinding("com.rallalia.cricketpredictions.cricket_api.CricketAPIService", BettingDetailFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.rallalia.cricketpredictions.fragments.BaseFragment", BettingDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userPreferences);
    injectMembersBindings.add(cricketAPIService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BettingDetailFragment get() {
    BettingDetailFragment result = new BettingDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BettingDetailFragment object) {
    object.userPreferences = userPreferences.get();
    object.cricketAPIService = cricketAPIService.get();
    // The supertype runs last, after this class's own fields are set, so inherited @Inject fields
    // are filled by BaseFragment's own binding rather than repeated here.
    supertype.injectMembers(object);
  }

}
