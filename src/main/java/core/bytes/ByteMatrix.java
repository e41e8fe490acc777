/*
 * Stores a width-by-height grid of bytes row by row, so data[y][x] holds the cell at column x and
 * row y, and toString draws the grid as text.
 */
package core.bytes;

public final class ByteMatrix {
    public final byte[][] data;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        byte[][] bytes = new byte[height][width];
        this.data = bytes;
        this.width = width;
        this.height = height;
    }

    public final byte getValue(int x, int y) {
        return this.data[y][x];
    }

    /**
     * The int is narrowed to a byte, keeping only its low 8 bits: 300 is stored as 44.
     */
    public final void setValue(int x, int y, int value) {
        this.data[y][x] = (byte) value;
    }

    public final void setFlag(int x, int y, boolean value) {
        this.data[y][x] = (byte) (value ? 1 : 0);
    }

    /**
     * Cells of 0 and 1 print as " 0" and " 1", every other value prints as two spaces, and each
     * row ends with a newline.
     */
    public final String toString() {
        StringBuilder result = new StringBuilder(2 * this.width * this.height + 2);
        for (int y = 0; y < this.height; ++y) {
            for (int x = 0; x < this.width; ++x) {
                switch (this.data[y][x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
