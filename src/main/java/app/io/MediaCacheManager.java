/*
 * Collects static helpers next to a singleton that acts as a resettable object factory.
 * encodeWords packs a bit list into fixed-width words and adds check words from a ParityEncoder
 * over the Galois field for that width. It returns exactly bitCapacity bits, with leading zero
 * padding. packWords stuffs bits so that no output word has all its bits equal, and drawPattern
 * marks concentric square rings plus corner marks in a BitGrid. initVideoCache builds the shared
 * disk cache and source factory once and keeps them in static fields for later callers.
 */
package app.io;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import bits.BitGrid;
import bits.BitList;

import component.ChannelView;
import component.InstanceFactory;

import database.CacheDatabase;

import datasource.DefaultSourceFactory;

import ecc.ParityEncoder;

import factory.ObjectFactory;

import galois.GaloisField;

import java.io.File;
import java.util.Set;
import java.util.TreeMap;

import jobstate.EmptyState;

import mediautil.MediaUtil;

import useragent.AgentStringPublisher;
import useragent.VersionEntry;
import useragent.VersionRegistry;

import videocache.CacheSource;
import videocache.DiskCache;
import videocache.LruEvictor;

public final class MediaCacheManager implements Resettable, InstanceFactory, ObjectFactory {
    /**
     * Both stay null until initVideoCache runs; a non-null cache is what makes later
     * initVideoCache calls return early.
     */
    public static CacheSource.Factory sourceFactory;
    public static DiskCache cache;

    public static final MediaCacheManager INSTANCE = new MediaCacheManager();
    public static MediaCacheManager instance;

    public static final com.briveren.mapsdk.location.d_2 STATE_COMPLETING_ALREADY =
            new com.briveren.mapsdk.location.d_2("COMPLETING_ALREADY", 1);
    public static final com.briveren.mapsdk.location.d_2 STATE_COMPLETING_WAITING_CHILDREN =
            new com.briveren.mapsdk.location.d_2("COMPLETING_WAITING_CHILDREN", 1);
    public static final com.briveren.mapsdk.location.d_2 STATE_COMPLETING_RETRY =
            new com.briveren.mapsdk.location.d_2("COMPLETING_RETRY", 1);
    public static final com.briveren.mapsdk.location.d_2 STATE_TOO_LATE_TO_CANCEL =
            new com.briveren.mapsdk.location.d_2("TOO_LATE_TO_CANCEL", 1);
    public static final com.briveren.mapsdk.location.d_2 STATE_SEALED =
            new com.briveren.mapsdk.location.d_2("SEALED", 1);
    public static final EmptyState FALSE_SIGNAL = new EmptyState(false);
    public static final EmptyState TRUE_SIGNAL = new EmptyState(true);

    // Word sizes in bits.
    public static final int[] SIZE_TABLE = {
            4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12,
            12, 12, 12
    };

    /**
     * Returns wordSize-wide words: the data words first, then allWords - dataWords check words.
     * For example, capacity 26, word size 6 and a 13-bit input give 2 data words (the thirteenth
     * bit is dropped), 2 check words and 2 leading padding bits, for 26 bits in all.
     */
    public static BitList encodeWords(final int bitCapacity, final int wordSize, final BitList originalBits) {

        // number of complete data words in the input
        final int dataWords = originalBits.size / wordSize;

        // Galois field matching the word size
        final GaloisField field;
        // Only word sizes 4, 6, 8, 10 and 12 have a field; any other size throws before any bit is
        // read.
        switch (wordSize) {
            case 4:
                field = GaloisField.WORD_4;
                break;
            case 6:
                field = GaloisField.WORD_6;
                break;
            case 8:
                field = GaloisField.WORD_8;
                break;
            case 10:
                field = GaloisField.WORD_10;
                break;
            case 12:
                field = GaloisField.WORD_12;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + wordSize);
        }

        final ParityEncoder encoder = new ParityEncoder(field);

        // split the bits into words, leaving room for the check words
        final int allWords = bitCapacity / wordSize; // does integer division
        // Slots past the data words start at zero and receive check words from the encoder; the
        // input must not hold more than allWords whole words, since the loop writes one slot per
        // data word.
        final int[] messageInts = new int[allWords];

        int dData = 0;
        // Pack the bits of each word, high bit first
        for (int di = 0; di < dataWords; di++) {
            dData = 0;
            int shift = wordSize; // how much to shift left, to get high bit first
            // Input bit ds of a word lands at weight 1 << (wordSize - 1 - ds); with word size 4,
            // the bits 1,0,1,1 pack to 8 + 0 + 2 + 1 = 11.
            for (int ds = 0; ds < wordSize; ds++, shift--) {
                final boolean dataBit = originalBits.get(di * wordSize + ds);
                dData |= dataBit ? 1 << (shift - 1) : 0;
            }
            messageInts[di] = dData;
        }

        // The second argument is the count of check words, so every slot after the data words is
        // filled by the encoder.
        encoder.encode(messageInts, allWords - dataWords);

        // Capacity that does not fill a whole word becomes leading zeros, so the output length
        // equals bitCapacity.
        int firstDataBits = bitCapacity % wordSize;

        BitList data = new BitList();
        data.append(0, firstDataBits); // Leading zero padding.

        // append all words, data and check words
        for (int i = 0; i < allWords; i++) {
            data.append(messageInts[i], wordSize);
        }
        return data;
    }

    /**
     * Rings have half-widths 0, 2, 4 and so on, up to but not including distance; each sets the
     * four sides of its square. With center 5 and distance 5, it sets the centre point and the
     * rings spanning 3..7 and 1..9.
     */
    public static void drawPattern(BitGrid matrix, final int center, final int distance) {
        // Draw values from inside out
        for (int i = 0; i < distance; i+=2) {
            for (int j = center - i; j <= center + i; j++) {
                matrix.set(j, center - i);
                matrix.set(j, center + i);
                matrix.set(center - i, j);
                matrix.set(center + i, j);
            }
        }

        // Sets three cells at the low corner, two just past the high end of the low side, and one
        // near the far corner, one step outside the largest ring. With center 5 and distance 5,
        // these are (0,0), (1,0), (0,1), (10,0), (10,1) and (10,9).
        final int justBefore = center - distance;
        final int justAfter = center + distance;
        matrix.set(justBefore, justBefore);
        matrix.set(justBefore+1, justBefore);
        matrix.set(justBefore, justBefore+1);
        matrix.set(justAfter, justBefore);
        matrix.set(justAfter, justBefore+1);
        matrix.set(justAfter, justAfter-1);
    }

    public static BitList packWords(final int wordSize, final BitList decoded) {

        // Bit stuffing: a word whose upper bits are all ones or all zeros gets a stuffed
        // low bit, and its last input bit is read again as part of the next word.
        // Positions past the end of the input count as ones.
        BitList ps = new BitList();
        final int wps = decoded.size;
        int pi;

        // pi is where the next word starts in the input. A stuffed word moves it by only wordSize
        // - 1, so its last input bit is read again, and the loop ends once pi reaches the input
        // size.
        for (pi = 0; pi < wps; ) {
            int p = 0;
            // handle each word
            for (int psz = 0; psz < wordSize; psz++) {
                int bitmask = 1 << (wordSize - 1 - psz);
                if (pi + psz >= wps || decoded.get(pi + psz)) {
                    p |= bitmask;
                }
            }
            int masked = p & ((1 << wordSize) - 2); // Upper bits only, lowest bit cleared
            // With word size 4: input 1110 or 1111 gives 1110, and input 0000 gives 0001, each
            // advancing 3. Input 1010 is kept as is and advances 4.
            if (masked == ((1 << wordSize) - 2)) {
                ps.append(masked, wordSize);
                pi -= 1;
            } else if (masked != 0) {
                ps.append(p, wordSize);
            } else {
                ps.append(p | 1, wordSize);
                pi -= 1;
            }
            pi += wordSize;
        }
        return ps;
    }

    /**
     * Only the first call takes effect, so its context and maxSize decide the cache; the files go
     * in a video-cache folder under the app's files directory, with least-recently-used eviction
     * bounded by maxSize.
     */
    public static void initVideoCache(final Context context, final long maxSize) {
        if (cache != null) return;
        final File cacheDir = new File(context.getFilesDir(), "video-cache");
        final LruEvictor cacheEvictor = new LruEvictor(maxSize);
        cache = new DiskCache(cacheDir, cacheEvictor, new CacheDatabase(context));
        final CacheSource.Factory factory = new CacheSource.Factory();
        factory.cache = cache;
        final int sdkInt = MediaUtil.sdkInt;
        final String appName = "GiphySDK";
        String versionName = "?";
        // If the package lookup fails, the version part of the user agent stays "?".
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Got nothing, fall back to the "?".
        }

        final String androidVersion = "Android ";
        final String androidVersionName = Build.VERSION.RELEASE;
        // The user agent takes the form name/version (Linux;Android release) followed by the
        // player library token.
        factory.upstreamFactory = new DefaultSourceFactory(context,
                appName + "/" + versionName +
                        " (Linux;" + androidVersion + androidVersionName + ") " + "ExoPlayerLib/2.16.0");
        sourceFactory = factory;
        factory.create();
    }

    @Override
    public void reset() {

    }

    @Override
    public Object provide(ChannelView channelsView) {
        // Gathers every VersionEntry the view exposes and pairs it with the shared VersionRegistry
        // in a new publisher.
        final Set<VersionEntry> channels = channelsView.getAll(VersionEntry.class);
        VersionRegistry c = VersionRegistry.instance;
        // The second read inside the lock means that when two threads both see null, only the
        // first to take the lock creates the registry.
        if (c == null) {
            synchronized(VersionRegistry.class) {
                c = VersionRegistry.instance;
                if (c == null)
                    VersionRegistry.instance = c = new VersionRegistry();
            }
        }
        return new AgentStringPublisher(channels, c);
    }

    @Override
    public Object createMap() {
        // Keys come back in natural order, so they must be mutually comparable.
        return new TreeMap<>();
    }
}
