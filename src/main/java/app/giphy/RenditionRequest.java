package app.giphy;

import com.giphy.sdk.core.models.enums.RenditionType;

/**
 * Immutable pair of a rendition type and an integer action code, used by the preset lists.
 */
public final class RenditionRequest {
    public final RenditionType type;
    public final int actionIfLoaded;

    public RenditionRequest(RenditionType type, int actionIfLoaded) {
        this.type = type;
        this.actionIfLoaded = actionIfLoaded;
    }
}
