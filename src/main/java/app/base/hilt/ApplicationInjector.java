package app.base.hilt;

import com.pl.nrl.NrlApplication;

/**
 * The application's members injector: the singleton component injects NrlApplication through it.
 * NrlApplication declares no injected fields, so there is nothing to set.
 */
public interface ApplicationInjector {
    void injectNrlApplication(NrlApplication application);
}
