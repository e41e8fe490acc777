package app.giphy;

import com.giphy.sdk.core.models.enums.RenditionType;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * Static preset lists of rendition requests, each pairing a rendition type with an action code.
 * The default list asks for fixed width and the small list for the small fixed width, both with
 * action 1.
 */
public final class RenditionPresets
{
    public static final ArrayList<RenditionRequest> defaultRenditions = CollectionsKt.arrayListOf(
            new RenditionRequest[]{new RenditionRequest(RenditionType.fixedWidth, 1)});

    // These presets are built but not stored.
    static {
        CollectionsKt.arrayListOf(
                new RenditionRequest[]{new RenditionRequest(RenditionType.fixedHeight, 1)});
        CollectionsKt.arrayListOf(
                new RenditionRequest[]{new RenditionRequest(RenditionType.fixedWidth, 2),
                        new RenditionRequest(RenditionType.original, 1)});
    }

    /**
     * Initialized after the static block, since static initializers run in source order.
     */
    public static final ArrayList<RenditionRequest> smallRenditions = CollectionsKt.arrayListOf(
            new RenditionRequest[]{new RenditionRequest(RenditionType.fixedWidthSmall, 1)});
}
