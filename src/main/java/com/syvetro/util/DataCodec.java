/*
 * Converts between int arrays and Integer lists, element by element in the same order.
 */
package com.syvetro.util;

import java.util.ArrayList;
import java.util.List;

public final class DataCodec {

	public static int[] toIntArray(List<Integer> values) {
		int[] array = new int[values.size()];
		for (int i = 0; i < array.length; i++) {
			// Unboxing here throws NullPointerException on a null element.
			array[i] = values.get(i);
		}
		return array;
	}

	public static ArrayList<Integer> toIntList(int[] values) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int value : values) {
			list.add(value);
		}
		return list;
	}
}
