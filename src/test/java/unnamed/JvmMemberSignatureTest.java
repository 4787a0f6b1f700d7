package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A member signature reads as Kotlin metadata writes it: a field as name:descriptor, a method as name and descriptor. */
public class JvmMemberSignatureTest {

    @Test
    public void aFieldTakesTheColonAndAMethodDoesNot() {
        assertEquals("count:I", new JvmMemberSignature.Field("count", "I").toString());
        assertEquals("run()V", new JvmMemberSignature.Method("run", "()V").getAsString());
    }
}
