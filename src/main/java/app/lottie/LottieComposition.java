/*
 * Holds a parsed animation: layers and layer models, precompositions, fonts and glyphs, frame
 * range and rate, bounds, and warnings collected while building it. Callers look up layer models
 * by name and read a duration derived from the frame fields. Warnings they add are logged and kept
 * without duplicates.
 */
package app.lottie;

import android.graphics.Rect;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import collection.SparseMap;
import layer.Layer;
import model.Glyph;
import model.LayerModel;
import util.Logger;

public final class LottieComposition {

    public final ApiService performanceTracker;

    public final HashSet<String> warnings;
    public LongSparseArray<Layer> layerMap;
    public HashMap precomps;
    public HashMap characters;
    public ArrayList layers;
    public ArrayList layerModels;
    public SparseMap<Glyph> glyphs;

    public HashMap fonts;

    public float startFrame;
    public float endFrame;
    public float frameRate;

    public Rect bounds;
    public boolean hasMasks;
    public int unsupportedCount = 0;

    /**
     * Converts frames to milliseconds and truncates; frames 0 to 50 at 30 fps give 1666.67,
     * returned as 1666.
     */
    public float getDuration() {
        return (long) ((endFrame - startFrame) / frameRate * 1000);
    }

    public LottieComposition() {
        performanceTracker = new ApiService();
        warnings = new HashSet<>();
    }

    public void addWarning(String warning) {
        Logger.warning(warning);
        warnings.add(warning);
    }

    public LayerModel findLayerByName(String str) {
        int i;
        layerModels.size();
        i = 0;
        while (i < layerModels.size()) {
            LayerModel layerModel = (LayerModel) layerModels.get(i);
            // Matches ignoring case, and also after dropping one trailing carriage return, so a
            // stored name "Shape" followed by \r matches "shape".
            if (layerModel.name.equalsIgnoreCase(str)
                    || (layerModel.name.endsWith("\r")
                    && layerModel.name.substring(0, layerModel.name.length() - 1).equalsIgnoreCase(str))) {
                return layerModel;
            }
            i++;
        }
        return null;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : (ArrayList<Layer>) layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
