package com.telvora.vdawebcam;

/**
 * This is the abstract type of the per-activity subcomponent that AppComponent creates.
 */
public abstract class ActivityComponentBase implements g.a.b.b.b, g.a.b.c.c.a.a_2, g.a.b.c.c.b.d_2, g.a.c.a {
}
