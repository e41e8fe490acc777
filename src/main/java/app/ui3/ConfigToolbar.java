/*
 * Toolbar created in code with no XML attribute set; it keeps a ToolbarConfig, checked non-null
 * like the context, and exposes it through getConfig.
 */
package app.ui3;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigToolbar extends Toolbar {

    public final ToolbarConfig config;

    public ConfigToolbar(Context context, ToolbarConfig config) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");

        this.config = config;
    }

    public final ToolbarConfig getConfig() {
        return config;
    }
}
