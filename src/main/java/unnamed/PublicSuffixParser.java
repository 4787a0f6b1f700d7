package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableMap;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

@GwtCompatible
public final class PublicSuffixParser {

    private static final DomainNode ROOT_NODE = DomainNode.of("");

    private static int parseLabels(Deque<CharSequence> hierarchy, CharSequence input, int type,
                                   ImmutableMap.Builder<String, PublicSuffixType> result) {
        int firstIllegalIndex;
        int limit = input.length();
        char nodeType = '\0';
        for (firstIllegalIndex = type; firstIllegalIndex < limit; ++firstIllegalIndex) {
            nodeType = input.charAt(firstIllegalIndex);
            if (nodeType == 38 || nodeType == 63 || nodeType == 33 || nodeType == 58 || nodeType == 44) {
                break;
            }
        }

        hierarchy.push(reverse(input.subSequence(type, firstIllegalIndex)));
        if (nodeType == 33 || nodeType == 63 || nodeType == 58 || nodeType == 44) {
            String domain = ROOT_NODE.toDomain(hierarchy);
            if (domain.length() > 0) {
                result.put(domain, PublicSuffixType.fromCode(nodeType));
            }
        }

        ++firstIllegalIndex;
        if (nodeType != 63 && nodeType != 44) {
            while (firstIllegalIndex < limit) {
                int nextFirstIllegalIndex = parseLabels(hierarchy, input, firstIllegalIndex, result);
                firstIllegalIndex += nextFirstIllegalIndex;
                if (input.charAt(firstIllegalIndex) == 63 || input.charAt(firstIllegalIndex) == 44) {
                    ++firstIllegalIndex;
                    break;
                }
            }
        }

        hierarchy.pop();
        return firstIllegalIndex - type;
    }

    private static CharSequence reverse(CharSequence charSequence) {
        return (new StringBuilder(charSequence)).reverse();
    }

    public static ImmutableMap<String, PublicSuffixType> parse(CharSequence input) {
        ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
        int limit = input.length();
        int levels = 0;
        while (levels < limit) {
            levels += parseLabels(ParserFactory.getParser(), input, levels, builder);
        }
        return builder.build();
    }
}
