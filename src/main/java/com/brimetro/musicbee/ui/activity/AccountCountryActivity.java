/*
 * Shows a country and region picker built from a bundled JSON file, chosen by whether the device
 * language is Chinese. initData parses the entries, turns each into a FirstLetterBean with a
 * display name and an index letter, sorts them, and shows them under letter headers. Typing or
 * pressing search filters by substring or first-letter spelling, and emptying the box restores the
 * full list. Tapping an entry returns its phone code and country code to the caller as RESULT_OK
 * extras and closes the screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.AccountCountry;
import com.brimetro.musicbee.model.bean.FirstLetterBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.AccountCountryItemAdapter;
import com.brimetro.musicbee.utils.PinYinComparator;
import com.brimetro.musicbee.utils.PinYinUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.TitleItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountCountryActivity extends BaseActivity {
    /**
     * Full sorted list: filterData searches it, and an empty search box restores it.
     */
    private List<FirstLetterBean> mDateList;
    /**
     * Raw parsed entries, kept so filterData can rebuild the full list when given empty text.
     */
    private List<AccountCountry> accountCountries;
    private AccountCountryItemAdapter mAdapter;

    @BindView(R.id.rv_country)
    RecyclerView mRvCountry;

    @BindView(R.id.search_input)
    TextInputEditText mTveSearch;

    @BindView(R.id.search_cancel)
    ImageButton mBtnCancel;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private static final String CHINESE_JSON_DATA = "chineseCountry.json";
    private static final String ENGLISH_JSON_DATA = "englishCountry.json";

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            mToolbar.setNavigationIcon(R.drawable.back_icon);
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            toolbarTitle.setText(getString(R.string.string_location_check));
            mToolbar.setNavigationOnClickListener(view -> finish());
            String json;
            // The asset follows the device language: Chinese picks the Chinese-named file, and any
            // other language picks the English one.
            json = PixgramUtils.openJsonFile(PixgramUtils.isChinaLanguage()?CHINESE_JSON_DATA:ENGLISH_JSON_DATA,
                    AccountCountryActivity.this);

            accountCountries = new Gson().fromJson(json,
                    new TypeToken<List<AccountCountry>>() {
                    }.getType());
            mDateList = filledData(accountCountries);

            // 根据a-z进行排序源数据
            Collections.sort(mDateList, new PinYinComparator());

            mAdapter = new AccountCountryItemAdapter();
            // Extras returned to the caller: result_code holds the phone code and result_country
            // holds the country code.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                FirstLetterBean item = (FirstLetterBean) adapter.getItem(position);
                String code = item.getPhoneCode();
                String nameCode = item.getCountryCode();
                Intent intent = new Intent();
                intent.putExtra("result_code", code);
                intent.putExtra("result_country", nameCode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            });
            mAdapter.setNewData(mDateList);
            mRvCountry.setLayoutManager(new LinearLayoutManager(this));
            // The header decoration reads mDateList; filterData removes it when a search finds
            // nothing, and afterTextChanged adds it back when the box is emptied.
            mRvCountry.addItemDecoration(new TitleItemDecoration(this, mDateList));
            mRvCountry.setAdapter(mAdapter);
            mTveSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                // Filters on the search action or IME_NULL (Enter from a hardware keyboard);
                // returning false lets default handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    String str = mTveSearch.getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        filterData(str);
                    }
                }
                return false;
            });
            mTveSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable edit) {
                    // Emptying the box restores the full list; the decoration is added only when
                    // none is attached, so headers are not drawn twice.
                    if (edit.length() == 0) {
                        mAdapter.setNewData(mDateList);
                        if (mRvCountry.getItemDecorationCount() == 0) {
                            mRvCountry.addItemDecoration(new TitleItemDecoration(AccountCountryActivity.this, mDateList));
                        }
                    } else if (!TextUtils.isEmpty(edit.toString())) {
                        filterData(edit.toString());
                    }
                }
            });
        } catch (IOException | NullPointerException ignored) {
        }
    }

    /**
     * Bound to the cancel button; setting empty text fires afterTextChanged, which restores the
     * full list.
     */
    void oncClick(View view) {
        if (view.getId() == R.id.search_cancel) {
            mTveSearch.setText("");
        }
    }

    /**
     * 将国家地区数据转换为带首字母的列表
     */
    private List<FirstLetterBean> filledData(List<AccountCountry> date) {
        // Converts each name to pinyin and takes its first letter as the index: a name whose
        // pinyin starts with z gets Z, and one whose first character is not A to Z after
        // conversion gets #.
        List<FirstLetterBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            FirstLetterBean sortModel = new FirstLetterBean();
            AccountCountry accountCountry = date.get(i);
            // The display name is built from a format string with the country name, country code
            // and phone code, and the search matches against it.
            sortModel.setName(String.format(getString(R.string.string_account_country), accountCountry.getCountryName(),
                    accountCountry.getCountryCode(),
                    accountCountry.getPhoneCode()));
            sortModel.setPhoneCode(accountCountry.getPhoneCode());
            sortModel.setCountryCode(accountCountry.getCountryCode());
            // 汉字转换成拼音
            String firstLetterS = PinYinUtils.getPingYin(accountCountry.getCountryName()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            String regex = "[A-Z]";
            if (firstLetterS.matches(regex)) {
                sortModel.setLetters(firstLetterS.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * An entry matches if the text occurs in its display name, or if its first-letter spelling
     * starts with the text as returned, lowercased or uppercased. If getFirstSpell returns "ZG…",
     * typing "zg" matches through the lowercased comparison and "ZG" through the uppercased one.
     */
    private void filterData(String filterStr) {
        List<FirstLetterBean> filterDateList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            for (FirstLetterBean sortModel : mDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || PinYinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinYinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinYinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        } else {
            // Empty text rebuilds the whole list from the raw entries instead of reusing
            // mDateList.
            filterDateList.addAll(filledData(accountCountries));
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, new PinYinComparator());
        if (filterDateList.size() > 0) {
            mAdapter.setNewData(filterDateList);
        } else {
            // No match: the header decoration is removed, because its letters describe the full
            // list, and the empty-search view is shown instead.
            View emptyView = getLayoutInflater().inflate(R.layout.empty_user_search, (ViewGroup) mRvCountry.getParent(), false);
            mAdapter.setNewData(filterDateList);
            if (mRvCountry.getItemDecorationCount() > 0) {
                mRvCountry.removeItemDecorationAt(0);
            }
            mAdapter.setEmptyView(emptyView);
        }
        // Forces a full redraw after either branch, whichever list was set.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout for this screen; BaseActivity inflates it before initData runs.
        return R.layout.activity_account_country;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
