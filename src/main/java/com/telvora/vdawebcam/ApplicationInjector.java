/*
 * Injects dependencies into WebCamApplication; AppComponent implements it through
 * AppComponentBase.
 */
package com.telvora.vdawebcam;

public interface ApplicationInjector  {
    public void inject(WebCamApplication application);
}
