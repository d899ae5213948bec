/*
 * Reads and writes a Parcel as a run of keyed blocks, each starting with an int total size and an
 * int key. seekKey walks the blocks between startPosition and endPosition by jumping from one size
 * to the next, and beginBlock writes headers and back-fills the previous block's size. indent
 * creates a child cursor limited to the body of the block just found, and it shares the same three
 * IntCells.
 */
package app.parcel2;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.IntCell;
import text.StringUtils;

public final class ParcelBlockCursor extends ParcelCursor {

    public final int startPosition;
    public final int endPosition;
    public final String indentPrefix;
    public final Parcel parcel;

    /**
     * Offset of the next unread block header; after a seek it points just past the block found.
     */
    public int readPosition;
    /**
     * Maps each key to the offset of its header, so its size slot can be back-filled later.
     */
    public final SparseIntArray blockPositions = new SparseIntArray();
    /**
     * Key of the block being written; -1 means no block has been started yet.
     */
    public int currentKey = -1;
    /**
     * Key of the last header read; -1 before any read.
     */
    public int currentValue = -1;

    public ParcelBlockCursor(Parcel parcel) {
        this(parcel, parcel.dataPosition(),parcel.dataSize(),"",
                new IntCell(0),
                new IntCell(0),
                new IntCell(0)
        );
    }

    public ParcelBlockCursor(Parcel parcel, int start, int end, String indent, IntCell intCellA2, IntCell intCellA3, IntCell intCellA4) {
        super(intCellA2, intCellA3, intCellA4);
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        readPosition = start;
        indentPrefix = indent;
    }

    @Override
    public final ParcelBlockCursor indent() {

        int dataPos = parcel.dataPosition();
        // A child cursor spans from the current parcel position up to the end of the block just
        // read. If nothing has been read yet, it spans up to the parent's end.
        int nextEndPosition = readPosition == startPosition ? endPosition : readPosition;
        String nextPrefix = StringUtils.buildIndent(new StringBuilder(), indentPrefix, "  ");
        return new ParcelBlockCursor(
                parcel,
                dataPos,
                nextEndPosition,
                nextPrefix,
                cellA,
                cellB,
                cellC
        );
    }

    @Override
    public final boolean seekKey(int key) {
        while (true) {
            int currentPosition = readPosition;
            if (currentPosition >= endPosition)
                return currentValue == key;

            if (currentValue == key)
                return true;

            // Keys are compared as decimal strings, so scanning stops once the current key sorts
            // after the wanted one. For example, a current key of 12 with a wanted key of 3
            // continues, because "12" sorts before "3".
            if (String.valueOf(currentValue).compareTo(String.valueOf(key)) > 0)
                return false;

            int blockPosition = readPosition;

            parcel.setDataPosition(blockPosition);

            // each block starts with its total size followed by its key
            int totalSize = parcel.readInt();

            int newKey = parcel.readInt();
            int position = readPosition;
            currentValue = newKey;
            // The size is counted from the start of the header, so adding it lands exactly on the
            // next header.
            readPosition = position  + totalSize;
        }
    }

    @Override
    public final void beginBlock(int key) {
        // Back-fills the previous block's size with the distance from its header to the current
        // position. A block starting at 0 with 12 bytes of body gets 8 + 12 = 20. The last block's
        // slot stays 0 until another block begins.
        if (currentKey >= 0) {
            int prevBlockPos = blockPositions.get(currentKey);
            int currentBlockPos = parcel.dataPosition();
            parcel.setDataPosition(prevBlockPos);
            parcel.writeInt(currentBlockPos - prevBlockPos);
            parcel.setDataPosition(currentBlockPos);
        }
        currentKey = key;
        blockPositions.put(key, parcel.dataPosition());
        // Placeholder for the size, overwritten when the next block begins.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
