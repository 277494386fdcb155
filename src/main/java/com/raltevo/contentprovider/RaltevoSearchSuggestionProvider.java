package com.raltevo.contentprovider;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Holds the recent search queries (SearchableActivity saves them) and offers them as suggestions.
 */
public class RaltevoSearchSuggestionProvider extends SearchRecentSuggestionsProvider {
	public static final String AUTHORITY = "com.raltevo.contentprovider.RaltevoSearchSuggestionProvider";
	public static final int MODE = DATABASE_MODE_QUERIES;

	public RaltevoSearchSuggestionProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
