/*
 * Holds the Application instance that ApplicationProvider hands out on request.
 */
package app.resource;

import android.app.Application;

public final class AppModule
{
    public Application application;
    
    public AppModule(Application app)
    {
        this.application = app;
    }
}
