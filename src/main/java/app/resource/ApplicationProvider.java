/*
 * Supplies the Application stored in an AppModule through DaggerFactory's get(), reading the
 * module's field on each call and refusing to return null.
 */
package app.resource;

import android.app.Application;

import di.DaggerFactory;

public final class ApplicationProvider implements DaggerFactory
{
    public final AppModule module;
    
    @Override
    public final Object get()
    {
        Application app = this.module.application;
        // An AppModule built with a null Application makes every get() throw NullPointerException
        // instead of returning null.
        if(app == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return app;
    }
    
    public ApplicationProvider(AppModule module)
    {
        this.module = module;
    }
}
