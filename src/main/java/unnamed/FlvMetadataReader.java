/*
 * Reads the AMF0 script data of an FLV onMetaData tag and keeps the stream duration and the
 * keyframe index. parsePayload requires a string event name of onMetaData followed by an ECMA
 * array. It decodes that array into nested maps and lists through readValue and its helpers, then
 * takes the duration and keyframes times and filepositions from the result. Callers read the
 * values through the getters afterwards, since parsePayload itself always returns false.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlvMetadataReader extends TagPayloadReader{
/**
 * AMF0 type markers as returned by readType; readValue maps each supported marker to a Java value.
 */
private static final int TYPE_NUMBER = 0;
private static final int TYPE_BOOLEAN = 1;
private static final int TYPE_STRING = 2;
private static final int TYPE_OBJECT = 3;
private static final int TYPE_END_OBJECT = 9;
private static final int TYPE_STRICT_ARRAY = 10;
private static final int TYPE_DATE = 11;
private static final int TYPE_ECMA_ARRAY = 8;

private static final String metaDataKey = "onMetaData";
private static final String durationKey = "duration";
private static final String keyframesKey = "keyframes";
private static final String timesKey = "times";
private static final String filePositionsKey = "filepositions";

/**
 * Starts at a sentinel meaning unknown and changes only when a positive duration is parsed.
 */
private long durationUs;
/**
 * Parallel arrays of equal length: entry i pairs a keyframe time in microseconds with its byte
 * offset.
 */
private long[] timesUs;
private long[] filePositions;

public FlvMetadataReader() {
super(new ScratchTrackOutput());
durationUs = -9223372036854775807L;
timesUs = new long[0];
filePositions = new long[0];
}

public long getDurationUs() {
return durationUs;
}

public long[] getTimesUs() {
return timesUs;
}

public long[] getFilePositions() {
return filePositions;
}

@Override
public void seek() {
}

@Override
public boolean parseHeader(ByteReader data) {
return true;
}

@Override
public boolean parsePayload(ByteReader data, long timeUs) {
int type = readType(data);
// Anything other than a string event name of onMetaData is left unparsed.
if (type != TYPE_STRING) return false;

String eventName = readString(data);
if (!metaDataKey.equals(eventName)) return false;

// Stops when the tag ends right after the name, before another type byte is read.
if (data.bytesLeft() == 0) return false;

type = readType(data);
if (type != TYPE_ECMA_ARRAY) return false;

Map<String, Object> metaData = readEcmaArray(data);
Object durationValue = metaData.get(durationKey);
if (durationValue instanceof Double) {
double durationSeconds = (Double) durationValue;
if (durationSeconds > 0.0) {
// Seconds to microseconds, e.g. 12.5 becomes 12500000; a zero or negative duration keeps the
// earlier value.
durationUs = (long) (durationSeconds * 1E06);
}
}

Object keyframesObject = metaData.get(keyframesKey);
if (keyframesObject instanceof Map) {
Map<String, Object> keyframes = (Map<String, Object>) keyframesObject;
Object positionsValue = keyframes.get(filePositionsKey);
Object timesValue = keyframes.get(timesKey);
if (positionsValue instanceof List && timesValue instanceof List) {
List<Double> positionList = (List<Double>) positionsValue;
List<Double> timeList = (List<Double>) timesValue;
// Lists of unequal size are cut to the shorter one, e.g. 5 times and 4 positions give 4 entries.
int length = Math.min(timeList.size(), positionList.size());
timesUs = new long[length];
filePositions = new long[length];
for (int i = 0; i < length; i++) {
Object position = positionList.get(i);
Object time = timeList.get(i);
// Numbers decode as Double; any other element type discards the whole index, so the arrays never
// hold a partial result.
if (time instanceof Double && position instanceof Double) {
timesUs[i] = (long) ((Double) time * 1E06);
filePositions[i] = ((Double) position).longValue();
} else {
timesUs = new long[0];
filePositions = new long[0];
return false;
}
}
}
}
return false; // Always false for metadata tags
}

private static int readType(ByteReader data) {
return data.readUnsignedByte();
}

private static Boolean readBoolean(ByteReader data) {
return data.readUnsignedByte() == 1;
}

private static Double readNumber(ByteReader data) {
return Double.longBitsToDouble(data.readLong());
}

private static String readString(ByteReader data) {
// AMF0 strings carry a 16-bit length prefix; the bytes are skipped first, then decoded from the
// backing array at the saved offset.
int size = data.readUnsignedShort();
int position = data.getPosition();
data.skipBytes(size);
return new String(data.getData(), position, size);
}

/**
 * Reads key and value pairs until the end marker, which is recognised by its type byte after its
 * key has been read.
 */
private static HashMap<String, Object> readObject(ByteReader data) {
HashMap<String, Object> map = new HashMap<>();
while (true) {
String key = readString(data);
int type = readType(data);
if (type == TYPE_END_OBJECT) break;
Object value = readValue(data, type);
if (value != null) map.put(key, value);
}
return map;
}

private static HashMap<String, Object> readEcmaArray(ByteReader data) {
// Unlike readObject, a 32-bit count drives the loop and no end marker is consumed.
int count = data.readInt();
HashMap<String, Object> map = new HashMap<>();
for (int i = 0; i < count; i++) {
String key = readString(data);
int type = readType(data);
Object value = readValue(data, type);
if (value != null) map.put(key, value);
}
return map;
}

private static ArrayList<Object> readStrictArray(ByteReader data) {
int count = data.readInt();
ArrayList<Object> list = new ArrayList<>();
for (int i = 0; i < count; i++) {
Object value = readValue(data, readType(data));
if (value != null) list.add(value);
}
return list;
}

private static Date readDate(ByteReader data) {
// An AMF0 date is a double of milliseconds followed by a 2-byte time zone field, which is skipped.
Date date = new Date((long) (double) readNumber(data));
data.skipBytes(2);
return date;
}

/**
 * Returns null for unsupported markers, and every caller drops null values instead of storing
 * them.
 */
@Nullable
private static Object readValue(ByteReader data, int type) {
switch (type) {
case TYPE_STRING: return readString(data);
case TYPE_NUMBER: return readNumber(data);
case TYPE_BOOLEAN: return readBoolean(data);
case TYPE_OBJECT: return readObject(data);
case TYPE_ECMA_ARRAY: return readEcmaArray(data);
case TYPE_DATE: return readDate(data);
case TYPE_STRICT_ARRAY: return readStrictArray(data);
default: return null;
}
}
}
