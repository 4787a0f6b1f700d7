@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin
import kotlin.random.Random
import kotlin.random.XorWowRandom

@SinceKotlin(version = "1.3")
public fun createRandomFromInt(seed: Int): Random {
    return XorWowRandom(seed, seed shr 31);
}

@SinceKotlin(version = "1.3")
public fun nextIntInRange(random: Random, range: IntRange): Int {
    if (range.isEmpty()) {
        throw IllegalArgumentException(StringBuilder().append("Cannot get random in empty range: ").append(range).toString());
    };
    if (range.endInclusive < 0x7fffffff) {
        return random.nextInt(range.start, range.endInclusive + 1);
    } else {
        if (range.start > -2147483648) {
            return random.nextInt(range.start - 1, range.endInclusive) + 1;
        } else {
            return random.nextInt();
        };
    };
}

@SinceKotlin(version = "1.3")
public fun nextLongInRange(random: Random, range: LongRange): Long {
    if (range.isEmpty()) {
        throw IllegalArgumentException(StringBuilder().append("Cannot get random in empty range: ").append(range).toString());
    };
    if (range.endInclusive < 0x7fffffffffffffff) {
        return random.nextLong(range.start, range.endInclusive + 1);
    } else {
        if (range.start > Long.MIN_VALUE) {
            return random.nextLong(range.start - 1, range.endInclusive) + 1;
        } else {
            return random.nextLong();
        };
    };
}

public fun emptyRangeMessage(from: Any, until: Any): String {
    return StringBuilder().append("Random range is empty: [").append(from).append(", ").append(until).append(").").toString();
}

public fun checkIntRange(from: Int, until: Int) {
    if (!(until > from)) {
        throw IllegalArgumentException((emptyRangeMessage(from, until)).toString());
    };
}

public fun checkLongRange(from: Long, until: Long) {
    if (!(until > from)) {
        throw IllegalArgumentException((emptyRangeMessage(from, until)).toString());
    };
}

public fun checkDoubleRange(from: Double, until: Double) {
    if (!(until > from)) {
        throw IllegalArgumentException((emptyRangeMessage(from, until)).toString());
    };
}

@Suppress("NOTHING_TO_INLINE")
public inline fun floorLog2(a: Int): Int {
    return 31 - a.countLeadingZeroBits()
}

@Suppress("NOTHING_TO_INLINE")
public inline fun lowBitMask(a: Int, b: Int): Int {
    return (a ushr (32 - b)) and ((-b) shr 31)
}

@SinceKotlin(version = "1.3")
public fun createRandomFromLong(seed: Long): Random {
    return XorWowRandom(seed.toInt(), (seed shr 32).toInt());
}
