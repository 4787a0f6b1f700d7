package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Represent a instance of ValueParser<Float> interface
 * <p>
 * use the singleton instance {@link #INSTANCE} instead of new
 */
public class FloatValueParser implements ValueParser<Float> {

    public static final FloatValueParser INSTANCE = new FloatValueParser();

    private FloatValueParser() {
    }


    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        // The read number is multiplied by scale, e.g. 2.5 with scale 2 gives 5.
        return JsonUtils.readFloat(reader) * scale;
    }
}
