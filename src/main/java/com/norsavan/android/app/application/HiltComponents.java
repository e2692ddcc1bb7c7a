/*
 * Declares an abstract component class for each Hilt scope; a concrete subclass supplies the
 * abstract getters and injectX methods, and the default bodies here map those names onto the ones
 * the Hilt runtime and the screens' interfaces call. Control enters through the runtime: the
 * singleton component hands out the retained-component builder, and the activity and fragment
 * components hand out builders for their child components and their view model factories. Each
 * screen's inject(...) call lands on the matching injectX. Each nested Builder narrows build() to
 * its own component class and maps the runtime's setter name onto a setX method.
 */
package com.norsavan.android.app.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.norsavan.android.app.component.behavior.BehaviorOnlineManager;
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager;
import com.norsavan.android.app.data.db.dao.AutoUnlockDao;
import com.norsavan.android.app.data.db.repository.BookDataSource;
import com.norsavan.android.app.data.db.repository.ChapterDataSource;
import com.norsavan.android.app.ui.module.discover.DiscoverFragment;
import com.norsavan.android.app.ui.module.discover.DiscoverFragment_GeneratedInjector;
import com.norsavan.android.app.ui.module.discover.SearchTagShortListActivity;
import com.norsavan.android.app.ui.module.discover.SearchTagShortListActivity_GeneratedInjector;
import com.norsavan.android.app.ui.module.discover.StyleFiveTabFragment;
import com.norsavan.android.app.ui.module.discover.StyleFiveTabFragment_GeneratedInjector;
import com.norsavan.android.app.ui.module.discover.TopTabFragment;
import com.norsavan.android.app.ui.module.discover.TopTabFragment_GeneratedInjector;
import com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveFragment;
import com.norsavan.android.app.ui.module.discover.more.MoreNodeStyleFiveFragment_GeneratedInjector;
import com.norsavan.android.app.ui.module.discover.more.NodeMoreListStyleFiveActivity;
import com.norsavan.android.app.ui.module.discover.more.NodeMoreListStyleFiveActivity_GeneratedInjector;
import com.norsavan.android.app.ui.module.discover.search.SearchActivity;
import com.norsavan.android.app.ui.module.discover.search.SearchActivityInjector;
import com.norsavan.android.app.ui.module.home.HomeActivity;
import com.norsavan.android.app.ui.module.home.HomeActivityComponent;
import com.norsavan.android.app.ui.module.login.LoginActivity;
import com.norsavan.android.app.ui.module.login.LoginActivityComponent;
import com.norsavan.android.app.ui.module.mylist.MyListFragment;
import com.norsavan.android.app.ui.module.mylist.MyListFragmentEntryPoint;
import com.norsavan.android.app.ui.module.mylist.edit.EditMyListActivity;
import com.norsavan.android.app.ui.module.mylist.edit.EditMyListActivityEntryPoint;
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity;
import com.norsavan.android.app.ui.module.player.VideoPlayer2ActivityEntryPoint;
import com.norsavan.android.app.ui.module.player.manager.PlayerSettings;
import com.norsavan.android.app.ui.module.player.manager.VideoChapterPriceManager;
import com.norsavan.android.app.ui.module.player.manager.VideoManager;
import com.norsavan.android.app.ui.module.player.view.VideoPlayerView;
import com.norsavan.android.app.ui.module.player.view.VideoPlayerViewComponent;
import com.norsavan.android.app.ui.module.profile.ProfileFragment;
import com.norsavan.android.app.ui.module.profile.ProfileFragmentComponent;
import com.norsavan.android.app.ui.module.profile.about.AboutUsActivity;
import com.norsavan.android.app.ui.module.profile.details.CoinsBonusDetailsActivity;
import com.norsavan.android.app.ui.module.profile.details.CoinsBonusDetailsComponent;
import com.norsavan.android.app.ui.module.profile.details.ConsumedFragment;
import com.norsavan.android.app.ui.module.profile.details.ConsumedFragmentComponent;
import com.norsavan.android.app.ui.module.profile.details.ReceivedDetailActivity;
import com.norsavan.android.app.ui.module.profile.details.ReceivedDetailActivityComponent;
import com.norsavan.android.app.ui.module.profile.details.ReceivedFragment;
import com.norsavan.android.app.ui.module.profile.details.ReceivedFragmentComponent;
import com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordActivity;
import com.norsavan.android.app.ui.module.profile.recharge.RechargeRecordComponent;
import com.norsavan.android.app.ui.module.profile.setting.SettingActivity;
import com.norsavan.android.app.ui.module.profile.setting.SettingComponent;
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedActivity;
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedComponent;
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedDetailActivity;
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedDetailComponent;
import com.norsavan.android.app.ui.module.profile.wallet.MyWalletActivity;
import com.norsavan.android.app.ui.module.profile.wallet.MyWalletActivityComponent;
import com.norsavan.android.app.ui.module.shorts.ShortsFragment;
import com.norsavan.android.app.ui.module.shorts.ShortsFragmentComponent;
import com.norsavan.android.app.ui.module.splash.SplashActivity;
import com.norsavan.android.app.ui.module.splash.SplashActivityComponent;
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterActivity;
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterActivityComponent;
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterFragment;
import com.norsavan.android.app.ui.module.taskcenter.TaskCenterFragmentComponent;
import com.norsavan.android.app.ui.module.web.H5Activity;
import com.norsavan.android.app.ui.module.web.H5PayActivity;
import com.norsavan.android.app.ui.module.widget.WebViewPreloader;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import entrypoint.ComponentBinding;
import injection.AboutUsActivityComponent;
import settings.SettingsHelper;

/**
 * The components of the graph that AppComponent implements, one per Hilt scope. Each is the
 * entry point the Hilt runtime and the screens ask for: the runtime's builder entry points, the
 * screens' injector interfaces, and the app's ComponentBinding. Where a runtime or screen interface
 * names a member differently from AppComponent, the component hands the call on.
 */
public final class HiltComponents {
  /**
   * Private, so the class serves only as a holder for the nested types.
   */
  private HiltComponents() {
  }

  /**
   * The root component: its abstract getters expose app-wide objects, and its two concrete methods
   * map runtime entry-point names onto them.
   */
  public abstract static class SingletonC implements SingletonComponent, GeneratedComponent,
      MyApplication_GeneratedInjector, ComponentBinding,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public abstract void inject(MyApplication myApplication);

    /**
     * These getters let code holding the singleton component fetch each object directly, without
     * field injection; the subclass decides how each one is built and whether it is shared.
     */
    public abstract Initializer getInitializer();

    public abstract SettingsHelper getSettingsHelper();

    /**
     * The set that getDisableFragmentGetContextFix hands to the runtime; what it holds decides
     * whether Hilt's fragment getContext fix is switched off.
     */
    public abstract Set<Boolean> getBooleanSet();

    public abstract WebViewPreloader getWebViewPreloader();

    public abstract VideoManager getPlaybackManager();

    public abstract BehaviorOnlineManager getBehaviorOnlineManager();

    public abstract ReaderBehaviorManager getBehaviorManager();

    public abstract BookDataSource getBookDataSource();

    public abstract AutoUnlockDao getAutoUnlockDao();

    public abstract ChapterDataSource getChapterDataSource();

    public abstract VideoChapterPriceManager getChapterPriceManager();

    public abstract PlayerSettings getPlayerSettings();

    /**
     * The subclass's real builder factory; retainedComponentBuilder below is the name the runtime
     * calls.
     */
    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    /**
     * The Hilt runtime calls this to create the retained component behind each activity; the call
     * only forwards to activityRetainedComponentBuilder.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return activityRetainedComponentBuilder();
    }

    /**
     * FragmentGetContextFix reads this through its entry point; the set comes from getBooleanSet,
     * so whatever that binding holds decides the flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return getBooleanSet();
    }
  }

  /**
   * Scoped to an activity's retained lifetime, which outlives configuration changes; it hands out
   * activity component builders and its own lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * The runtime uses this lifecycle to tell its listeners when the retained scope is cleared.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * The builder the runtime gets from retainedComponentBuilder; it calls savedStateHandleHolder
     * and then build.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
      // Nothing in this graph reads the retained saved state, so the holder is not kept.
      @Override
      default Builder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // Because nothing is stored, build() never depends on the holder having been set.
        return this;
      }

      /**
       * Narrowed to ActivityRetainedC, so callers of this Builder get the concrete component type
       * without a cast.
       */
      @Override
      ActivityRetainedC build();
    }
  }

  /**
   * The per-activity component: it injects the listed activities, reports the view model keys, and
   * supplies the view model factory and the fragment and view component builders through the
   * runtime entry points it implements.
   */
  public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      SearchActivityInjector, NodeMoreListStyleFiveActivity_GeneratedInjector,
      VideoPlayer2ActivityEntryPoint, HomeActivityComponent, TaskCenterActivityComponent,
      AboutUsActivityComponent, SplashActivityComponent, MyWalletActivityComponent,
      EpisodeUnlockedDetailComponent, SettingComponent, LoginActivityComponent,
      SearchTagShortListActivity_GeneratedInjector, EpisodeUnlockedComponent,
      EditMyListActivityEntryPoint, CoinsBonusDetailsComponent, ReceivedDetailActivityComponent,
      RechargeRecordComponent,
      com.norsavan.android.app.ui.module.player.VideoPlayerActivityInjector {
    /**
     * The subclass implements these injectX methods; the inject overloads below forward to them,
     * so each screen interface's call reaches the right one.
     */
    public abstract void injectSearchActivity(SearchActivity searchActivity);

    public abstract void injectHomeActivity(HomeActivity homeActivity);

    public abstract void injectTaskCenterActivity(TaskCenterActivity taskCenterActivity);

    public abstract void injectAboutUsActivity(AboutUsActivity aboutUsActivity);

    public abstract void injectSplashActivity(SplashActivity splashActivity);

    public abstract void injectMyWalletActivity(MyWalletActivity myWalletActivity);

    public abstract void injectEpisodeUnlockedDetailActivity(EpisodeUnlockedDetailActivity activity);

    public abstract void injectSettingActivity(SettingActivity settingActivity);

    public abstract void injectH5Activity(H5Activity h5Activity);

    public abstract void injectLoginActivity(LoginActivity loginActivity);

    public abstract void injectEpisodeUnlockedActivity(EpisodeUnlockedActivity activity);

    public abstract void injectCoinsBonusDetailsActivity(CoinsBonusDetailsActivity activity);

    public abstract void injectH5PayActivity(H5PayActivity h5PayActivity);

    public abstract void injectReceivedDetailActivity(ReceivedDetailActivity activity);

    public abstract void injectRechargeRecordActivity(RechargeRecordActivity activity);

    /**
     * Each overload is picked at compile time by the argument's declared type, so a caller must
     * pass the concrete screen class; here a SearchActivity goes to injectSearchActivity.
     */
    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @Override
    public void inject(TaskCenterActivity activity) {
      injectTaskCenterActivity(activity);
    }

    /**
     * AboutUsActivityComponent comes from the injection package rather than the screen's own
     * package, but its call still arrives here.
     */
    @Override
    public void inject(AboutUsActivity activity) {
      injectAboutUsActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(MyWalletActivity activity) {
      injectMyWalletActivity(activity);
    }

    @Override
    public void inject(EpisodeUnlockedDetailActivity activity) {
      injectEpisodeUnlockedDetailActivity(activity);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(EpisodeUnlockedActivity activity) {
      injectEpisodeUnlockedActivity(activity);
    }

    @Override
    public void inject(CoinsBonusDetailsActivity activity) {
      injectCoinsBonusDetailsActivity(activity);
    }

    @Override
    public void inject(ReceivedDetailActivity activity) {
      injectReceivedDetailActivity(activity);
    }

    /**
     * Every activity follows the same pattern: an abstract injectX plus one inject overload that
     * forwards to it.
     */
    @Override
    public void inject(RechargeRecordActivity activity) {
      injectRechargeRecordActivity(activity);
    }

    /**
     * Redeclared abstract from the runtime entry point; the subclass returns the keys of the view
     * models Hilt may build here, class names such as the one SignOutHelper_HiltModule.key
     * returns.
     */
    @Override
    public abstract Set<String> getViewModelKeys();

    /**
     * The subclass's factory of factories; getHiltInternalFactoryFactory exposes it under the name
     * DefaultViewModelFactories calls.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

    /**
     * DefaultViewModelFactories reads this to wrap the activity's default
     * ViewModelProvider.Factory with Hilt's own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return getViewModelFactory();
    }


    /**
     * The builder the runtime gets through the retained component; it calls activity and then
     * build.
     */
    public interface Builder extends ActivityComponentBuilder {
      Builder setActivity(Activity activity);

      /**
       * Maps the runtime's setter name onto setActivity and returns the same narrowed Builder, so
       * the chain keeps its type.
       */
      @Override
      default Builder activity(Activity activity) {
        return setActivity(activity);
      }

      /**
       * Narrowed to ActivityC, so the builder the runtime uses still yields this class's extra
       * methods.
       */
      @Override
      ActivityC build();
    }
  }

  /**
   * The per-fragment component: it injects the listed fragments, supplies the fragment's view
   * model factory, and hands out builders for views tied to a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      DiscoverFragment_GeneratedInjector, MyListFragmentEntryPoint, ProfileFragmentComponent,
      ConsumedFragmentComponent, TopTabFragment_GeneratedInjector,
      MoreNodeStyleFiveFragment_GeneratedInjector, ReceivedFragmentComponent,
      ShortsFragmentComponent, StyleFiveTabFragment_GeneratedInjector, TaskCenterFragmentComponent {
    /**
     * As in ActivityC, the subclass implements these, and the inject overloads below forward to
     * them by the fragment's declared type.
     */
    public abstract void injectProfileFragment(ProfileFragment profileFragment);

    public abstract void injectConsumedFragment(ConsumedFragment consumedFragment);

    public abstract void injectReceivedFragment(ReceivedFragment receivedFragment);

    public abstract void injectShortsFragment(ShortsFragment shortsFragment);

    public abstract void injectTaskCenterFragment(TaskCenterFragment taskCenterFragment);

    /**
     * ProfileFragmentComponent's call arrives here and goes straight to injectProfileFragment; the
     * other four overloads follow the same one-line pattern.
     */
    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    @Override
    public void inject(ConsumedFragment fragment) {
      injectConsumedFragment(fragment);
    }

    @Override
    public void inject(ReceivedFragment fragment) {
      injectReceivedFragment(fragment);
    }

    @Override
    public void inject(ShortsFragment fragment) {
      injectShortsFragment(fragment);
    }

    @Override
    public void inject(TaskCenterFragment fragment) {
      injectTaskCenterFragment(fragment);
    }

    /**
     * The same arrangement as in ActivityC: the subclass supplies this, and
     * getHiltInternalFactoryFactory exposes it to DefaultViewModelFactories.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

    /**
     * Read when a Hilt fragment builds its default view model factory, so the fragment's view
     * models resolve through this component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return getViewModelFactory();
    }


    /**
     * The runtime gets this through ActivityC's fragment builder entry point and calls fragment,
     * then build.
     */
    public interface Builder extends FragmentComponentBuilder {
      Builder setFragment(Fragment fragment);

      /**
       * Delegates to setFragment and returns the narrowed Builder type.
       */
      @Override
      default Builder fragment(Fragment fragment) {
        return setFragment(fragment);
      }

      /**
       * Narrowed so the built component is FragmentC rather than the runtime's plain
       * FragmentComponent.
       */
      @Override
      FragmentC build();
    }
  }

  /**
   * The component for views attached to an activity; its only job here is field injection of
   * VideoPlayerView.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent,
      VideoPlayerViewComponent {
    public abstract void injectVideoPlayerView(VideoPlayerView videoPlayerView);

    /**
     * VideoPlayerViewComponent calls injectMembers; this forwards to the injectVideoPlayerView
     * that the subclass implements.
     */
    @Override
    public void injectMembers(VideoPlayerView videoPlayerView) {
      injectVideoPlayerView(videoPlayerView);
    }

    /**
     * The runtime builds this from ActivityC's view builder entry point; its view call maps onto
     * setView.
     */
    public interface Builder extends ViewComponentBuilder {
      Builder setView(View view);

      @Override
      default Builder view(View view) {
        return setView(view);
      }

      @Override
      ViewC build();
    }
  }

  /**
   * The component for views inside a fragment; it declares nothing beyond its builder, so it
   * offers only what the Hilt interfaces require.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Shaped like ViewC.Builder: the runtime's view call maps onto setView, and build yields
     * ViewWithFragmentC.
     */
    public interface Builder extends ViewWithFragmentComponentBuilder {
      Builder setView(View view);

      @Override
      default Builder view(View view) {
        return setView(view);
      }

      @Override
      ViewWithFragmentC build();
    }
  }

  /**
   * The component for services; like ViewWithFragmentC it adds no members, and its builder maps
   * service onto setService.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      Builder setService(Service service);

      /**
       * Delegates to setService and returns the narrowed Builder.
       */
      @Override
      default Builder service(Service service) {
        return setService(service);
      }

      @Override
      ServiceC build();
    }
  }

  /**
   * Built once per view model; it answers the lookups HiltViewModelFactory makes when a view model
   * is requested.
   */
  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Keyed by view model key; the subclass supplies the providers, and getHiltViewModelMap
     * exposes the map under the runtime's name.
     */
    public abstract Map<String, Provider<ViewModel>> getViewModelMap();

    /**
     * HiltViewModelFactory looks up the requested view model here by its key and calls that
     * provider to get the instance.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return getViewModelMap();
    }

    // No view model here is built through an assisted factory.
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Collections.emptyMap is immutable, so any lookup finds nothing and any attempt to add to
      // it throws.
      return Collections.emptyMap();
    }

    /**
     * The runtime sets the saved state handle and the view model lifecycle, then calls build.
     */
    public interface Builder extends ViewModelComponentBuilder {
      Builder setSavedStateHandle(SavedStateHandle handle);

      Builder setViewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

      /**
       * Each runtime setter forwards to its setX twin and returns the narrowed Builder, so the
       * chain keeps its type.
       */
      @Override
      default Builder savedStateHandle(SavedStateHandle handle) {
        return setSavedStateHandle(handle);
      }

      @Override
      default Builder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return setViewModelLifecycle(viewModelLifecycle);
      }

      /**
       * Narrowed to ViewModelC, so getViewModelMap can be called on the built component.
       */
      @Override
      ViewModelC build();
    }
  }
}
