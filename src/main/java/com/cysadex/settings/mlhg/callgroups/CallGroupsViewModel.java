/*
 * Exposes the hunt group list to the settings screen as LiveData of MlhgUiModel rows. state is
 * derived from the repository's remote data with Transformations.map, which reruns the
 * CallbackDispatcher mapping on each new source value while state is observed. MlhgUiModel is the
 * per-row value type that the adapter diffs and binds.
 */
package com.cysadex.settings.mlhg.callgroups;

import io.sentry.android.core.v0;

import max.AppScope;
import max.BaseViewModel;
import max.CallbackDispatcher;
import max.MutableValue;
import max.MultiLineHuntGroupManager;
import max.ReportHelpers;
import androidx.lifecycle.Transformations;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.lifecycle.LiveData;

public final class CallGroupsViewModel extends BaseViewModel {
    /**
     * Source of the group data; the constructor reads only its remote data feed.
     */
    public final MultiLineHuntGroupManager repository;
    public final AppScope settings;
    public final LiveData<java.util.List<CallGroupsViewModel.MlhgUiModel>> state;
    public final MutableValue<Boolean> loadingEvent;
    /**
     * Empty at construction; each value pairs a flag with the model it concerns.
     */
    public final MutableValue<Pair<Boolean, CallGroupsViewModel.MlhgUiModel>> modelEvent;

    public CallGroupsViewModel(
        final AppScope settings,
        final MultiLineHuntGroupManager repository
    ) {
        this.repository = repository;
        this.settings = settings;

        // The mapping function is a CallbackDispatcher built with this view model and 3.
        // Transformations.map applies it only while state has an active observer.
        this.state = Transformations.map(
            repository.getRemote().getData(),
            new CallbackDispatcher(this, 3)
        );
        this.loadingEvent = new MutableValue<>();
        this.modelEvent = new MutableValue<>();
    }

    public final static class MlhgUiModel {
        public final String name;
        public final boolean isLoggedIn;
        public final boolean isLoginLogoutSupported;
        public final int numberOfMembers;
        public final int numberOfLoggedInMembers;
        /**
         * The only mutable field. equals and hashCode both include it, so changing it changes
         * both, which matters for a model held in a hashed collection or a diffed list.
         */
        public boolean isEnabled;

        public MlhgUiModel(
            final String name,
            final boolean isLoggedIn,
            final boolean isLoginLogoutSupported,
            final int numberOfMembers,
            final int numberOfLoggedInMembers,
            final boolean isEnabled
        ) {
            this.name = name;
            this.isLoggedIn = isLoggedIn;
            this.isLoginLogoutSupported = isLoginLogoutSupported;
            this.numberOfMembers = numberOfMembers;
            this.numberOfLoggedInMembers = numberOfLoggedInMembers;
            this.isEnabled = isEnabled;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            } else if (obj instanceof MlhgUiModel) {
                MlhgUiModel other = (MlhgUiModel) obj;
                // Compares the name null-safely first, then the two flags, the two counts and
                // isEnabled; the first mismatch yields false.
                return !Intrinsics.areEqual(this.name, other.name)
                    ? false
                    : (this.isLoggedIn != other.isLoggedIn
                    ? false
                    : (this.isLoginLogoutSupported != other.isLoginLogoutSupported
                    ? false
                    : (this.numberOfMembers != other.numberOfMembers
                    ? false
                    : (this.numberOfLoggedInMembers != other.numberOfLoggedInMembers
                    ? false
                    : this.isEnabled == other.isEnabled))));
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Starts from the name hash times 31, folds in the two flags with v0.g and the counts
            // with ReportHelpers.combineHash, then adds the isEnabled hash. This covers the same
            // six fields as equals.
            int hash = v0.g(v0.g(this.name.hashCode() * 31, this.isLoggedIn, 31), this.isLoginLogoutSupported, 31);
            hash = ReportHelpers.combineHash(this.numberOfMembers, hash, 31);
            hash = ReportHelpers.combineHash(this.numberOfLoggedInMembers, hash, 31);
            return Boolean.hashCode(this.isEnabled) + hash;
        }

        @Override
        public final String toString() {
            return "MlhgUiModel(name=" + this.name + ", isLoggedIn=" + this.isLoggedIn + ", isLoginLogoutSupported=" + this.isLoginLogoutSupported + ", numberOfMembers=" + this.numberOfMembers + ", numberOfLoggedInMembers=" + this.numberOfLoggedInMembers + ", isEnabled=" + this.isEnabled + ")";
        }
    }
}
