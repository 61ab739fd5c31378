package com.telvora.vdawebcam;

import com.telvora.androidwebcamapp.core.WidgetInjector;

/**
 * This is the abstract type returned by build(), covering widget and application injection.
 */
public abstract class AppComponentBase implements WidgetInjector, ApplicationInjector, g.a.b.c.c.b.b_2, g.a.c.a {
}
