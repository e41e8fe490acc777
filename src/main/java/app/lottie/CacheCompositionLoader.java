/*
 * Loads a composition by key, trying files in the app cache directory before asking the fetcher.
 * fetchFromCache looks for a JSON file and then a ZIP file, both named by
 * CompositionCache.fileName. It opens the first one found and parses it according to its
 * extension. call wraps that composition in a LottieResult. When nothing usable is cached, call
 * returns the result of fetcher.fetch() instead, turning an IOException into a failed result.
 */
package app.lottie;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import fetch.CompositionCache;
import fetch.CompositionFetcher;
import fetch.FileExtension;
import selection.DateRangeSelection;
import util.IoUtils;
import util.Logger;

public final class CacheCompositionLoader implements Callable {

    public final Context context;
    public final String cacheKey;

    public CacheCompositionLoader(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }

    private LottieComposition fetchFromCache(CompositionFetcher fetcher) {
        FileExtension jsonExtension = FileExtension.JSON;
        CompositionCache cache = (CompositionCache) fetcher.cache;
        DateRangeSelection cacheResult;
        try {
            File file = new File(((Context) cache.context).getCacheDir(),
                    CompositionCache.fileName((String) cache.key, jsonExtension, false));
            // JSON is checked first, so when both cached files exist the ZIP one is never read.
            if (!file.exists()) {
                file = new File(((Context) cache.context).getCacheDir(),
                        CompositionCache.fileName((String) cache.key, FileExtension.ZIP, false));
                if (!file.exists()) {
                    file = null;
                }
            }
            if (file == null) {
                cacheResult = null;
            } else {
                FileInputStream fileInputStream = new FileInputStream(file);
                // The format comes from the found file's path: a path ending in ".zip" selects the
                // zip parser, and any other path selects the JSON one.
                FileExtension extension = file.getAbsolutePath().endsWith(".zip")
                        ? FileExtension.ZIP
                        : jsonExtension;
                file.getAbsolutePath();
                Logger.debug();
                cacheResult = new DateRangeSelection<>(extension, fileInputStream);
            }
        } catch (FileNotFoundException e) {
            // A file removed between the exists check and opening lands here and counts as a cache
            // miss.
            cacheResult = null;
        }
        if (cacheResult != null) {
            FileExtension extension = (FileExtension) cacheResult.first;
            InputStream inputStream = (InputStream) cacheResult.second;
            LottieResult result;
            if (extension == FileExtension.ZIP) {
                ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                try {
                    result = AppConfig.fromZipStream(zipInputStream, (String) fetcher.cacheKey);
                } finally {
                    IoUtils.closeQuietly(zipInputStream);
                }
            } else {
                result = AppConfig.fromJsonInputStream(inputStream, (String) fetcher.cacheKey);
            }
            // A parse that yields no value also returns null, so call falls back to fetching.
            Object composition = result.value;
            if (composition != null) {
                return (LottieComposition) composition;
            }
        }
        return null;
    }

    @Override
    public final Object call() {
        CompositionFetcher fetcher = new CompositionFetcher(context, cacheKey);

        LottieComposition cachedResult = fetchFromCache(fetcher);

        if (cachedResult != null) {
            return new LottieResult<>(cachedResult);
        }

        Logger.debug();
        try {
            // Reached on a cache miss or when the cached file could not be parsed.
            return fetcher.fetch();
        } catch (IOException e) {
            return new LottieResult<>(e);
        }
    }
}
