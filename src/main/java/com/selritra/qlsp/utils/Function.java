package com.selritra.qlsp.utils;

public class Function {
	/** The 吉凶 words of the bayi table, worst first. */
	static final String[] JX = { "大凶", "凶", "半吉", "吉", "大吉" };

	/**
	 * Score of one 吉凶 word: 5 for 大凶 up to 25 for 大吉, 0 for a word the table does not use.
	 */
	public static int getpf(String jx) {
		for (int i = 0; i < JX.length; i++) {
			if (JX[i].equals(jx)) {
				return (i + 1) * 5;
			}
		}
		return 0;
	}
}
