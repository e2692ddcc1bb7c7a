/*
 * Wires the app's object graph as a tree of Dagger/Hilt components: one singleton component at the
 * root, activity-retained components under it, then activity, fragment, view and
 * view-with-fragment components, plus service and ViewModel components. Each child is made by a
 * builder that receives its parent components and, where needed, a seed object (Activity,
 * Fragment, View, Service, or a SavedStateHandle with a ViewModelLifecycle), and that builder
 * rejects a null or missing seed. Objects come from SwitchingProvider classes that map an integer
 * id to one construction step. Wrapping a provider in DoubleCheck makes its object
 * once-per-component, so the singleton VideoManager and AppDatabase and the activity-level
 * managers are shared by everything below them. Injection passes constructor arguments first, then
 * runs member injectors and setters that pull from the same providers.
 */
package com.norsavan.android.app.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import com.norsavan.android.app.component.behavior.BehaviorLocalManagerFactory;
import com.norsavan.android.app.component.behavior.BehaviorLocalManagerMembersInjector;
import com.norsavan.android.app.component.behavior.BehaviorOnlineManager;
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager;
import com.norsavan.android.app.data.db.AppDatabase;
import com.norsavan.android.app.data.db.dao.AutoUnlockDao;
import com.norsavan.android.app.data.db.dao.BookDao;
import com.norsavan.android.app.data.db.dao.ChapterDao;
import com.norsavan.android.app.data.db.repository.BookDataSource;
import com.norsavan.android.app.data.db.repository.ChapterDataSource;
import com.norsavan.android.app.ui.module.debug.viewmodel.DebugViewModel;
import com.norsavan.android.app.ui.module.discover.DiscoverFragment;
import com.norsavan.android.app.ui.module.discover.SearchTagShortListActivity;
import com.norsavan.android.app.ui.module.discover.StyleFiveTabFragment;
import com.norsavan.android.app.ui.module.discover.TopTabFragment;
import com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveFragment;
import com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveViewModel;
import com.norsavan.android.app.ui.module.discover.more.NodeMoreListStyleFiveActivity;
import com.norsavan.android.app.ui.module.discover.more.NodeMoreListStyleFiveViewModel;
import com.norsavan.android.app.ui.module.discover.search.SearchActivity;
import com.norsavan.android.app.ui.module.discover.search.SearchViewModel;
import com.norsavan.android.app.ui.module.discover.viewmodel.DiscoverViewModel;
import com.norsavan.android.app.ui.module.discover.viewmodel.SearchTagShortListViewModel;
import com.norsavan.android.app.ui.module.discover.viewmodel.StyleFiveTabViewModel;
import com.norsavan.android.app.ui.module.discover.viewmodel.TopTabViewModel;
import com.norsavan.android.app.ui.module.home.HomeActivity;
import com.norsavan.android.app.ui.module.home.HomeActivityDelegate;
import com.norsavan.android.app.ui.module.home.HomeActivityMembersInjector;
import com.norsavan.android.app.ui.module.home.viewmodel.HomeViewModel;
import com.norsavan.android.app.ui.module.login.LoginActivity;
import com.norsavan.android.app.ui.module.login.LoginViewModel;
import com.norsavan.android.app.ui.module.mylist.MyListFragment;
import com.norsavan.android.app.ui.module.mylist.MyListViewModel;
import com.norsavan.android.app.ui.module.mylist.edit.EditMyListActivity;
import com.norsavan.android.app.ui.module.mylist.edit.EditMyListViewModel;
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity;
import com.norsavan.android.app.ui.module.player.delegate.VideoPlayerActivityDelegate;
import com.norsavan.android.app.ui.module.player.manager.PlayerSettings;
import com.norsavan.android.app.ui.module.player.manager.ReadingSplitTimeManager;
import com.norsavan.android.app.ui.module.player.manager.VideoAdvertManager;
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager;
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManagerFactory;
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManagerMembersInjector;
import com.norsavan.android.app.ui.module.player.manager.VideoLayerManager;
import com.norsavan.android.app.ui.module.player.manager.VideoLayerManagerFactory;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;
import com.norsavan.android.app.ui.module.player.view.VideoPlayerView;
import com.norsavan.android.app.ui.module.player.viewmodel.PlayVideoViewModel;
import com.norsavan.android.app.ui.module.reader2.manager.ReaderChapterPriceManager;
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModel;
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModelFactory;
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModelMembersInjector;
import com.norsavan.android.app.ui.module.player.viewmodel.VideoPlayerViewModel;
import com.norsavan.android.app.ui.module.profile.ProfileFragment;
import com.norsavan.android.app.ui.module.profile.ProfileViewModel;
import com.norsavan.android.app.ui.module.profile.about.AboutUsActivity;
import com.norsavan.android.app.ui.module.profile.about.AboutUsViewModel;
import com.norsavan.android.app.ui.module.profile.details.CoinsBonusDetailsActivity;
import com.norsavan.android.app.ui.module.profile.details.ConsumedFragment;
import com.norsavan.android.app.ui.module.profile.details.ReceivedDetailActivity;
import com.norsavan.android.app.ui.module.profile.details.ReceivedFragment;
import com.norsavan.android.app.ui.module.profile.details.viewmodel.CoinsBonusDetailsViewModel;
import com.norsavan.android.app.ui.module.profile.details.viewmodel.ConsumedViewModel;
import com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedDetailViewModel;
import com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedViewModel;
import com.norsavan.android.app.ui.module.profile.language.SelectLanguageViewModel;
import com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordActivity;
import com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordViewModel;
import com.norsavan.android.app.ui.module.profile.setting.SettingActivity;
import com.norsavan.android.app.ui.module.profile.setting.SettingViewModel;
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedActivity;
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedDetailActivity;
import com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedDetailViewModel;
import com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModel;
import com.norsavan.android.app.ui.module.profile.wallet.MyWalletActivity;
import com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModel;
import com.norsavan.android.app.ui.module.profile.watchhistory.WatchHistoryViewModel;
import com.norsavan.android.app.ui.module.shorts.ShortsFragment;
import com.norsavan.android.app.ui.module.shorts.ShortsViewModel;
import com.norsavan.android.app.ui.module.splash.SplashActivity;
import com.norsavan.android.app.ui.module.splash.SplashViewModel;
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterActivity;
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterFragment;
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterViewModel;
import com.norsavan.android.app.ui.module.web.H5Activity;
import com.norsavan.android.app.ui.module.web.H5PayActivity;
import com.norsavan.android.app.ui.module.web.H5PayActivityMembersInjector;
import com.norsavan.android.app.ui.module.web.viewmodel.H5ViewModel;
import com.norsavan.android.app.ui.module.widget.WebViewPreloader;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import database.AppDatabaseFactory;
import database.AutoUnlockDaoFactory;
import database.BookDaoFactory;
import database.ChapterDaoFactory;
import database.DatabaseModule;
import app.player.VideoPlayerDelegateFactory;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import app.context.GoogleServiceManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import settings.SettingsHelper;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class AppComponent {
  /**
   * Same result as builder().build(), since Builder keeps no module state. Each call returns a new
   * SingletonComponentImpl with its own DoubleCheck caches, so two calls give two AppDatabase and
   * two VideoManager instances; objects are shared only when they are reached through the same
   * component.
   */
  public static HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  /**
   * Returns a fresh Builder on every call; nothing carries over between builders, and the
   * component it builds is the same as one from create().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder for the root component. build() always uses the no-argument SingletonComponentImpl
   * constructor, whatever the deprecated setters were given.
   */
  public static final class Builder {
    public Builder() {
    }

    // Module instances are only checked for null; the component does not keep them.
    @Deprecated
    public Builder setApplicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument still throws NullPointerException from checkNotNull, even though the value
      // is not used afterwards.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder setDatabaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Deprecated
    public Builder setFragmentGetContextFixModule(HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }

    /**
     * Unlike the child builders there is no seed object to require, so build() cannot fail on
     * missing input.
     */
    public HiltComponents.SingletonC build() {
      return new SingletonComponentImpl();
    }
  }

  /**
   * Builds the component for a View attached to a Fragment. It carries the four parent components
   * that FragmentComponentImpl.viewWithFragmentComponentBuilder hands down, and a View has to be
   * set before build().
   */
  public static final class ViewWithFragmentComponentBuilder implements HiltComponents.ViewWithFragmentC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent;

    public View view;

    public ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilder setView(View view) {
      // Rejects null at once with NullPointerException, so a later build() sees either a real View
      // or an unset field.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewWithFragmentC build() {
      // If setView was never called, checkBuilderRequirement throws IllegalStateException naming
      // View, rather than building a component with a null seed.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Same contract as ViewWithFragmentComponentBuilder, but for a View hosted directly by an
   * Activity, so only three parents are carried; ActivityComponentImpl.viewComponentBuilder
   * creates it.
   */
  public static final class ViewComponentBuilder implements HiltComponents.ViewC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public View view;

    public ViewComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponentBuilder setView(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Builds a ServiceComponentImpl under the singleton component alone, because a Service has no
   * activity parents. setService has to be called first, or build() throws IllegalStateException.
   */
  public static final class ServiceComponentBuilder implements HiltComponents.ServiceC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public Service service;

    public ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder setService(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonComponent, service);
    }
  }

  /**
   * Service-level component. It defines no providers of its own, so a Service injected through it
   * can reach only singleton-scoped objects, through singletonComponent.
   */
  public static final class ServiceComponentImpl extends HiltComponents.ServiceC {
    public final ServiceComponentImpl serviceComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;
    }
  }

  /**
   * Lowest component under a Fragment. It defines no providers or inject methods; it only links
   * the four parents so that lookups can go up the chain.
   */
  public static final class ViewWithFragmentComponentImpl extends HiltComponents.ViewWithFragmentC {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent;

    public final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;


    }
  }

  /**
   * Created by ActivityComponentImpl.fragmentComponentBuilder with the activity's own components,
   * so every fragment in one activity sits under that activity's DoubleCheck instances. The
   * Fragment seed is required before build().
   */
  public static final class FragmentComponentBuilder implements HiltComponents.FragmentC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder setFragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Collects the two seeds that a ViewModelComponentImpl needs. A new builder is made on each
   * getViewModelFactory or getViewModelComponentBuilder call, so seeds set for one ViewModel
   * request never carry into the next.
   */
  public static final class ViewModelComponentBuilder implements HiltComponents.ViewModelC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder setViewModelLifecycle(
        ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HiltComponents.ViewModelC build() {
      // Both seeds are checked in this order; when both are missing, the SavedStateHandle error is
      // the one thrown.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Per-ViewModel component. Hilt's default ViewModel factory builds one of these for each Hilt
   * ViewModel it creates, seeds it with that ViewModel's SavedStateHandle, and then takes a
   * provider from getViewModelMap by class name.
   */
  public static final class ViewModelComponentImpl extends HiltComponents.ViewModelC {
    /**
     * One provider field per Hilt ViewModel. Each holds a SwitchingProvider whose id selects the
     * construction step in SwitchingProvider.get, and all are assigned only in initialize.
     */
    public Provider<AboutUsViewModel> aboutUsViewModelProvider;

    public Provider<CoinsBonusDetailsViewModel> coinsBonusDetailsViewModelProvider;

    public Provider<ConsumedViewModel> consumedViewModelProvider;

    public Provider<DebugViewModel> debugViewModelProvider;

    public Provider<DiscoverViewModel> discoverViewModelProvider;

    public Provider<EditMyListViewModel> editMyListViewModelProvider;

    public Provider<EpisodeUnlockedDetailViewModel> episodeUnlockedDetailViewModelProvider;

    public Provider<EpisodeUnlockedViewModel> episodeUnlockedViewModelProvider;

    public Provider<H5ViewModel> h5ViewModelProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<MoreNodeStyleFiveViewModel> moreNodeStyleFiveViewModelProvider;

    public Provider<MyListViewModel> myListViewModelProvider;

    public Provider<MyWalletViewModel> myWalletViewModelProvider;

    public Provider<NodeMoreListStyleFiveViewModel> nodeMoreListStyleFiveViewModelProvider;

    public Provider<PlayerVideoViewModel> playerVideoViewModelProvider;

    public Provider<PlayVideoViewModel> playVideoViewModelProvider;

    public Provider<ProfileViewModel> profileViewModelProvider;

    public Provider<ReceivedDetailViewModel> receivedDetailViewModelProvider;

    public Provider<ReceivedViewModel> receivedViewModelProvider;

    public Provider<RechargeRecordViewModel> rechargeRecordViewModelProvider;

    public Provider<SearchTagShortListViewModel> searchTagShortListViewModelProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<SelectLanguageViewModel> selectLanguageViewModelProvider;

    public Provider<SettingViewModel> settingViewModelProvider;

    public Provider<ShortsViewModel> shortsViewModelProvider;

    public Provider<SplashViewModel> splashViewModelProvider;

    public Provider<StyleFiveTabViewModel> styleFiveTabViewModelProvider;

    public Provider<TaskCenterViewModel> taskCenterViewModelProvider;

    public Provider<TopTabViewModel> topTabViewModelProvider;

    public Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    public Provider<WatchHistoryViewModel> watchHistoryViewModelProvider;

    public final ViewModelComponentImpl viewModelComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Shared by every ViewModel built through this component; SwitchingProvider reads it through
     * viewModelComponent when get() runs rather than copying it at setup.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandleParam;
      // Runs in the constructor so every provider field is non-null before getViewModelMap can
      // hand them out; ImmutableMap.Builder.put throws NullPointerException on a null value.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Each provider is a plain SwitchingProvider without DoubleCheck, so every get() builds a new
     * ViewModel; keeping one instance alive is left to the ViewModelStore that asked for it. The
     * id passed to each field has to match the case in SwitchingProvider.get that builds that
     * field's type.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Example: aboutUsViewModelProvider.get() runs case 0 and returns new
      // AboutUsViewModel(savedStateHandle). A field paired with the wrong id would fail only
      // later, with ClassCastException where the result is used.
      this.aboutUsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
      this.coinsBonusDetailsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
      this.consumedViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
      this.debugViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
      this.discoverViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
      this.editMyListViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
      this.episodeUnlockedDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
      this.episodeUnlockedViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
      this.h5ViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 9);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 10);
      this.moreNodeStyleFiveViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 11);
      this.myListViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 12);
      this.myWalletViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 13);
      this.nodeMoreListStyleFiveViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 14);
      this.playerVideoViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 15);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 16);
      this.receivedDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 17);
      this.receivedViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 18);
      this.rechargeRecordViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 19);
      this.searchTagShortListViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 20);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 21);
      this.selectLanguageViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 22);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 23);
      this.shortsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 24);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 25);
      this.styleFiveTabViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 26);
      this.taskCenterViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 27);
      this.topTabViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 28);
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 29);
      this.watchHistoryViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 30);
      // Id 31 is assigned last although its field is declared earlier; only the pairing of field
      // and id matters, not the order of assignment.
      this.playVideoViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 31);
    }

    /**
     * Member injection after construction: sets the shared VideoManager and the singleton
     * VideoChapterPriceManager. SwitchingProvider case 15 calls this on the fresh instance, so
     * PlayerVideoViewModel's constructor runs before these members are set.
     */
    @CanIgnoreReturnValue
    public final PlayerVideoViewModel injectPlayerVideoViewModel(PlayerVideoViewModel instance) {
      PlayerVideoViewModelMembersInjector.injectVideoManager(instance, singletonComponent.playerStateManagerProvider.get());
      PlayerVideoViewModelMembersInjector.injectPriceManager(instance, singletonComponent.chapterPriceManagerProvider.get());
      return instance;
    }

    /**
     * Builds a new ImmutableMap on every call, and its iteration order follows the put sequence.
     * Each value is the provider field itself, so a lookup returns a provider that creates a new
     * ViewModel on every get().
     */
    @Override
    public Map<String, Provider<ViewModel>> getViewModelMap() {
      // The builder is sized for 32 entries, one per SwitchingProvider id from 0 to 31. Guava's
      // ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key, so two
      // entries with the same class name fail as soon as the map is requested. Each key is a
      // ViewModel's fully qualified class name and must still match after a class is renamed or
      // moved. The raw (Provider) casts let typed providers sit in a Map of Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(32)
          .put("com.norsavan.android.app.ui.module.profile.about.AboutUsViewModel", (Provider) aboutUsViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.details.viewmodel.CoinsBonusDetailsViewModel", (Provider) coinsBonusDetailsViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.details.viewmodel.ConsumedViewModel", (Provider) consumedViewModelProvider)
          .put("com.norsavan.android.app.ui.module.debug.viewmodel.DebugViewModel", (Provider) debugViewModelProvider)
          .put("com.norsavan.android.app.ui.module.discover.viewmodel.DiscoverViewModel", (Provider) discoverViewModelProvider)
          .put("com.norsavan.android.app.ui.module.mylist.edit.EditMyListViewModel", (Provider) editMyListViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedDetailViewModel", (Provider) episodeUnlockedDetailViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModel", (Provider) episodeUnlockedViewModelProvider)
          .put("com.norsavan.android.app.ui.module.web.viewmodel.H5ViewModel", (Provider) h5ViewModelProvider)
          .put("com.norsavan.android.app.ui.module.home.viewmodel.HomeViewModel", (Provider) homeViewModelProvider)
          .put("com.norsavan.android.app.ui.module.login.LoginViewModel", (Provider) loginViewModelProvider)
          .put("com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveViewModel", (Provider) moreNodeStyleFiveViewModelProvider)
          .put("com.norsavan.android.app.ui.module.mylist.MyListViewModel", (Provider) myListViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModel", (Provider) myWalletViewModelProvider)
          .put("com.norsavan.android.app.ui.module.discover.more.NodeMoreListStyleFiveViewModel", (Provider) nodeMoreListStyleFiveViewModelProvider)
          .put("com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModel", (Provider) playerVideoViewModelProvider)
          .put("com.norsavan.android.app.ui.module.player.viewmodel.PlayVideoViewModel", (Provider) playVideoViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.ProfileViewModel", (Provider) profileViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedDetailViewModel", (Provider) receivedDetailViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedViewModel", (Provider) receivedViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordViewModel", (Provider) rechargeRecordViewModelProvider)
          .put("com.norsavan.android.app.ui.module.discover.viewmodel.SearchTagShortListViewModel", (Provider) searchTagShortListViewModelProvider)
          .put("com.norsavan.android.app.ui.module.discover.search.SearchViewModel", (Provider) searchViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.language.SelectLanguageViewModel", (Provider) selectLanguageViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.setting.SettingViewModel", (Provider) settingViewModelProvider)
          .put("com.norsavan.android.app.ui.module.shorts.ShortsViewModel", (Provider) shortsViewModelProvider)
          .put("com.norsavan.android.app.ui.module.splash.SplashViewModel", (Provider) splashViewModelProvider)
          .put("com.norsavan.android.app.ui.module.discover.viewmodel.StyleFiveTabViewModel", (Provider) styleFiveTabViewModelProvider)
          .put("com.norsavan.android.app.ui.module.taskcenter.TaskCenterViewModel", (Provider) taskCenterViewModelProvider)
          .put("com.norsavan.android.app.ui.module.discover.viewmodel.TopTabViewModel", (Provider) topTabViewModelProvider)
          .put("com.norsavan.android.app.ui.module.player.viewmodel.VideoPlayerViewModel", (Provider) videoPlayerViewModelProvider)
          .put("com.norsavan.android.app.ui.module.profile.watchhistory.WatchHistoryViewModel", (Provider) watchHistoryViewModelProvider)
          .build();
    }

    /**
     * ViewModel-level SwitchingProvider: one class serves all 32 ViewModel bindings and picks what
     * to build by id. It holds the three components so that a case can read the SavedStateHandle
     * from viewModelComponent and shared objects from singletonComponent.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public final ViewModelComponentImpl viewModelComponent;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @Override
      public T get() {
        // The unchecked (T) casts below rely on the pairing of field and id in initialize, which
        // the compiler cannot check.
        switch (id) {
          case 0:
          // Every case except 15 and 31 passes only the SavedStateHandle, so those ViewModels take
          // nothing from the singleton component here.
          return (T) new AboutUsViewModel(viewModelComponent.savedStateHandle);

          case 1:
          return (T) new CoinsBonusDetailsViewModel(viewModelComponent.savedStateHandle);

          case 2:
          return (T) new ConsumedViewModel(viewModelComponent.savedStateHandle);

          case 3:
          return (T) new DebugViewModel(viewModelComponent.savedStateHandle);

          case 4:
          return (T) new DiscoverViewModel(viewModelComponent.savedStateHandle);

          case 5:
          return (T) new EditMyListViewModel(viewModelComponent.savedStateHandle);

          case 6:
          return (T) new EpisodeUnlockedDetailViewModel(viewModelComponent.savedStateHandle);

          case 7:
          return (T) new EpisodeUnlockedViewModel(viewModelComponent.savedStateHandle);

          case 8:
          return (T) new H5ViewModel(viewModelComponent.savedStateHandle);

          case 9:
          return (T) new HomeViewModel(viewModelComponent.savedStateHandle);

          case 10:
          return (T) new LoginViewModel(viewModelComponent.savedStateHandle);

          case 11:
          return (T) new MoreNodeStyleFiveViewModel(viewModelComponent.savedStateHandle);

          case 12:
          return (T) new MyListViewModel(viewModelComponent.savedStateHandle);

          case 13:
          return (T) new MyWalletViewModel(viewModelComponent.savedStateHandle);

          case 14:
          return (T) new NodeMoreListStyleFiveViewModel(viewModelComponent.savedStateHandle);

          case 15:
          // Constructor arguments come first: the SavedStateHandle, the singleton BookDataSource
          // and the ReaderBehaviorManager go through PlayerVideoViewModelFactory.newInstance, and
          // then injectPlayerVideoViewModel adds VideoManager and VideoChapterPriceManager. On the
          // first use in the app, getting BookDataSource runs singleton cases 4, 5 and 3 in turn.
          return (T) viewModelComponent.injectPlayerVideoViewModel(PlayerVideoViewModelFactory.newInstance(viewModelComponent.savedStateHandle, singletonComponent.bookDataSourceProvider.get(), singletonComponent.behaviorManagerProvider.get()));

          case 16:
          return (T) new ProfileViewModel(viewModelComponent.savedStateHandle);

          case 17:
          return (T) new ReceivedDetailViewModel(viewModelComponent.savedStateHandle);

          case 18:
          return (T) new ReceivedViewModel(viewModelComponent.savedStateHandle);

          case 19:
          return (T) new RechargeRecordViewModel(viewModelComponent.savedStateHandle);

          case 20:
          return (T) new SearchTagShortListViewModel(viewModelComponent.savedStateHandle);

          case 21:
          return (T) new SearchViewModel(viewModelComponent.savedStateHandle);

          case 22:
          return (T) new SelectLanguageViewModel(viewModelComponent.savedStateHandle);

          case 23:
          return (T) new SettingViewModel(viewModelComponent.savedStateHandle);

          case 24:
          return (T) new ShortsViewModel(viewModelComponent.savedStateHandle);

          case 25:
          return (T) new SplashViewModel(viewModelComponent.savedStateHandle);

          case 26:
          return (T) new StyleFiveTabViewModel(viewModelComponent.savedStateHandle);

          case 27:
          return (T) new TaskCenterViewModel(viewModelComponent.savedStateHandle);

          case 28:
          return (T) new TopTabViewModel(viewModelComponent.savedStateHandle);

          case 29:
          return (T) new VideoPlayerViewModel(viewModelComponent.savedStateHandle);

          case 30:
          return (T) new WatchHistoryViewModel(viewModelComponent.savedStateHandle);

          // The older player's view model (VideoPlayerActivity), built and member-injected as
          // PlayerVideoViewModel is.
          case 31:
          // Same three constructor arguments as case 15, passed straight to the constructor
          // instead of through a factory.
          PlayVideoViewModel playVideoViewModel = new PlayVideoViewModel(viewModelComponent.savedStateHandle, singletonComponent.bookDataSourceProvider.get(), singletonComponent.behaviorManagerProvider.get());
          // Fields are assigned directly instead of through a members injector; this is the same
          // VideoManager instance that every other binding in the singleton component receives.
          playVideoViewModel.videoManager = singletonComponent.playerStateManagerProvider.get();
          // This case takes ReaderChapterPriceManager (singleton id 14), while case 15 takes
          // VideoChapterPriceManager (singleton id 8); the two price managers are separate
          // singletons.
          playVideoViewModel.priceManager = singletonComponent.readerChapterPriceManagerProvider.get();
          return (T) playVideoViewModel;

          // Any id outside 0 to 31 means a provider was set up with no matching case here. The
          // AssertionError surfaces that on first use instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Built by ActivityRetainedComponentImpl.activityComponentBuilder. The Activity seed is
   * required, and each build gives an ActivityComponentImpl with its own set of activity-scoped
   * instances.
   */
  public static final class ActivityComponentBuilder implements HiltComponents.ActivityC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder setActivity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Needs no seed, so build() never throws. Each build creates a new retained component with its
   * own ActivityRetainedLifecycle.
   */
  public static final class ActivityRetainedComponentBuilder implements HiltComponents.ActivityRetainedC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedComponentImpl(singletonComponent);
    }
  }

  /**
   * Activity-level component. Its five providers are wrapped in DoubleCheck, so one
   * HomeActivityDelegate, VideoLayerManager, VideoPlayerActivityDelegate, ReadingSplitTimeManager
   * and VideoAdvertManager exist per component, reused by every inject method here and by
   * ViewComponentImpl.
   */
  public static final class ActivityComponentImpl extends HiltComponents.ActivityC {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent = this;

    /**
     * The seed Activity; every activity-scoped object built in SwitchingProvider receives this
     * same instance as a constructor argument.
     */
    public final Activity activity;

    public Provider<HomeActivityDelegate> homeActivityDelegateProvider;

    public Provider<VideoLayerManager> videoLayerManagerProvider;

    public Provider<VideoPlayerActivityDelegate> videoPlayerActivityDelegateProvider;

    public Provider<ReadingSplitTimeManager> readingSplitTimeManagerProvider;

    public Provider<VideoAdvertManager> videoAdvertManagerProvider;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activityParam;

      // Providers are created in the constructor, so they exist before any inject method can run.
      initialize(activityParam);

    }

    public final void initialize(final Activity activityParam) {
      // DoubleCheck caches the first get() result; with SwitchingProvider id 0 this yields one
      // HomeActivityDelegate for this activity, even if injectHomeActivity runs more than once.
      this.homeActivityDelegateProvider = DoubleCheck.provider(new SwitchingProvider<HomeActivityDelegate>(singletonComponent, activityRetainedComponent, activityComponent, 0));
      this.videoLayerManagerProvider = DoubleCheck.provider(new SwitchingProvider<VideoLayerManager>(singletonComponent, activityRetainedComponent, activityComponent, 1));
      this.videoPlayerActivityDelegateProvider = DoubleCheck.provider(new SwitchingProvider<VideoPlayerActivityDelegate>(singletonComponent, activityRetainedComponent, activityComponent, 2));
      this.readingSplitTimeManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReadingSplitTimeManager>(singletonComponent, activityRetainedComponent, activityComponent, 3));
      this.videoAdvertManagerProvider = DoubleCheck.provider(new SwitchingProvider<VideoAdvertManager>(singletonComponent, activityRetainedComponent, activityComponent, 4));
    }

    /**
     * Empty injectors: these activities take no members from this component, and the method exists
     * only because the parent type declares it.
     */
    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public void injectNodeMoreListStyleFiveActivity(
        NodeMoreListStyleFiveActivity nodeMoreListStyleFiveActivity) {
    }

    /**
     * Delegates to injectVideoPlayer2Activity2, which does the work and returns the instance.
     */
    @Override
    public void injectVideoPlayer2Activity(VideoPlayer2Activity videoPlayer2Activity) {
      injectVideoPlayer2Activity2(videoPlayer2Activity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectTaskCenterActivity(TaskCenterActivity taskCenterActivity) {
    }

    @Override
    public void injectAboutUsActivity(AboutUsActivity aboutUsActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectMyWalletActivity(MyWalletActivity myWalletActivity) {
    }

    @Override
    public void injectEpisodeUnlockedDetailActivity(
        EpisodeUnlockedDetailActivity episodeUnlockedDetailActivity) {
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
    }

    @Override
    public void injectH5Activity(H5Activity h5Activity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectSearchTagShortListActivity(
        SearchTagShortListActivity searchTagShortListActivity) {
    }

    @Override
    public void injectEpisodeUnlockedActivity(EpisodeUnlockedActivity episodeUnlockedActivity) {
    }

    @Override
    public void injectEditMyListActivity(EditMyListActivity editMyListActivity) {
    }

    @Override
    public void injectCoinsBonusDetailsActivity(
        CoinsBonusDetailsActivity coinsBonusDetailsActivity) {
    }

    /**
     * Delegates to injectH5PayActivity2 for the two members this page receives.
     */
    @Override
    public void injectH5PayActivity(H5PayActivity h5PayActivity) {
      injectH5PayActivity2(h5PayActivity);
    }

    @Override
    public void injectReceivedDetailActivity(ReceivedDetailActivity receivedDetailActivity) {
    }

    @Override
    public void injectRechargeRecordActivity(RechargeRecordActivity rechargeRecordActivity) {
    }

    /**
     * Class-name keys that the ViewModel factory uses to tell Hilt ViewModels from others. Most
     * entries come from key() methods on per-ViewModel modules; PlayVideoViewModel is given as a
     * literal that matches its key in getViewModelMap.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of keeps the first of any duplicate values instead of throwing, so two
      // modules that return the same key collapse into one entry, unlike the duplicate-key failure
      // in getViewModelMap.
      return ImmutableSet.<String>of(
          account.SignOutHelper_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.details.viewmodel.CoinsBonusDetailsKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.details.viewmodel.ConsumedKeySetProvider_HiltModule.key(),
          debug.DebugViewModel_HiltModule.key(),
          com.norsavan.android.app.ui.module.discover.viewmodel.DiscoverViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.mylist.edit.EditMyListViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedDetailViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.web.viewmodel.ViewModelKeySetFactory_HiltModule.key(),
          com.norsavan.android.app.ui.module.home.viewmodel.HomeViewModelKeySetFactory_HiltModule.key(),
          com.norsavan.android.app.ui.module.login.LoginViewModelKeySetFactory_HiltModule.key(),
          com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.mylist.MyListViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.wallet.MyWalletViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.discover.more.NodeMoreListStyleFiveViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModelKeySetFactory_HiltModule.key(),
          "com.norsavan.android.app.ui.module.player.viewmodel.PlayVideoViewModel",
          com.norsavan.android.app.ui.module.profile.ProfileViewModelKeySetFactory_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedDetailKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordViewModelKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.discover.viewmodel.SearchTagShortListViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.discover.search.SearchViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.language.SelectLanguageKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.profile.setting.SettingViewModelKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.shorts.ShortsViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.splash.SplashViewModelKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.discover.viewmodel.StyleFiveTabViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.taskcenter.TaskCenterViewModelKeySetProvider_HiltModule.key(),
          com.norsavan.android.app.ui.module.discover.viewmodel.TopTabViewModelKeySet_HiltModule.key(),
          com.norsavan.android.app.ui.module.player.viewmodel.VideoPlayerViewModelKeySetFactory_HiltModule.key(),
          history.WatchHistoryKeySetProvider_HiltModule.key());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
      // Each call recomputes the key set and passes a new ViewModelComponentBuilder, so every
      // ViewModel created through the returned factory gets its own ViewModelComponentImpl under
      // this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity's own component as parent, which is how fragments reach the
      // activity-scoped providers.
      return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same kind of builder as the one handed to getViewModelFactory, not cached: a new one per
      // call.
      return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    /**
     * Member injection for a VideoLayerManager that VideoLayerManagerFactory has built with the
     * Activity. Only SwitchingProvider case 1 calls it, so the DoubleCheck around that provider
     * limits it to once per activity.
     */
    @CanIgnoreReturnValue
    public final VideoLayerManager injectVideoLayerManager(VideoLayerManager instance) {
      com.norsavan.android.app.ui.module.player.manager.VideoLayerManagerMembersInjector.injectVideoManager(instance, singletonComponent.playerStateManagerProvider.get());
      return instance;
    }

    /**
     * Not cached: each call builds a new GoogleServiceManager for this activity, so HomeActivity
     * and H5PayActivity each get their own instance.
     */
    public final GoogleServiceManager createNavigator() {
      return new GoogleServiceManager(activity);
    }

    /**
     * Fills a VideoPlayerActivityDelegate built by case 2 with three singletons plus this
     * activity's ReadingSplitTimeManager.
     */
    @CanIgnoreReturnValue
    public final VideoPlayerActivityDelegate injectVideoPlayerActivityDelegate(
        VideoPlayerActivityDelegate instance) {
      app.player.VideoPlayerDelegateInjector.injectVideoManager(instance, singletonComponent.playerStateManagerProvider.get());
      app.player.VideoPlayerDelegateInjector.injectOnlineManager(instance, singletonComponent.behaviorOnlineManagerProvider.get());
      app.player.VideoPlayerDelegateInjector.injectLocalManager(instance, singletonComponent.behaviorManagerProvider.get());
      // readingSplitTimeManagerProvider is activity-scoped, so the delegate and the player
      // activity injected from this component hold the same ReadingSplitTimeManager.
      app.player.VideoPlayerDelegateInjector.injectSplitTimeManager(instance, readingSplitTimeManagerProvider.get());
      return instance;
    }

    @Override
    public void injectVideoPlayerActivity(
        com.norsavan.android.app.ui.module.player.VideoPlayerActivity instance) {
      // The older player page takes the same members as VideoPlayer2Activity, from the same providers.
      instance.setVideoManager(singletonComponent.playerStateManagerProvider.get());
      // Unlike injectVideoPlayer2Activity2, no VideoAdvertManager is set on this activity.
      instance.setVideoLayerManager(videoLayerManagerProvider.get());
      instance.setVideoPlayerDelegate(videoPlayerActivityDelegateProvider.get());
      instance.setSplitTimeManager(readingSplitTimeManagerProvider.get());
      instance.setBehaviorManager(singletonComponent.behaviorManagerProvider.get());
    }

    /**
     * Injects six members in order. The four activity-scoped ones come from this component's
     * DoubleCheck providers, so a VideoPlayerView injected through ViewComponentImpl gets the same
     * VideoLayerManager.
     */
    @CanIgnoreReturnValue
    public final VideoPlayer2Activity injectVideoPlayer2Activity2(
        VideoPlayer2Activity instance) {
      com.norsavan.android.app.ui.module.player.VideoPlayer2ActivityMembersInjector.injectVideoManager(instance, singletonComponent.playerStateManagerProvider.get());
      com.norsavan.android.app.ui.module.player.VideoPlayer2ActivityMembersInjector.injectVideoLayerManager(instance, videoLayerManagerProvider.get());
      com.norsavan.android.app.ui.module.player.VideoPlayer2ActivityMembersInjector.injectVideoPlayerDelegate(instance, videoPlayerActivityDelegateProvider.get());
      com.norsavan.android.app.ui.module.player.VideoPlayer2ActivityMembersInjector.injectSplitTimeManager(instance, readingSplitTimeManagerProvider.get());
      com.norsavan.android.app.ui.module.player.VideoPlayer2ActivityMembersInjector.injectBehaviorManager(instance, singletonComponent.behaviorManagerProvider.get());
      // VideoAdvertManager (case 4) is built on its first get(), with this activity and the shared
      // VideoManager.
      com.norsavan.android.app.ui.module.player.VideoPlayer2ActivityMembersInjector.injectAdvertManager(instance, videoAdvertManagerProvider.get());
      return instance;
    }

    /**
     * Home screen injection: the delegate is activity-scoped, Initializer and WebViewPreloader are
     * app-wide singletons, and the Google service manager is created new by createNavigator.
     */
    @CanIgnoreReturnValue
    public final HomeActivity injectHomeActivity2(HomeActivity instance) {
      HomeActivityMembersInjector.injectHomeDelegate(instance, homeActivityDelegateProvider.get());
      HomeActivityMembersInjector.injectInitializer(instance, singletonComponent.initializerProvider.get());
      HomeActivityMembersInjector.injectGooglePayManager(instance, createNavigator());
      HomeActivityMembersInjector.injectWebViewPreloader(instance, singletonComponent.webViewPreloaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final H5PayActivity injectH5PayActivity2(H5PayActivity instance) {
      // createNavigator is called again here, so an H5PayActivity never shares a
      // GoogleServiceManager with another activity.
      H5PayActivityMembersInjector.injectGoogleServiceManager(instance, createNavigator());
      H5PayActivityMembersInjector.injectWebViewPreloader(instance, singletonComponent.webViewPreloaderProvider.get());
      return instance;
    }

    /**
     * Activity-level SwitchingProvider. Every case passes activityComponent.activity, which is
     * only available in this component, so these bindings sit here and not in the singleton
     * component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public final ActivityComponentImpl activityComponent;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // HomeActivityDelegate
          return (T) new HomeActivityDelegate(activityComponent.activity);

          case 1: // VideoLayerManager
          // Construction, then member injection: VideoLayerManagerFactory gets the Activity, and
          // injectVideoLayerManager sets the shared VideoManager.
          return (T) activityComponent.injectVideoLayerManager(VideoLayerManagerFactory.newInstance(activityComponent.activity));

          case 2: // VideoPlayerActivityDelegate
          // The delegate's members include readingSplitTimeManagerProvider.get(), so asking for id
          // 2 first also builds id 3 for this activity.
          return (T) activityComponent.injectVideoPlayerActivityDelegate(VideoPlayerDelegateFactory.newDelegate(activityComponent.activity));

          case 3: // ReadingSplitTimeManager
          // ReadingSplitTimeManager here and VideoAdvertManager in case 4 both take the Activity
          // plus the single VideoManager from the singleton component.
          return (T) new ReadingSplitTimeManager(activityComponent.activity, singletonComponent.playerStateManagerProvider.get());

          case 4: // VideoAdvertManager
          return (T) new VideoAdvertManager(activityComponent.activity, singletonComponent.playerStateManagerProvider.get());

          // Only ids 0 to 4 are assigned in initialize; any other id fails here with
          // AssertionError on its first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for a View inside an Activity. It builds nothing itself and goes to the activity and
   * singleton components for scoped objects.
   */
  public static final class ViewComponentImpl extends HiltComponents.ViewC {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final ViewComponentImpl viewComponent = this;

    public ViewComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    @Override
    public void injectVideoPlayerView(VideoPlayerView videoPlayerView) {
      injectVideoPlayerView2(videoPlayerView);
    }

    @CanIgnoreReturnValue
    public final VideoPlayerView injectVideoPlayerView2(VideoPlayerView instance) {
      com.norsavan.android.app.ui.module.player.view.VideoPlayerViewMembersInjector.injectVideoManager(instance, singletonComponent.playerStateManagerProvider.get());
      // Comes from the activity's DoubleCheck provider, so every VideoPlayerView in one activity
      // shares one VideoLayerManager with VideoPlayer2Activity.
      com.norsavan.android.app.ui.module.player.view.VideoPlayerViewMembersInjector.injectVideoLayerManager(instance, activityComponent.videoLayerManagerProvider.get());
      return instance;
    }
  }

  /**
   * Fragment-level component with no providers. Its inject methods are empty, and it passes its
   * parents down to view-with-fragment components.
   */
  public static final class FragmentComponentImpl extends HiltComponents.FragmentC {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent = this;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    /**
     * None of the fragments listed here receive members from this component.
     */
    @Override
    public void injectDiscoverFragment(DiscoverFragment discoverFragment) {
    }

    @Override
    public void injectMyListFragment(MyListFragment myListFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectConsumedFragment(ConsumedFragment consumedFragment) {
    }

    @Override
    public void injectTopTabFragment(TopTabFragment topTabFragment) {
    }

    @Override
    public void injectMoreNodeStyleFiveFragment(MoreNodeStyleFiveFragment moreNodeStyleFiveFragment) {
    }

    @Override
    public void injectReceivedFragment(ReceivedFragment receivedFragment) {
    }

    @Override
    public void injectShortsFragment(ShortsFragment shortsFragment) {
    }

    @Override
    public void injectStyleFiveTabFragment(StyleFiveTabFragment styleFiveTabFragment) {
    }

    @Override
    public void injectTaskCenterFragment(TaskCenterFragment taskCenterFragment) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fragment parent, so a View built under a Fragment can walk up through
      // the fragment, activity, retained and singleton scopes.
      return new ViewWithFragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
      // Fragments reuse the activity's factory, so a fragment's ViewModels use the same key set
      // and hang off the same retained component as the activity's.
      return activityComponent.getViewModelFactory();
    }
  }

  /**
   * Retained component, made once per ActivityRetainedComponentBuilder.build(). It holds only the
   * ActivityRetainedLifecycle and is the parent of activity and ViewModel components.
   */
  public static final class ActivityRetainedComponentImpl extends HiltComponents.ActivityRetainedC {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;

      initialize();

    }

    public final void initialize() {
      // DoubleCheck gives one lifecycle object per retained component, so every call to
      // getActivityRetainedLifecycle returns the same instance.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonComponent, activityRetainedComponentImpl);
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // ActivityRetainedLifecycle
          // Hilt's lifecycle module supplies the instance; the factory method takes no arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component for the app-wide objects. Every provider field is a DoubleCheck-wrapped
   * SwitchingProvider, so each type here is built at most once per SingletonComponentImpl, and
   * only when first requested.
   */
  public static final class SingletonComponentImpl extends HiltComponents.SingletonC {
    public final SingletonComponentImpl singletonComponent = this;

    public Provider<Initializer> initializerProvider;

    public Provider<SettingsHelper> settingsHelperProvider;

    public Provider<WebViewPreloader> webViewPreloaderProvider;

    /**
     * One VideoManager per app component: the ViewModels, the activity managers, VideoPlayerView,
     * ReaderBehaviorManager and VideoChapterPriceManager all get this same instance.
     */
    public Provider<VideoManager> playerStateManagerProvider;

    public Provider<BehaviorOnlineManager> behaviorOnlineManagerProvider;

    public Provider<ReaderBehaviorManager> behaviorManagerProvider;

    /**
     * Cached AppDatabase; ChapterDao, BookDao and AutoUnlockDao are all taken from this one
     * instance.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    public Provider<ChapterDao> chapterDaoProvider;

    public Provider<ChapterDataSource> chapterDataSourceProvider;

    public Provider<BookDao> bookDaoProvider;

    public Provider<BookDataSource> bookDataSourceProvider;

    public Provider<AutoUnlockDao> autoUnlockDaoProvider;

    public Provider<VideoChapterPriceManager> chapterPriceManagerProvider;

    public Provider<PlayerSettings> playerSettingsProvider;

    public Provider<ReaderChapterPriceManager> readerChapterPriceManagerProvider;

    /**
     * Both initialize methods run before the constructor returns, so no provider field is null
     * once callers can reach the component.
     */
    public SingletonComponentImpl() {

      initialize();
      initialize2();

    }

    /**
     * Called from case 10 after BehaviorLocalManagerFactory.newInstance. It sets the shared
     * VideoManager and BehaviorOnlineManager, building either one if this is its first use.
     */
    @CanIgnoreReturnValue
    public final ReaderBehaviorManager injectReaderBehaviorManager(ReaderBehaviorManager instance) {
      BehaviorLocalManagerMembersInjector.injectPlayerManager(instance, playerStateManagerProvider.get());
      BehaviorLocalManagerMembersInjector.injectOnlineEventManager(instance, behaviorOnlineManagerProvider.get());
      return instance;
    }

    /**
     * Sets the app-wide Initializer on MyApplication; getInitializer later returns the same cached
     * object.
     */
    @CanIgnoreReturnValue
    public final MyApplication injectMyApplication(MyApplication instance) {
      MyApplicationInjector.injectInitializer(instance, initializerProvider.get());
      return instance;
    }

    /**
     * Used only by case 8; gives the price manager the shared VideoManager after construction.
     */
    @CanIgnoreReturnValue
    public final VideoChapterPriceManager injectVideoChapterPriceManager(
        VideoChapterPriceManager instance) {
      VideoChapterPriceManagerMembersInjector.injectVideoManager(instance, playerStateManagerProvider.get());
      return instance;
    }

    /**
     * Assignment order here need not follow dependency order: a SwitchingProvider reads its
     * sibling fields only inside get(), and no get() runs until both initialize methods are done.
     * Example: bookDataSourceProvider (id 4) is assigned after bookDaoProvider (id 5), and it
     * looks that field up only when first asked.
     */
    public final void initialize() {
      this.initializerProvider = DoubleCheck.provider(new SwitchingProvider<Initializer>(singletonComponent, 0));
      this.settingsHelperProvider = DoubleCheck.provider(new SwitchingProvider<SettingsHelper>(singletonComponent, 12));
      this.webViewPreloaderProvider = DoubleCheck.provider(new SwitchingProvider<WebViewPreloader>(singletonComponent, 13));
      this.playerStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<VideoManager>(singletonComponent, 7));
      this.behaviorOnlineManagerProvider = DoubleCheck.provider(new SwitchingProvider<BehaviorOnlineManager>(singletonComponent, 9));
      this.behaviorManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderBehaviorManager>(singletonComponent, 10));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonComponent, 3));
      this.chapterDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChapterDao>(singletonComponent, 2));
      this.chapterDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ChapterDataSource>(singletonComponent, 1));
      this.bookDaoProvider = DoubleCheck.provider(new SwitchingProvider<BookDao>(singletonComponent, 5));
      this.bookDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BookDataSource>(singletonComponent, 4));
      this.autoUnlockDaoProvider = DoubleCheck.provider(new SwitchingProvider<AutoUnlockDao>(singletonComponent, 6));
    }

    /**
     * Assigns the remaining three providers; together with initialize, each id from 0 to 14 is
     * used exactly once.
     */
    public final void initialize2() {
      this.chapterPriceManagerProvider = DoubleCheck.provider(new SwitchingProvider<VideoChapterPriceManager>(singletonComponent, 8));
      this.playerSettingsProvider = DoubleCheck.provider(new SwitchingProvider<PlayerSettings>(singletonComponent, 11));
      this.readerChapterPriceManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderChapterPriceManager>(singletonComponent, 14));
    }

    /**
     * Application entry point: MyApplication receives its members here rather than through a
     * constructor.
     */
    @Override
    public void inject(MyApplication myApplication) {
      injectMyApplication(myApplication);
    }

    @Override
    public Initializer getInitializer() {
      return initializerProvider.get();
    }

    @Override
    public SettingsHelper getSettingsHelper() {
      return settingsHelperProvider.get();
    }

    @Override
    public Set<Boolean> getBooleanSet() {
      // Always an empty ImmutableSet; no Boolean values are bound in this component.
      return ImmutableSet.of();
    }

    @Override
    public WebViewPreloader getWebViewPreloader() {
      return webViewPreloaderProvider.get();
    }

    @Override
    public VideoManager getPlaybackManager() {
      // Returns the same cached VideoManager that is injected into the player classes in every
      // scope.
      return playerStateManagerProvider.get();
    }

    @Override
    public BehaviorOnlineManager getBehaviorOnlineManager() {
      return behaviorOnlineManagerProvider.get();
    }

    @Override
    public ReaderBehaviorManager getBehaviorManager() {
      return behaviorManagerProvider.get();
    }

    @Override
    public BookDataSource getBookDataSource() {
      return bookDataSourceProvider.get();
    }

    @Override
    public AutoUnlockDao getAutoUnlockDao() {
      return autoUnlockDaoProvider.get();
    }

    @Override
    public ChapterDataSource getChapterDataSource() {
      return chapterDataSourceProvider.get();
    }

    @Override
    public VideoChapterPriceManager getChapterPriceManager() {
      return chapterPriceManagerProvider.get();
    }

    @Override
    public PlayerSettings getPlayerSettings() {
      return playerSettingsProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
      // Each retained component gets this singleton as its parent, so all of them share the
      // app-wide objects above.
      return new ActivityRetainedComponentBuilder(singletonComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Services are seeded under the singleton only, with no retained or activity parent.
      return new ServiceComponentBuilder(singletonComponent);
    }

    /**
     * Singleton-level SwitchingProvider. Cases that need other singletons read them through
     * singletonComponent's cached providers, so a dependency is always the shared instance, never
     * a second copy.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponent;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // Initializer
          return (T) new Initializer();

          case 1: // ChapterDataSource
          // Example chain: chapterDataSourceProvider.get() runs case 1, which asks for case 2
          // (ChapterDao), which asks for case 3 (AppDatabase). Each result is cached by its
          // DoubleCheck, so a later BookDao lookup reuses the same database.
          return (T) new ChapterDataSource(singletonComponent.chapterDaoProvider.get());

          case 2: // ChapterDao
          return (T) ChapterDaoFactory.provideChapterDao(singletonComponent.appDatabaseProvider.get());

          case 3: // AppDatabase
          // No arguments are passed; AppDatabaseFactory builds the database, and the DoubleCheck
          // wrapper around id 3 keeps that one instance.
          return (T) AppDatabaseFactory.provideAppDatabase();

          case 4: // BookDataSource
          return (T) new BookDataSource(singletonComponent.bookDaoProvider.get());

          case 5: // BookDao
          return (T) BookDaoFactory.provideBookDao(singletonComponent.appDatabaseProvider.get());

          case 6: // AutoUnlockDao
          return (T) AutoUnlockDaoFactory.provideAutoUnlockDao(singletonComponent.appDatabaseProvider.get());

          case 7: // VideoManager
          return (T) new VideoManager();

          case 8: // VideoChapterPriceManager
          // Built by its factory, then given VideoManager through injectVideoChapterPriceManager.
          return (T) singletonComponent.injectVideoChapterPriceManager(VideoChapterPriceManagerFactory.newInstance());

          case 9: // BehaviorOnlineManager
          return (T) new BehaviorOnlineManager();

          case 10: // ReaderBehaviorManager
          // ReaderBehaviorManager comes from BehaviorLocalManagerFactory and is then given
          // VideoManager (id 7) and BehaviorOnlineManager (id 9).
          return (T) singletonComponent.injectReaderBehaviorManager(BehaviorLocalManagerFactory.newInstance());

          case 11: // PlayerSettings
          return (T) new PlayerSettings();

          case 12: // SettingsHelper
          return (T) new SettingsHelper();

          case 13: // WebViewPreloader
          return (T) new WebViewPreloader();

          case 14: // ReaderChapterPriceManager
          // ReaderChapterPriceManager takes no dependencies, unlike VideoChapterPriceManager in
          // case 8.
          return (T) new ReaderChapterPriceManager();

          // An id outside 0 to 14 means a field in initialize or initialize2 was given an id that
          // has no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
