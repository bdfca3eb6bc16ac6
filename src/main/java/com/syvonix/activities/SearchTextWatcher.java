/*
 * Filters the search results as the user types: onTextChanged hands the whole current text to
 * Search.filter after every edit, including deletions, and the before and after callbacks do
 * nothing.
 */
package com.syvonix.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the search results each time the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final Search search;

    SearchTextWatcher(Search _search){
        search = _search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        search.filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
