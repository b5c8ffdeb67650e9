/*
 * Fixed-size grid of bytes stored row by row, so cells[y][x] holds column x of row y, with a text
 * dump for 0/1 grids.
 */
package app.bytes;

public final class ByteMatrix {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        // The cast keeps only the low 8 bits: 257 stores 1 and 255 stores -1.
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag) {
        cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] xs = cells[y];
            for (int x = 0; x < width; x++) {
                byte b = xs[x];
                // Each cell takes two characters; any value other than 0 or 1 prints as blanks.
                builder.append(b == 0 ? " 0" : b == 1 ? " 1" : "  ");
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
