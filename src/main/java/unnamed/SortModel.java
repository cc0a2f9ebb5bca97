/*
 * Plain holder pairing a display name with the sort-letter string used to group and order it in
 * the list.
 */
package unnamed;

public class SortModel {

	private String name; // 显示的数据

	private String sortLetters; // 显示首字母

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
