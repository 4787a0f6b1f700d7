/*
 * Converts protobuf messages and unknown field sets to JSON, and parses JSON back into message
 * builders, using protobuf-java-format's JsonFormat. Printing goes through IdFieldGenerator, which
 * writes any text chunk exactly equal to id or rev as _id or _rev. Parsing goes through
 * IdFieldTokenizer, which maps _id and _rev back, so output from these printers parses back to the
 * same field names. The String-returning printers write into an in-memory StringBuilder and wrap
 * its IOException in a RuntimeException. The readers take a CharSequence directly or first read a
 * whole Readable into one.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.googlecode.protobuf.format.JsonFormat;

import java.io.IOException;

public class ProtoJsonFormat extends JsonFormat {

    public static String unknownFieldSetToJsonString(UnknownFieldSet unknownFieldSet) {
        try {
            Appendable output = new StringBuilder();
            printUnknownFieldsTo(unknownFieldSet, output);
            return output.toString();
        } catch (IOException e) {
            throw new RuntimeException("Writing to a StringBuilder threw an IOException (should never happen).",
                    e);
        }
    }

    public static void mergeFromReadable(Readable input, ExtensionRegistry extensionRegistry,
                                         Message.Builder builder) throws IOException {
        // The whole Readable is read into memory before parsing begins, so its size is limited by
        // the heap.
        CharSequence sequence = toStringBuilder(input);
        parseJson(sequence, extensionRegistry, builder);
    }

    public static void mergeFromCharSequence(CharSequence json, Message.Builder builder) throws ParseException {
        // With the empty registry, extension fields in the JSON are not recognised.
        parseJson(json, ExtensionRegistry.getEmptyRegistry(), builder);
    }
    public static void printMessageTo(Message message, Appendable output) throws IOException {
        IdFieldGenerator printer = new IdFieldGenerator(output);
        // This method writes the outer braces itself; the inner print call writes only the fields
        // between them.
        printer.print("{");
        print(message, printer);
        printer.print("}");
    }

    public static String printMessageToString(Message message) {
        try {
            Appendable appendable = new StringBuilder();
            printMessageTo(message, appendable);
            return appendable.toString();
        } catch (IOException e) {
            throw new RuntimeException("Writing to a StringBuilder threw an IOException (should never happen).",
                    e);
        }
    }

    public static void printUnknownFieldsTo(UnknownFieldSet unknownFieldSet, Appendable output) throws IOException {
        // Same brace wrapping as printMessageTo, but fills it with unknown fields instead of known
        // ones.
        IdFieldGenerator printer = new IdFieldGenerator(output);
        printer.print("{");
        printUnknownFields(unknownFieldSet, printer);
        printer.print("}");
    }

    public static void mergeFromReadableDefault(Readable input, Message.Builder builder) throws IOException {
        mergeFromReadable(input, ExtensionRegistry.getEmptyRegistry(), builder);
    }

    /**
     * Requires the input to start with an opening brace, then merges one field per loop until a
     * closing brace is consumed; any text after that brace is not read. Builder fields that are
     * absent from the JSON keep their values. For example, a member named _id is merged into the
     * builder's id field because the tokenizer renames it.
     */
    public static void parseJson(final CharSequence input, final ExtensionRegistry registry,
                                 final Message.Builder builder) throws ParseException {
        Tokenizer tokenizer = new IdFieldTokenizer(input);

        tokenizer.consume("{");
        while (!tokenizer.tryConsume("}")) {
            mergeField(tokenizer, registry, builder);
        }

    }

    // writes "id" and "rev" field names as "_id" and "_rev"
    public static class IdFieldGenerator extends JsonGenerator {
        public IdFieldGenerator(Appendable output) {
            super(output);
        }

        @Override
        public void print(CharSequence text) throws IOException {
            // Only exact matches are renamed, so userid or ids pass through unchanged.
            if ("id".equals(text)) {
                super.print("_id");
            } else if ("rev".equals(text)) {
                super.print("_rev");
            } else {
                super.print(text);
            }
        }
    }

    // reads "_id" and "_rev" field names back as "id" and "rev"
    public static class IdFieldTokenizer extends Tokenizer {
        public IdFieldTokenizer(CharSequence input) {
            super(input);
        }

        @Override
        public String consumeIdentifier() throws ParseException {
            // The name read by the base tokenizer is mapped back: _rev becomes rev, _id becomes
            // id, and anything else is returned unchanged.
            String field = super.consumeIdentifier();
            if ("_id".equals(field)) {
                return "id";
            } else if ("_rev".equals(field)) {
                return "rev";
            } else {
                return field;
            }
        }
    }
}
