/*
 * Holds the settings for loading and showing one image: target size, rotation, placeholder, error
 * and fallback drawables, cache and fade flags, sampling, decode options, retries, processors,
 * decoder and handler. Static accessors read each field from a given instance. applyBuilder copies
 * every field from a DisplayOptionsBuilder into this object, and newBuilder starts a builder from
 * this instance. A static initializer fills a three-entry string table when the class loads.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

class ImageDisplayOptions {
    private int requestWidth = 0;
    private int requestHeight = 0;
    private int rotation = 0;
    private Drawable placeholder = null;
    private Drawable errorImage = null;
    private Drawable fallbackImage = null;
    private boolean memoryCacheEnabled = false;
    private boolean diskCacheEnabled = false;
    private boolean fadeInEnabled = false;
    /**
     * Sampling defaults to power-of-two reduction; setSampleType can change it without going
     * through a builder.
     */
    private SampleType sampleType =  SampleType.IN_SAMPLE_POWER_OF_2;
    /**
     * Each instance starts with its own BitmapFactory.Options, but applyBuilder replaces it with
     * the builder's object, so both then refer to the same options.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private int retryCount = 0;
    private boolean progressiveEnabled = false;
    private Object tag = null;
    private ImageProcessor preprocessor = null;
    private ImageProcessor postprocessor = null;
    /**
     * The decoder is created at construction, so an instance has one before any builder is
     * applied.
     */
    private BitmapDecoder decoder = DefaultFactory.createDecoder();
    private Handler handler = null;
    private boolean ignoreExifRotation = false;

    static int getRequestWidth(ImageDisplayOptions options) {
        return options.requestWidth;
    }

    static int getRequestHeight(ImageDisplayOptions options) {
        return options.requestHeight;
    }

    static int getRotation(ImageDisplayOptions options) {
        return options.rotation;
    }

    static Drawable getPlaceholder(ImageDisplayOptions options) {
        return options.placeholder;
    }

    static Drawable getErrorImage(ImageDisplayOptions options) {
        return options.errorImage;
    }

    static Drawable getFallbackImage(ImageDisplayOptions options) {
        return options.fallbackImage;
    }

    static boolean isMemoryCacheEnabled(ImageDisplayOptions options) {
        return options.memoryCacheEnabled;
    }

    static boolean isDiskCacheEnabled(ImageDisplayOptions options) {
        return options.diskCacheEnabled;
    }

    static boolean isFadeInEnabled(ImageDisplayOptions options) {
        return options.fadeInEnabled;
    }

    static SampleType getSampleType(ImageDisplayOptions options) {
        return options.sampleType;
    }

    static BitmapFactory.Options getDecodeOptions(ImageDisplayOptions options) {
        return options.decodeOptions;
    }

    static int getRetryCount(ImageDisplayOptions options) {
        return options.retryCount;
    }

    static boolean isProgressiveEnabled(ImageDisplayOptions options) {
        return options.progressiveEnabled;
    }

    static Object getTag(ImageDisplayOptions options) {
        return options.tag;
    }

    static ImageProcessor getPreprocessor(ImageDisplayOptions options) {
        return options.preprocessor;
    }

    static ImageProcessor getPostprocessor(ImageDisplayOptions options) {
        return options.postprocessor;
    }

    static BitmapDecoder getDecoder(ImageDisplayOptions options) {
        return options.decoder;
    }

    static Handler getHandler(ImageDisplayOptions options) {
        return options.handler;
    }

    static boolean isIgnoreExifRotation(ImageDisplayOptions options) {
        return options.ignoreExifRotation;
    }

    /**
     * lookupStrings receives the entries decoded by the static initializer; lookupCache is a
     * same-sized array created empty at the same time.
     */
    private static final String[] lookupStrings;
    private static final String[] lookupCache;

    public DisplayOptionsBuilder newBuilder() {
        return new DisplayOptionsBuilder(this, null);
    }

    /**
     * Assigns every field from the builder and returns this for chaining; object fields such as
     * drawables, decode options and processors are shared with the builder by reference, not
     * copied.
     */
    public ImageDisplayOptions applyBuilder(DisplayOptionsBuilder builder) {
        this.requestWidth = DisplayOptionsBuilder.getRequestWidth(builder);
        this.requestHeight = DisplayOptionsBuilder.getRequestHeight(builder);
        this.rotation = DisplayOptionsBuilder.getRotation(builder);
        this.placeholder = DisplayOptionsBuilder.getPlaceholder(builder);
        this.errorImage = DisplayOptionsBuilder.getErrorImage(builder);
        this.fallbackImage = DisplayOptionsBuilder.getFallbackImage(builder);
        this.memoryCacheEnabled = DisplayOptionsBuilder.isMemoryCacheEnabled(builder);
        this.diskCacheEnabled = DisplayOptionsBuilder.isDiskCacheEnabled(builder);
        this.fadeInEnabled = DisplayOptionsBuilder.isFadeInEnabled(builder);
        this.sampleType = DisplayOptionsBuilder.getSampleType(builder);
        this.decodeOptions = DisplayOptionsBuilder.getDecodeOptions(builder);
        this.retryCount = DisplayOptionsBuilder.getRetryCount(builder);
        this.progressiveEnabled = DisplayOptionsBuilder.isProgressiveEnabled(builder);
        this.tag = DisplayOptionsBuilder.getTag(builder);
        this.preprocessor = DisplayOptionsBuilder.getPreprocessor(builder);
        // The counter is read before the last fields are copied and written back plus one only
        // when CountingConfig.enabled; for example, a count of 4 becomes 5 after one call with
        // counting on and stays 4 with it off.
        int counter = CallCounter.count;
        this.postprocessor = DisplayOptionsBuilder.getPostprocessor(builder);

        try {
            this.decoder = DisplayOptionsBuilder.getDecoder(builder);
            this.handler = DisplayOptionsBuilder.getHandler(builder);
            this.ignoreExifRotation = DisplayOptionsBuilder.isIgnoreExifRotation(builder);
            if(CountingConfig.enabled) {
                ++counter;
                CallCounter.count = counter;
            }

            return this;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Changes only the sampling mode; every other field keeps its value.
     */
    public ImageDisplayOptions setSampleType(SampleType sampleType) {
        this.sampleType = sampleType;
        return this;
    }

    // Decodes the XOR-encoded string table into lookupStrings.
    static {
        // Room for three entries; each segment of the source text yields one entry.
        String[] decoded = new String[3];
        // The first segment length is fixed here; each later length is read from the source text
        // at the position just past the previous segment.
        char segmentLength = '\u001a';
        // Starting at -1 makes the first segment begin at index 0.
        int offset = -1;
        int index = 0;

        outer:
        while(true) {
            int start = offset + 1;
            char[] chars = ""
                    .substring(start, start + segmentLength).toCharArray();
            int charCount = chars.length;
            int position = 0;
            int decoding;
            // Both branches end up decoding: a longer segment first fails the end check below,
            // then sets decoding and comes back here.
            if(charCount <= 1) {
                decoding = 1;
            } else {
                decoding = 0;
            }

            while(true) {
                if(decoding != 0) {
                    int keyIndex = position;
                    while(true) {
                        char value = chars[position];
                        // Each character is XORed with one of seven key values chosen by its index
                        // modulo 7, so the key pattern repeats every seven characters.
                        int keySlot = keyIndex % 7;
                        chars[position] = (char) (value ^ (keySlot != 0
                                ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? keySlot != 4 ? keySlot != 5 ? 13 : 63 : 124 : 25 : 93 : 48 : 119));
                        keyIndex++;
                        // For a non-empty segment this exits after one character, so each pass
                        // decodes exactly one character, advances position and rechecks the end
                        // condition.
                        if(charCount != 0) {
                            break;
                        }
                        position = charCount;
                    }
                    position = keyIndex;
                    decoding = 0;
                    continue;
                }
                // Once every character of the segment is decoded, the characters are interned as
                // one string and stored at the current index.
                if(charCount <= position) {
                    String text = new String(chars).intern();
                    int nextIndex = index + 1;
                    decoded[index] = text;
                    offset = start + segmentLength;
                    // Segments continue while the next offset is below 80; for example, a first
                    // segment of length 26 at start 0 gives offset 26, the next length comes from
                    // the character at 26, and the next segment starts at 27.
                    if(offset < 80) {
                        segmentLength = ""
                                .charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    // When the offset reaches 80, the decoded table is published, an empty cache
                    // array is created, and both loops end.
                    lookupStrings = decoded;
                    lookupCache = new String[3];
                    break outer;
                }
                decoding = 1;
            }
        }
    }
}
