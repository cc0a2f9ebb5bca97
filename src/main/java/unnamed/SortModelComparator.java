package unnamed;

import java.util.Comparator;

public class SortModelComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compare((SortModel) o1, (SortModel) o2);
	}

	/**
	 * "@" sorts before everything and "#" after everything. All other values use plain string
	 * order, for example "@" < "A" < "B" < "#".
	 */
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
