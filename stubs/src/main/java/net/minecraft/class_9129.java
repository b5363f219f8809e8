// Stand-in for Minecraft's RegistryByteBuf: bytes written at the end and read from the front.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class class_9129 {
    private byte[] bytes = new byte[0];
    private int readerIndex;

    public class_9129 method_53002(int value) {
        bytes = Arrays.copyOf(bytes, bytes.length + 4);
        ByteBuffer.wrap(bytes, bytes.length - 4, 4).putInt(value);
        return this;
    }

    public int readInt() {
        int value = ByteBuffer.wrap(bytes, readerIndex, 4).getInt();
        readerIndex += 4;
        return value;
    }
}
