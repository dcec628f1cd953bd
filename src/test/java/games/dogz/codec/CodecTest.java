package games.dogz.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodecTest {
    @Test
    public void base64DecodeWithAndWithoutPadding() {
        // Padding is optional: "aGV5" needs none, while "aGk=" and "aA==" end in one and two pad
        // characters.
        assertArrayEquals(new byte[]{'h', 'e', 'y'}, Codec.Base64Decode("aGV5"));
        assertArrayEquals(new byte[]{'h', 'i'}, Codec.Base64Decode("aGk="));
        assertArrayEquals(new byte[]{'h'}, Codec.Base64Decode("aA=="));
    }

    @Test
    public void decodeUndoesTheRollingKey() {
        // "4Po=" is the bytes 0xE0 0xFA; the key gives 0x88 then 0x93, and 0xE0^0x88, 0xFA^0x93 is "hi".
        assertEquals("hi", Codec.decode("4Po="));
    }

    @Test
    public void emptyInputGivesAnEmptyResult() {
        // Empty input gives an empty array and an empty string, not null.
        assertArrayEquals(new byte[0], Codec.Base64Decode(""));
        assertEquals("", Codec.decode(""));
    }
}
