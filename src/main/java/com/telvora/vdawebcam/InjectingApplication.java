/*
 * Application base that owns the AppComponent and injects itself at startup. The component is
 * built on the first generatedComponent() call through the supplier, which binds this application
 * as the context module; ApplicationComponentManager keeps the result for later calls. onCreate()
 * injects fields before BaseApplication.onCreate() runs and casts this to WebCamApplication, so
 * the concrete application must be one or the cast throws.
 */
package com.telvora.vdawebcam;

import com.telvora.androidwebcamapp.core.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingApplication extends BaseApplication implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            AppComponent.AppComponentBuilder builder = AppComponent.builder();
            builder.setApplicationContextModule(new ApplicationContextModule(InjectingApplication.this));
            return builder.build();
        }
    });

    public final ApplicationComponentManager getComponentHolder() {
        return this.componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public void onCreate() {
        ApplicationInjector injector = (ApplicationInjector) generatedComponent();
        injector.inject((WebCamApplication)this);
        super.onCreate();
    }
}
