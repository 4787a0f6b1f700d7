/*
 * Integer codes for the image, mixed, video and audio picker modes, each with a getter, plus a
 * matching MIME filter string for each mode.
 */
package unnamed;

public class PickerMediaTypes {

    public static int getImageType() {
        return IMAGE_TYPE;
    }

    public static int getMixedType() {
        return MIXED_TYPE;
    }

    public static int getVideoType() {
        return VIDEO_TYPE;
    }

    public static int getAudioType() {
        return AUDIO_TYPE;
    }

    /**
     * The codes run from 0 to 3 and pair by name with the MIME strings below.
     */
    public static final int IMAGE_TYPE = 0;
    public static final int MIXED_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    public static final int AUDIO_TYPE = 3;

    public static final String IMAGE_MIME = "image/*";
    /**
     * Mixed mode joins the image and video patterns with a comma.
     */
    public static final String MIXED_MIME = "image/*,video/*";
    public static final String VIDEO_MIME = "video/*";
    public static final String AUDIO_MIME = "audio/*";
}
