/*
 * Abstract application-level component type joining widget injection, application injection and
 * the retained-component builder entry point, so AppComponent can be used through each interface.
 */
package com.telvora.vdawebcam;

import com.telvora.androidwebcamapp.core.WidgetInjector;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements WidgetInjector, ApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
