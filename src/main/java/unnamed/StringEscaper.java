package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.DoNotMock;

@GwtCompatible
@ElementTypesAreNonnullByDefault
@DoNotMock("Use Escapers.nullEscaper() or another methods from the *Escapers classes")
public abstract class StringEscaper {

    private final EscapeFunction<String, String> escapeFunction = new EscapeFunction<String, String>() {
        @Override
        public String apply(String input) {
            return StringEscaper.this.escape(input);
        }
    };

    public abstract String escape(String str);

    public final EscapeFunction<String, String> getEscapeFunction() {
        return this.escapeFunction;
    }
}
