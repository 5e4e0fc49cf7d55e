package com.brimetro.musicbee.ui.search;

import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base holder for search rows. Subclasses bind an ISearchResult together with the keywords that
 * were typed.
 */
public abstract class BaseSearchViewHolder extends BaseViewHolder {

    public BaseSearchViewHolder(View view) {
        super(view);
    }

    abstract void onBindView(ISearchResult searchResult, String keyWords);

    /**
     * The keyword is split on whitespace, and each part is quoted as a literal pattern and matched
     * case-insensitively by lowercasing both sides. Only the first hit of each part is colored.
     * Example: text "Hello World" with keyword "wor o" colors 6–9 and 4–5. If a part throws
     * inside the try, spans set by earlier parts stay.
     */
    protected CharSequence matcherSearchText( final String text, final String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return text;
        }
        String[] split = keyword.split("\\s+");
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        try {
            for (int i = 0; i < split.length; i++) {
                if (split[i].isEmpty()) {
                    continue;
                }
                Pattern pattern = Pattern.compile(Pattern.quote(split[i].toLowerCase()));
                Matcher matcher = pattern.matcher(style.toString().toLowerCase());
                if (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    style.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.color_459cfc, null)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return style;
    }

}
