/*
 * Supplies data for a group members screen. loadMembers starts a members fetch for one group in
 * the view model's coroutine scope. mlhgMembersFlow turns what the repository's store emits for
 * that group into lists of MlhgMembersUiModel through MlhgMemberMapper. The two paths share only
 * mlhgRepository, so the flow neither starts nor waits for a fetch. MlhgMembersUiModel is a value
 * type whose equals and hashCode cover all five fields, which the adapter's diff depends on.
 */
package com.cysadex.settings.mlhg.groupmembers;

import android.content.Context;
import android.graphics.Bitmap;

import io.sentry.android.core.v0;

import max.AppScope;
import max.BaseViewModel;
import max.ContactFieldDecoder;
import max.ContactsRepository;
import max.EmptyHolder2;
import max.HashHelper;
import max.ImAccount;
import max.MultiLineHuntGroupManager;
import max.PpsStore;
import max.StringBuilders;
import max.MlhgMemberMapper;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fields keep the constructor arguments as given; in this class only mlhgRepository is read,
 * while the whole view model is handed to MlhgMemberMapper.
 */
public final class MlhgMembersViewModel extends BaseViewModel {
    public final Context context;
    public final MultiLineHuntGroupManager mlhgRepository;
    public final ContactsRepository contactsRepository;
    public final ImAccount accountRepository;
    public final ContactFieldDecoder numberNormalizer;
    public final PpsStore errorReporter;
    public final EmptyHolder2 cache;
    public final AppScope resultMapper;

    /**
     * groupName and memberDirectoryNumber identify a row; isLoggedIn, name and avatar are what the
     * row displays.
     */
    public static final class MlhgMembersUiModel {
        public final Bitmap avatar;
        public final boolean isLoggedIn;
        public final String name;
        public final String groupName;
        public final String memberDirectoryNumber;

        /**
         * Parameter order differs from field order: callers pass group, number, login flag, name,
         * then avatar, which may be null.
         */
        public MlhgMembersUiModel(String groupName, String memberDirectoryNumber, boolean isLoggedIn, String name, Bitmap avatar) {
            this.groupName = groupName;
            this.memberDirectoryNumber = memberDirectoryNumber;
            this.isLoggedIn = isLoggedIn;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MlhgMembersUiModel)) {
                return false;
            }
            MlhgMembersUiModel mlhgMembersUiModel = (MlhgMembersUiModel) other;
            // Each object field is compared with the null-safe Intrinsics.areEqual, so the avatar
            // is compared through its equals method.
            if (!Intrinsics.areEqual(this.groupName, mlhgMembersUiModel.groupName) || !Intrinsics.areEqual(this.memberDirectoryNumber, mlhgMembersUiModel.memberDirectoryNumber) || this.isLoggedIn != mlhgMembersUiModel.isLoggedIn || !Intrinsics.areEqual(this.name, mlhgMembersUiModel.name) || !Intrinsics.areEqual(this.avatar, mlhgMembersUiModel.avatar)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // groupName must not be null here, since its hashCode is called directly although
            // equals accepts null; a null avatar adds 0 below.
            int result = this.groupName.hashCode() * 31;
            int withLoggedIn = v0.g(HashHelper.hashString(this.memberDirectoryNumber, result, 31), this.isLoggedIn, 31);
            int withName = HashHelper.hashString(this.name, withLoggedIn, 31);
            Bitmap bitmap = this.avatar;
            return withName + (bitmap == null ? 0 : bitmap.hashCode());
        }

        @Override
        public final String toString() {
            return StringBuilders.builderOf("MlhgMembersUiModel(groupName=", this.groupName, ", memberDirectoryNumber=", this.memberDirectoryNumber, ", isLoggedIn=").append(this.isLoggedIn)
                    .append(", name=").append(this.name).append(", avatar=").append(this.avatar).append(")").toString();
        }
    }

    public MlhgMembersViewModel(Context context, MultiLineHuntGroupManager mlhgRepository, ContactsRepository dispatcher, ImAccount navigator, ContactFieldDecoder logger12, PpsStore errorReporter, EmptyHolder2 cache, AppScope resultMapper) {
        this.context = context;
        this.mlhgRepository = mlhgRepository;
        this.contactsRepository = dispatcher;
        this.accountRepository = navigator;
        this.numberNormalizer = logger12;
        this.errorReporter = errorReporter;
        this.cache = cache;
        this.resultMapper = resultMapper;
    }

    /** Fetches the group's members from the server into the database; mlhgMembersFlow shows them. */
    public final void loadMembers(final String groupName) {
        // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared; each
        // call starts a separate coroutine and nothing here cancels an earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
                        // The suspend fetch gets this coroutine's continuation, and its result or
                        // suspension marker is returned as is; exceptions are not caught here, so
                        // a failed fetch ends the coroutine with that exception.
                        return mlhgRepository.fetchHuntGroupMembers(groupName, (Continuation) continuation);
                    }
                });
    }

    /** The group's stored members as list rows, again on every change of the members table. */
    public final Flow<java.util.List<MlhgMembersUiModel>> mlhgMembersFlow(String groupName) {
        // The store flow is obtained at call time; the wrapper below does nothing until someone
        // collects it.
        final Flow members = mlhgRepository.getStore().observeMembers(groupName);
        final MlhgMembersViewModel viewModel = this;
        return new Flow<java.util.List<MlhgMembersUiModel>>() {
            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                // Each collection of the returned flow collects the store flow afresh, with
                // MlhgMemberMapper wrapping the downstream collector and given this view model to
                // build the rows.
                return members.collect(new MlhgMemberMapper(collector, viewModel), continuation);
            }
        };
    }
}
