package unnamed;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventMessageEncoder {

  private final ByteArrayOutputStream byteBuffer;
  private final DataOutputStream dataOut;

  public EventMessageEncoder() {
    byteBuffer = new ByteArrayOutputStream(512);
    dataOut = new DataOutputStream(byteBuffer);
  }

  private static void writeCString(DataOutputStream dataOutputStream, String value)
      throws IOException {
    dataOutputStream.writeBytes(value);
    dataOutputStream.writeByte(0);
  }

  public byte[] encode(EventMessage eventMessage) {
    byteBuffer.reset();
    try {
      writeCString(dataOut, eventMessage.schemeIdUri);
      String value = eventMessage.value;
      if (value == null) {
        value = "";
      }
      writeCString(dataOut, value);
      dataOut.writeLong(eventMessage.durationMs);
      dataOut.writeLong(eventMessage.id);
      dataOut.write(eventMessage.messageData);
      dataOut.flush();
      return byteBuffer.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
