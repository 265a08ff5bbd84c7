// Stand-in for Minecraft's RegistryByteBuf (class_9129): a Netty byte buffer that packets are written to and read from.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_9129 {
    private final ByteBuf buf = Unpooled.buffer();

    public class_9129 method_53002(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public class_9129 method_52941(float value) {
        buf.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public class_9129 method_10807(class_2338 pos) {
        return method_53002(pos.x()).method_53002(pos.y()).method_53002(pos.z());
    }

    public class_2338 method_10811() {
        return new class_2338(readInt(), readInt(), readInt());
    }
}
