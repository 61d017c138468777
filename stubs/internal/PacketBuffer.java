// Stand-in for media3's ParsableByteArray: bytes read from position up to limit.
package internal;

public final class PacketBuffer {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * Unchecked here; media3 rejects a position below 0 or above limit.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readInt() {
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
