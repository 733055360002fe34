package com.aggregate.searchlibrary.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Stand-in for the aggregate search library's search screen: it answers the SEARCH intent with a
 * search field; a submitted query is passed to the registered api's onFinishSearch, and leaving the
 * screen (it finishes, or Back) to its onExitSearch.
 */
public class SearchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText field = new EditText(this);
        field.setSingleLine();
        field.setHint("Search");
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((view, actionId, event) -> {
            AggregateSearch.getInstance().getSearchApi().onFinishSearch(view.getText().toString());
            return true;
        });
        setContentView(field);
    }

    @Override
    public void finish() {
        AggregateSearch.getInstance().getSearchApi().onExitSearch();
        super.finish();
    }
}
