/*
 * Lets the Dagger object graph build RegisterEmailVerificationFragment instances and fill their
 * injected fields. The linker calls attach first, which looks up bindings for the API service, the
 * user preferences and the BaseFragment members. getDependencies then reports all three as
 * members-injection dependencies. get creates a fragment with the no-argument constructor and
 * passes it to injectMembers, which sets the two fields and then hands the object to the parent
 * binding for the inherited fields.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for
 * {@link com.rallalia.cricketpredictions.fragments.RegisterEmailVerificationFragment}.
 *
 */
public final class RegisterEmailVerificationFragment$$InjectAdapter
        extends Binding<RegisterEmailVerificationFragment>
        implements Provider<RegisterEmailVerificationFragment>,
        MembersInjector<RegisterEmailVerificationFragment> {

    /**
     * These stay null until attach runs, so get and injectMembers can only be called after the
     * linker has attached this binding.
     */
    private Binding<CricketAPIService> cricketAPIService;
    private Binding<UserPreferences> userPreferences;
    private Binding<BaseFragment> supertype;

    public RegisterEmailVerificationFragment$$InjectAdapter() {
        // The first key is used when the fragment is provided and the second when only its members
        // are injected; false marks the binding as not a singleton.
        super("com.rallalia.cricketpredictions.fragments.RegisterEmailVerificationFragment",
                "members/com.rallalia.cricketpredictions.fragments.RegisterEmailVerificationFragment",
                false,
                RegisterEmailVerificationFragment.class);
    }

    /** {@inheritDoc} **/
    @Override
    public void attach(Linker linker) {
        cricketAPIService = (Binding<CricketAPIService>)
                linker.requestBinding("com.rallalia.cricketpredictions.cricket_api.CricketAPIService",
                        RegisterEmailVerificationFragment.class,
                getClass().getClassLoader());
        userPreferences = (Binding<UserPreferences>)
                linker.requestBinding("com.rallalia.cricketpredictions.shared.UserPreferences",
                        RegisterEmailVerificationFragment.class,
                getClass().getClassLoader());
        // The members/ key asks only for field injection of BaseFragment, not for a way to
        // construct one.
        supertype = (Binding<BaseFragment>)
                linker.requestBinding("members/com.rallalia.cricketpredictions.fragments.BaseFragment",
                        RegisterEmailVerificationFragment.class,
                getClass().getClassLoader(),
                        false, true);
        }

    /** {@inheritDoc} **/
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // All three go to the members-injection set and none to the other set, because the
        // constructor takes no arguments.
        injectMembersBindings.add(cricketAPIService);
        injectMembersBindings.add(userPreferences);
        injectMembersBindings.add(supertype);
    }

      /**
       * {@inheritDoc}
       */
      @Override
      public RegisterEmailVerificationFragment get() {

        RegisterEmailVerificationFragment result = new RegisterEmailVerificationFragment();
        injectMembers(result);
        return result;
      }
      /**
       * {@inheritDoc}
       */
      @Override
      public void injectMembers(RegisterEmailVerificationFragment object) {

        object.cricketAPIService = cricketAPIService.get();
        object.userPreferences = userPreferences.get();

        // This class's own fields are set first, and then the parent binding fills the inherited
        // BaseFragment fields on the same object.
        supertype.injectMembers(object);
      }
}
