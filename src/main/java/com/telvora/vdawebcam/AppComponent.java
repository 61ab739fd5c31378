/*
 * Builds and holds the application-wide Dagger object graph and injects the application, the home
 * screen widget and, through nested components, the supported activities. The database,
 * preferences, purchase manager and BuildConfigProvider are each created at most once per
 * AppComponent, on first request, by double-checked locking on a sentinel. The two DAOs are
 * fetched from their factories on every request, always over the one shared database. Each
 * retained subcomponent hands out activity builders whose ActivityInjector reads its dependencies
 * back from these shared getters, so all activities see the same scoped instances. Construction
 * goes only through builder(), which requires an ApplicationContextModule.
 */
package com.telvora.vdawebcam;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import com.telvora.androidwebcamapp.core.AppInjector;
import com.telvora.androidwebcamapp.core.HomeScreenWidget;
import com.telvora.androidwebcamapp.core.WebcamPreferences;
import com.telvora.androidwebcamapp.core.WidgetBinder;
import com.telvora.androidwebcamapp.core.billing.PurchaseManager;
import com.telvora.androidwebcamapp.core.config.AppModule_ProvidePreferencesFactory;
import com.telvora.androidwebcamapp.core.config.AppModule_ProvidePurchaseManagerFactory;
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider;
import com.telvora.androidwebcamapp.core.database.WebcamDao;
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao;
import com.telvora.androidwebcamapp.core.ui.AboutActivity;
import com.telvora.androidwebcamapp.core.ui.AboutActivityInjection;
import com.telvora.androidwebcamapp.core.ui.BaseActivityInjection;
import com.telvora.androidwebcamapp.core.ui.BaseMainActivity;
import com.telvora.androidwebcamapp.core.ui.SplashActivity;
import com.telvora.androidwebcamapp.core.ui.SplashActivityInjection;
import com.telvora.androidwebcamapp.core.ui.WhatsNewActivity;
import com.telvora.androidwebcamapp.core.ui.WhatsNewActivityInjection;
import com.telvora.androidwebcamapp.core.ui.WidgetConfigActivity;
import com.telvora.androidwebcamapp.core.ui.WidgetConfigActivityInjection;
import com.telvora.vdawebcam.db.WebcamDataBase;
import com.telvora.vdawebcam.di.ActivityClassFactory;
import com.telvora.vdawebcam.di.AppModule;
import com.telvora.vdawebcam.di.SecondaryStoreFactory;
import com.telvora.vdawebcam.di.StorageFactory;
import com.telvora.vdawebcam.di.WebcamDataBaseFactory;
import com.telvora.vdawebcam.di.WebcamRepositoryFactory;
import com.telvora.vdawebcam.ui.MainActivity;

public final class AppComponent extends AppComponentBase {
  /**
   * Passed to the storage, database, DAO and activity-class factories; never null because build()
   * supplies a default instance.
   */
  private final AppModule appModule;

  /**
   * Core library module, a different type from appModule despite the shared simple name; it feeds
   * the preferences and purchase manager factories.
   */
  private final com.telvora.androidwebcamapp.core.config.AppModule coreModule;

  /**
   * Supplies the Application and Context that the preferences, purchase manager and database
   * factories need.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Each of these fields starts as a fresh MemoizedSentinel object and is later replaced by the real
   * instance. The instanceof test tells the two states apart.
   */
  private volatile Object webcamDataBase = new MemoizedSentinel();

  /**
   * Holds the BuildConfigProvider from StorageFactory.provideStorage once getSettings() has run.
   */
  private volatile Object settings = new MemoizedSentinel();

  private volatile Object purchaseManager = new MemoizedSentinel();

  /**
   * Holds the WebcamPreferences that getCoreService() builds.
   */
  private volatile Object coreService = new MemoizedSentinel();

  /**
   * Private, so instances come only from AppComponentBuilder.build(), which guarantees that every
   * module argument is non-null.
   */
  private AppComponent(AppModule appModuleParam,
      com.telvora.androidwebcamapp.core.config.AppModule coreModuleParam,
      ApplicationContextModule applicationContextModuleParam) {

    this.appModule = appModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.coreModule = coreModuleParam;

  }

  // Creates the scoped instance once, using double-checked locking on the sentinel.
  private BuildConfigProvider getSettings() {
    // Read the volatile field once into a local; after initialization this is the only read and no
    // lock is taken.
    Object localInstance = settings;
    if (localInstance instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself, so each field has its own lock and the different
      // getters do not contend with each other.
      synchronized (localInstance) {
        // Re-read under the lock: another thread may have finished initialization while this one
        // waited, and then its instance is returned instead of a second one being built.
        localInstance = settings;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = StorageFactory.provideStorage(appModule);
          // Throws if the provider call re-entered this getter and already stored a different
          // instance, rather than silently overwriting it.
          DoubleCheck.reentrantCheck(settings, localInstance);
          // The volatile write publishes the fully built instance, so later readers on any thread
          // take the fast path without locking.
          settings = localInstance;
        }
      }
    }
    return (BuildConfigProvider) localInstance;
  }

  /**
   * Only way to create a component; InjectingApplication calls it when its component is first
   * requested.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * The widget gets a WidgetConfigDao built over the shared database.
   */
  private HomeScreenWidget injectHomeScreenWidget(HomeScreenWidget instance) {
    WidgetBinder.injectComponent(instance, getWidgetConfigDao());
    return instance;
  }

  /**
   * Both values come from the scoped getters, so the application holds the same
   * BuildConfigProvider and PurchaseManager later handed to activities.
   */
  private WebCamApplication injectWebCamApplication(WebCamApplication instance) {
    AppInjector.injectBuildConfig(instance, getSettings());
    ApplicationFieldSetter.setPurchaseManager(instance, getPurchaseManager());
    return instance;
  }

  @Override
  public void inject(HomeScreenWidget widget) {
    injectHomeScreenWidget(widget);
  }

  /**
   * Called from InjectingApplication.onCreate() before BaseApplication.onCreate() runs.
   */
  @Override
  public void inject(WebCamApplication application) {
    injectWebCamApplication(application);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A fresh factory per call; each of its build() calls creates an independent retained
    // subcomponent with its own lifecycle object.
    return new ActivitySubcomponentFactory();
  }

  /**
   * Same double-checked pattern as getSettings(); the preferences are built from the core module
   * and the Application, once per component.
   */
  private WebcamPreferences getCoreService() {
    Object localInstance = coreService;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = coreService;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = AppModule_ProvidePreferencesFactory.providePreferences(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(coreService, localInstance);
          coreService = localInstance;
        }
      }
    }
    return (WebcamPreferences) localInstance;
  }

  /**
   * One PurchaseManager per component, shared by the application and by every activity injector
   * that asks for it.
   */
  private PurchaseManager getPurchaseManager() {
    Object localInstance = purchaseManager;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = purchaseManager;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = AppModule_ProvidePurchaseManagerFactory.providePurchaseManager(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          DoubleCheck.reentrantCheck(purchaseManager, localInstance);
          purchaseManager = localInstance;
        }
      }
    }
    return (PurchaseManager) localInstance;
  }

  /**
   * Memoized database built from the application Context; both DAO getters depend on it, so the
   * first DAO request triggers its creation.
   */
  private WebcamDataBase getWebcamDataBase() {
    Object localInstance = webcamDataBase;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = webcamDataBase;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = WebcamDataBaseFactory.provideWebcamDataBase(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(webcamDataBase, localInstance);
          webcamDataBase = localInstance;
        }
      }
    }
    return (WebcamDataBase) localInstance;
  }

  /**
   * Not memoized here: the factory is called on every request, though it always receives the same
   * database instance.
   */
  private WebcamDao getWebcamDao() {
    return WebcamRepositoryFactory.provideWebcamRepository(appModule, getWebcamDataBase());
  }

  /**
   * Also unscoped; the widget and WidgetConfigActivity each get a DAO from a separate factory call
   * over the shared database.
   */
  private WidgetConfigDao getWidgetConfigDao() {
    return SecondaryStoreFactory.provideSecondaryStore(appModule, getWebcamDataBase());
  }

  /**
   * Collects modules for a new AppComponent; only the ApplicationContextModule can be set from
   * outside.
   */
  public static final class AppComponentBuilder {
    private AppModule appModule;

    private com.telvora.androidwebcamapp.core.config.AppModule coreModule;

    private ApplicationContextModule applicationContextModule;

    private AppComponentBuilder() {
    }

    /**
     * Rejects null immediately with checkNotNull rather than at build time.
     */
    public AppComponentBuilder setApplicationContextModule(ApplicationContextModule applicationContextModuleParam) {
      Preconditions.checkNotNull(applicationContextModuleParam);
      this.applicationContextModule = applicationContextModuleParam;
      return this;
    }

    /**
     * Calling build() twice yields two separate components, each with its own scoped instances,
     * although they share the builder's module objects.
     */
    public AppComponentBase build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (coreModule == null) {
        this.coreModule = new com.telvora.androidwebcamapp.core.config.AppModule();
      }
      // Throws IllegalStateException when setApplicationContextModule() was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponent(appModule, coreModule, applicationContextModule);
    }
  }

  /**
   * Each build() call returns a separate ActivitySubcomponent.
   */
  private final class ActivitySubcomponentFactory implements ActivityRetainedComponentBuilder {
    @Override
    public ActivityComponentBase build() {
      return new ActivitySubcomponent();
    }
  }

  /**
   * Inner class so its activity injectors can call the enclosing AppComponent's getters; the only
   * state it keeps itself is its lifecycle object.
   */
  private final class ActivitySubcomponent extends ActivityComponentBase {
    /**
     * Holds the ActivityRetainedLifecycle, created on the first getActivityRetainedLifecycle()
     * call.
     */
    private volatile Object map = new MemoizedSentinel();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call, so each build yields its own ActivityInjector.
      return new ActivitySubcomponentBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) getMap();
    }

    /**
     * Same double-checked memoization as the outer getters, scoped to this subcomponent: every
     * call on one subcomponent returns the same lifecycle object.
     */
    private Object getMap() {
      Object localInstance = map;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = map;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(map, localInstance);
            map = localInstance;
          }
        }
      }
      return localInstance;
    }

    private final class ActivitySubcomponentBuilder implements ActivityComponentBuilder {
      /**
       * Set by activity(); build() fails while it is still null.
       */
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activityParam) {
        // Delegates so the null check lives in one place.
        bindActivity(activityParam);
        return this;
      }

      public ActivitySubcomponentBuilder bindActivity(Activity activityParam) {
        // Throws NullPointerException for a null activity.
        Preconditions.checkNotNull(activityParam);
        this.activity = activityParam;
        return this;
      }

      @Override
      public BaseActivity build() {
        // Throws IllegalStateException if no activity was bound.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityInjector(activity);
      }
    }

    /**
     * Injects each supported activity type; being nested twice, it reaches the AppComponent's
     * modules and scoped getters directly.
     */
    private final class ActivityInjector extends BaseActivity {
      private ActivityInjector(Activity activity) {

      }

      /**
       * Gives the splash screen the Class that ActivityClassFactory provides from appModule.
       */
      private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivityInjection.injectActivityClass(instance, ActivityClassFactory.provideActivityClass(appModule));
        return instance;
      }

      /**
       * Two DAOs from fresh factory calls over the shared database, plus the scoped settings and
       * purchase manager.
       */
      private WidgetConfigActivity injectWidgetConfigActivity(WidgetConfigActivity instance) {
        WidgetConfigActivityInjection.injectThirdDependency(instance, getWebcamDao());
        WidgetConfigActivityInjection.injectFourthDependency(instance, getWidgetConfigDao());
        WidgetConfigActivityInjection.injectFirstDependency(instance, getSettings());
        WidgetConfigActivityInjection.injectSecondDependency(instance, getPurchaseManager());
        return instance;
      }

      private WhatsNewActivity injectWhatsNewActivity(WhatsNewActivity instance) {
        WhatsNewActivityInjection.injectFirstDependency(instance, getSettings());
        WhatsNewActivityInjection.injectSecondDependency(instance, getCoreService());
        return instance;
      }

      private AboutActivity injectAboutActivity(AboutActivity instance) {
        AboutActivityInjection.injectFirstDependency(instance, getSettings());
        AboutActivityInjection.injectSecondDependency(instance, getPurchaseManager());
        return instance;
      }

      /**
       * The four base dependencies; because three are scoped, every activity of this type sees the
       * same settings, preferences and purchase manager.
       */
      private BaseMainActivity injectBaseActivity(BaseMainActivity instance) {
        BaseActivityInjection.injectFourthDependency(instance, getWebcamDao());
        BaseActivityInjection.injectThirdDependency(instance, getPurchaseManager());
        BaseActivityInjection.injectFirstDependency(instance, getSettings());
        BaseActivityInjection.injectSecondDependency(instance, getCoreService());
        return instance;
      }

      /**
       * Uses the same BaseActivityInjection setters and values as injectBaseActivity(), so a
       * MainActivity receives exactly the base dependencies and nothing more.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivityInjection.injectFourthDependency(instance, getWebcamDao());
        BaseActivityInjection.injectThirdDependency(instance, getPurchaseManager());
        BaseActivityInjection.injectFirstDependency(instance, getSettings());
        BaseActivityInjection.injectSecondDependency(instance, getCoreService());
        return instance;
      }

      @Override
      public void inject(SplashActivity activity) {
        injectSplashActivity(activity);
      }

      @Override
      public void inject(WidgetConfigActivity activity) {
        injectWidgetConfigActivity(activity);
      }

      @Override
      public void inject(WhatsNewActivity activity) {
        injectWhatsNewActivity(activity);
      }

      @Override
      public void inject(AboutActivity activity) {
        injectAboutActivity(activity);
      }

      @Override
      public void inject(BaseMainActivity activity) {
        injectBaseActivity(activity);
      }

      /**
       * Has its own name rather than another inject overload; it routes to injectMainActivity().
       */
      @Override
      public void injectMain(MainActivity activity) {
        injectMainActivity(activity);
      }
    }
  }
}
