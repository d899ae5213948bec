/*
 * Holds an immutable table of 30 grid specifications. Each has an index, four size figures and
 * span data, from which the constructor computes a total once. SPECS lists them by index from 1 to
 * 30, and toString returns the index alone.
 */
package app.grid;

import androidx.appcompat.app.i_2;
import androidx.recyclerview.widget.j0_2;

public final class GridSpec {
	public final int size;
	public final int index;
	public final int gap;
	public final int margin;
	public final int inset;
	public final int total;
	public final i_2 spanInfo;

	/**
	 * spanInfo is assigned before getTotal runs because getTotal reads that field; computing total
	 * earlier would throw NullPointerException.
	 */
	public GridSpec(int index, int size, int gap, int margin, int inset, i_2 spanInfo) {
		this.index = index;
		this.size = size;
		this.gap = gap;
		this.margin = margin;
		this.inset = inset;
		this.spanInfo = spanInfo;
		this.total = getTotal();
	}

	@Override
	public final String toString() {
		return String.valueOf(index);
	}

	// Sum over all entries of count * (shared size + entry size)
	private int getTotal() {
		// The value read into startIndex is the same for every entry, and each entry adds its
		// product, so an empty array gives 0. The array must hold j0_2 items, or the cast throws
		// ClassCastException.
		int count = 0;
		for (j0_2 item : (j0_2[])spanInfo.k) {
			int startIndex = spanInfo.j;
			count += item.b * (startIndex + item.c);
		}
		return count;
	}

	public static final GridSpec[] SPECS;

	static {
		// This is the only span data set through fields instead of a constructor, and it holds two
		// items, so its total sums two products.
		i_2 twoBlockInfo = new i_2();
		twoBlockInfo.j = 62;
		twoBlockInfo.k = new j0_2[] {new j0_2(8, 156, 1), new j0_2(2, 155, 1)};
		// In entries 1 to 24, size equals gap and margin equals inset; entries 25 to 30 give
		// different values for each pair.
		SPECS = new GridSpec[] {
            new GridSpec(1, 10, 10, 8, 8, new i_2(5, new j0_2(1, 3, 1))),
            new GridSpec(2, 12, 12, 10, 10, new i_2(7, new j0_2(1, 5, 1))),
            new GridSpec(3, 14, 14, 12, 12, new i_2(10, new j0_2(1, 8, 1))),
            new GridSpec(4, 16, 16, 14, 14, new i_2(12, new j0_2(1, 12, 1))),
			new GridSpec(5, 18, 18, 16, 16, new i_2(14, new j0_2(1, 18, 1))),
			new GridSpec(6, 20, 20, 18, 18, new i_2(18, new j0_2(1, 22, 1))),
			new GridSpec(7, 22, 22, 20, 20, new i_2(20, new j0_2(1, 30, 1))),
			new GridSpec(8, 24, 24, 22, 22, new i_2(24, new j0_2(1, 36, 1))),
			new GridSpec(9, 26, 26, 24, 24, new i_2(28, new j0_2(1, 44, 1))),
			new GridSpec(10, 32, 32, 14, 14, new i_2(36, new j0_2(1, 62, 1))),
			new GridSpec(11, 36, 36, 16, 16, new i_2(42, new j0_2(1, 86, 1))),
			new GridSpec(12, 40, 40, 18, 18, new i_2(48, new j0_2(1, 114, 1))),
			new GridSpec(13, 44, 44, 20, 20, new i_2(56, new j0_2(1, 144, 1))),
			new GridSpec(14, 48, 48, 22, 22, new i_2(68, new j0_2(1, 174, 1))),
			new GridSpec(15, 52, 52, 24, 24, new i_2(42, new j0_2(2, 102, 1))),
			new GridSpec(16, 64, 64, 14, 14, new i_2(56, new j0_2(2, 140, 1))),
			new GridSpec(17, 72, 72, 16, 16, new i_2(36, new j0_2(4, 92, 1))),
			new GridSpec(18, 80, 80, 18, 18, new i_2(48, new j0_2(4, 114, 1))),
			new GridSpec(19, 88, 88, 20, 20, new i_2(56, new j0_2(4, 144, 1))),
			new GridSpec(20, 96, 96, 22, 22, new i_2(68, new j0_2(4, 174, 1))),
			new GridSpec(21, 104, 104, 24, 24, new i_2(56, new j0_2(6, 136, 1))),
			new GridSpec(22, 120, 120, 18, 18, new i_2(68, new j0_2(6, 175, 1))),
			new GridSpec(23, 132, 132, 20, 20, new i_2(62, new j0_2(8, 163, 1))),
            new GridSpec(24, 144, 144, 22, 22, twoBlockInfo),

			new GridSpec(25, 8, 18, 6, 16, new i_2(7, new j0_2(1, 5, 1))),
			new GridSpec(26, 8, 32, 6, 14, new i_2(11, new j0_2(1, 10, 1))),
			new GridSpec(27, 12, 26, 10, 24, new i_2(14, new j0_2(1, 16, 1))),
			new GridSpec(28, 12, 36, 10, 16, new i_2(18, new j0_2(1, 22, 1))),
			new GridSpec(29, 16, 36, 14, 16, new i_2(24, new j0_2(1, 32, 1))),
			new GridSpec(30, 16, 48, 14, 22, new i_2(28, new j0_2(1, 49, 1)))
        };
    }
}
