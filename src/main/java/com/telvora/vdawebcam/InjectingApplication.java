package com.telvora.vdawebcam;

import com.telvora.androidwebcamapp.core.BaseApplication;

public abstract class InjectingApplication extends BaseApplication implements g.a.c.c {
    /**
     * The supplier builds the root component with this application wrapped as its context module.
     */
    private final g.a.b.c.c.d_2 componentHolder = new g.a.b.c.c.d_2(new g.a.b.c.c.f_2() {
        @Override
        public Object get() {
            AppComponent.AppComponentBuilder builder = AppComponent.builder();
            builder.setApplicationContextModule(new g.a.b.c.d.a(InjectingApplication.this));
            return builder.build();
        }
    });

    public final g.a.b.c.c.d_2 getComponentHolder() {
        return this.componentHolder;
    }

    @Override
    public final Object d() {
        return getComponentHolder().d();
    }

    /**
     * Injection runs before super.onCreate(), so the injected fields are already set when the base
     * onCreate runs. The cast throws for subclasses that are not WebCamApplication.
     */
    @Override
    public void onCreate() {
        ApplicationInjector injector = (ApplicationInjector) d();
        g.a.c.e_2.a(this);
        injector.inject((WebCamApplication)this);
        super.onCreate();
    }
}
