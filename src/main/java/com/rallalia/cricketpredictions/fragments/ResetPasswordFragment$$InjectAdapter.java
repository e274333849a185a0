/*
 * Lets Dagger's object graph create a ResetPasswordFragment and fill its injected fields. The
 * linker first calls attach, which looks up the CricketAPIService binding and the members binding
 * of BaseFragment. getDependencies then reports both as member-injection dependencies. get and
 * injectMembers rely on those looked-up bindings, so they can only work after attach has run.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ResetPasswordFragment$$InjectAdapter extends Binding<ResetPasswordFragment> implements Provider<ResetPasswordFragment>, MembersInjector<ResetPasswordFragment> {
  private Binding<CricketAPIService> cricketAPIService;
  private Binding<BaseFragment> supertype;

  public ResetPasswordFragment$$InjectAdapter() {
    super("com.rallalia.cricketpredictions.fragments.ResetPasswordFragment", "members/com.rallalia.cricketpredictions.fragments.ResetPasswordFragment", false, ResetPasswordFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    cricketAPIService = (Binding<CricketAPIService>) linker.requestBinding("com.rallalia.cricketpredictions.cricket_api.CricketAPIService", ResetPasswordFragment.class, getClass().getClassLoader());
    // Uses the members-only key of the parent, so this binding fills BaseFragment's injected
    // fields on an existing object instead of providing a new instance.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.rallalia.cricketpredictions.fragments.BaseFragment", ResetPasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cricketAPIService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ResetPasswordFragment get() {
    ResetPasswordFragment result = new ResetPasswordFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ResetPasswordFragment object) {
    // Set the fields of the object, populated by Dagger.
    object.cricketAPIService = cricketAPIService.get();
    // Runs after this class's own field is set, so the parent's fields are filled on the same
    // object before it is returned from get.
    supertype.injectMembers(object);
  }

}
