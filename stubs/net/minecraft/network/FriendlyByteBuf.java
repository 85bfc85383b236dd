// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Real bytes: what is written is read back in the same order, from a copy made by forReading(). */
public final class FriendlyByteBuf {
    private ByteBuffer buffer;

    public FriendlyByteBuf() {
        this(ByteBuffer.allocate(64));
    }

    private FriendlyByteBuf(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public FriendlyByteBuf forReading() {
        return new FriendlyByteBuf(ByteBuffer.wrap(Arrays.copyOf(buffer.array(), buffer.position())));
    }

    public int readableBytes() {
        return buffer.remaining();
    }

    private ByteBuffer room(int bytes) {
        if (buffer.remaining() < bytes) buffer = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + bytes)).put(buffer.flip());
        return buffer;
    }

    public void writeByte(int value) {
        room(1).put((byte) value);
    }

    public byte readByte() {
        return buffer.get();
    }

    public void writeBoolean(boolean value) {
        writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public void writeLong(long value) {
        room(8).putLong(value);
    }

    public long readLong() {
        return buffer.getLong();
    }

    public void writeInt(int value) {
        room(4).putInt(value);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // No length limit is checked, while the game rejects strings longer than 32767 characters.
        m_130130_(bytes.length);
        room(bytes.length).put(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        return m_130070_(location.toString());
    }

    public ResourceLocation m_130281_() {
        ResourceLocation location = ResourceLocation.m_135820_(m_130277_());
        if (location == null) throw new IllegalStateException("Bad resource location");
        return location;
    }

    /**
     * Three separate ints are written here, where the game packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    /** Presence, then the item id and the count. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            // The item goes out as its id string, where the game writes the item registry's
            // numeric id as a VarInt.
            m_130085_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
            // The count is written as a VarInt and no NBT follows, while the game writes the count
            // as a single byte and then the stack's tag.
            m_130130_(stack.m_41613_());
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(m_130281_()), m_130242_());
    }
}
