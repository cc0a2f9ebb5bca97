/*
 * Orders models by sort letters, placing "@" first and "#" last and comparing all other letters as
 * strings; equal letters compare as 0.
 */
package unnamed;

import java.util.Comparator;

public class SortModelComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel mo1, SortModel mo2) {
		if (mo1.getSortLetters().equals(mo2.getSortLetters())) {
			return 0;
		} else if (mo1.getSortLetters().equals("@")
				|| mo2.getSortLetters().equals("#")) {
			return -1;
		} else if (mo1.getSortLetters().equals("#")
				|| mo2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return mo1.getSortLetters().compareTo(mo2.getSortLetters());
		}
	}

}
