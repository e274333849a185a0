/*
 * Supplies BettingDetailActivity instances to Dagger's object graph and fills their injected
 * fields. The linker calls attach first to resolve bindings for the API service, the user
 * preferences and BaseActivity's members. getDependencies then reports all three as
 * member-injection dependencies. get constructs an activity and hands it to injectMembers, which
 * sets the two fields and then lets the BaseActivity binding inject the inherited members.
 */
package com.rallalia.cricketpredictions.activities;

import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} that provides {@link BettingDetailActivity} and injects its
 * {@code @Inject} fields, then the members of {@link BaseActivity}.
 */
public final class BettingDetailActivity$$InjectAdapter extends Binding<BettingDetailActivity> implements Provider<BettingDetailActivity>,
		MembersInjector<BettingDetailActivity> {
	private Binding<CricketAPIService> cricketAPIService;
	private Binding<UserPreferences> userPreferences;
	private Binding<BaseActivity> supertype;

	public BettingDetailActivity$$InjectAdapter() {
		// The first key names the provided type and the "members/" key names member injection.
		// false marks the binding as not a singleton, so each get builds a new activity.
		super("com.rallalia.cricketpredictions.activities.BettingDetailActivity", "members/com.rallalia.cricketpredictions.activities.BettingDetailActivity", false,
				BettingDetailActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		cricketAPIService = (Binding<CricketAPIService>) linker.requestBinding("com.rallalia.cricketpredictions.cricket_api.CricketAPIService", BettingDetailActivity.class,
				getClass().getClassLoader());
		userPreferences = (Binding<UserPreferences>) linker.requestBinding("com.rallalia.cricketpredictions.shared.UserPreferences", BettingDetailActivity.class,
				getClass().getClassLoader());
		// The "members/" key fetches only BaseActivity's field injector rather than a provider.
		// mustHaveInjections false allows the superclass to have no injected fields.
		supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.rallalia.cricketpredictions.activities.BaseActivity", BettingDetailActivity.class,
				getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(cricketAPIService);
		injectMembersBindings.add(userPreferences);
		injectMembersBindings.add(supertype);
	}

	@Override
	public BettingDetailActivity get() {
		BettingDetailActivity result = new BettingDetailActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BettingDetailActivity object) {
		object.cricketAPIService = cricketAPIService.get();
		object.userPreferences = userPreferences.get();
		// Runs after this class's own fields are set, so inherited members are filled last.
		supertype.injectMembers(object);
	}

}
