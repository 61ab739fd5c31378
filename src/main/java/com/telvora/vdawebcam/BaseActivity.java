/*
 * Abstract activity-level component type that merges one injector interface per supported activity
 * with the Hilt activity component markers, so one object, AppComponent's ActivityInjector, can
 * inject any of these activities.
 */
package com.telvora.vdawebcam;

import com.telvora.androidwebcamapp.core.ui.AboutActivityInjector;
import com.telvora.androidwebcamapp.core.ui.BaseActivityInjector;
import com.telvora.androidwebcamapp.core.ui.SplashActivityInjector;
import com.telvora.androidwebcamapp.core.ui.WhatsNewActivityInjector;
import com.telvora.androidwebcamapp.core.ui.WidgetConfigActivityInjector;
import com.telvora.vdawebcam.ui.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivity implements AboutActivityInjector, BaseActivityInjector, SplashActivityInjector, WhatsNewActivityInjector, WidgetConfigActivityInjector, MainActivityInjector, ActivityComponent, GeneratedComponent {

}
