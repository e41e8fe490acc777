// Stand-in for the GIPHY SDK's RenditionType (com.giphy.sdk.core), which no registry here serves:
// the renditions the app's presets name.
package com.giphy.sdk.core.models.enums;

public enum RenditionType {
    original,
    fixedWidth,
    fixedHeight,
    fixedWidthSmall
}
