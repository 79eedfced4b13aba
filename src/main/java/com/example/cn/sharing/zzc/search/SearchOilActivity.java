/*
 * Asks for a keyword and returns it to the caller. The search button and the keyboard's search
 * action both go through searchEnd, which sends result code 1001 with the trimmed text. The back
 * button finishes without setting a result.
 */
package com.example.cn.sharing.zzc.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;

/**
 * Keyword search of the gas / car-wash shop list: answers result 1001 with "keyword"; an empty
 * keyword clears the list's search.
 */
public class SearchOilActivity extends CommonBaseActivity {

    private EditText mSearchEdit;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_search_oil;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
    }

    @Override
    protected void commonInitView(View view) {
        mSearchEdit = findViewById(R.id.search_edit);
        findViewById(R.id.ll_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEnd();
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEnd();
                    return true;
                }
                return false;
            }
        });
    }

    private void searchEnd() {
        Intent intent = new Intent();
        // The text is trimmed, so text made only of spaces comes back as an empty keyword.
        intent.putExtra("keyword", mSearchEdit.getText().toString().trim());
        // The caller must check for 1001 in onActivityResult; the Intent always carries "keyword",
        // which may be empty.
        setResult(1001, intent);
        finish();
    }

    @Override
    protected void commonFunction() {
    }

    @Override
    protected void commonDelayFunction() {
    }
}
