package unnamed;

/**
 * Search helper in which a Hangul initial consonant in the query matches whole syllables in the
 * text.
 */
public final class HangulMatcher {
	private final static char CONSONANTS[] = { 'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ',
			'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ',
			'ㅍ', 'ㅎ' };

	// Finds input in source, where an initial consonant in input also
	// matches any Hangul syllable that starts with it
	public static boolean matchesChosung(String source, String input) {
		// Empty input always matches, since the loop never advances matches beyond 0.
		if (source == null || input == null || input.length() > source.length())
			return false;

		int srcPos = 0;
		int matches = 0;

		// A match must be contiguous. After a partial match, a mismatch restarts the search one
		// character after where that match began, so "ab" is found in "aab".
		while (srcPos < source.length() && matches < input.length()) {
			if (isHangul(source.charAt(srcPos))
					&& isConsonant(input.charAt(matches))) {
				char searchStr = input.charAt(matches);
				// each initial consonant spans 588 syllables from U+AC00
				int begin = (source.charAt(srcPos) - 0xAC00) / 588;
				if (searchStr == CONSONANTS[begin]) {
					srcPos++;
					matches++;
				} else if (matches > 0) {
					srcPos = srcPos - matches + 1;
					matches = 0;
				} else {
					srcPos++;
				}
			} else if (input.charAt(matches) == source.charAt(srcPos)) {
				srcPos++;
				matches++;
			} else if (matches > 0) {
				srcPos = srcPos - matches + 1;
				matches = 0;
			} else {
				srcPos++;
			}
		}

		if (matches == input.length()) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isConsonant(char ch) {
		boolean isConsonant = false;
		for (char consonant : CONSONANTS) {
			if (ch == consonant) {
				isConsonant = true;
				break;
			}
		}
		return isConsonant;
	}

	private static boolean isHangul(char ch) {
		// The 11,172 precomposed syllables, which is 19 initial consonants times 588.
		return (ch >= 0xAC00 && ch <= 0xD7A3);
	}
}
