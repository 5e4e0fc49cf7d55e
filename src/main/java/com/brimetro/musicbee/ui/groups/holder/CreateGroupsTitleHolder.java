/*
 * Builds the title row for a group search. The keyword, or an empty string when it is null or
 * empty, is put into a string resource template. Its first occurrence in the result is tinted with
 * the mention colour. If the keyword is not found, the plain template text is set on the category
 * view instead.
 */
package com.brimetro.musicbee.ui.groups.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.groups.item.CreateGroupsTitleItem;

/**
 * 搜索 标题项Holder
 *
 */
public class CreateGroupsTitleHolder extends BaseViewHolder {
    private Context mContext;

    public CreateGroupsTitleHolder(View view) {
        super(view);
        mContext = view.getContext();
    }

    public void bindView(MultiItemEntity item) {
        CreateGroupsTitleItem titleItem = (CreateGroupsTitleItem) item;
        String keyword;
        String originString;
        //关键字
        keyword = TextUtils.isEmpty(titleItem.getKeyword()) ? "" : titleItem.getKeyword();

        originString = mContext.getString(R.string.interest_groups_about_search, keyword);
        // indexOf returns the first match, which could lie in the template text itself. For an
        // empty keyword it returns 0, so the span covers no characters.
        final int start = originString.indexOf(keyword);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originString);
        if (start != -1) {
            final int authorEnd = start + keyword.length();
            // This UnderlineSpan subclass recolours the keyword but turns the underline off, so
            // the text is tinted only.
            spannableStringBuilder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                    ds.setUnderlineText(false);
                }
            }, start, authorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(R.id.category_text, spannableStringBuilder);
        } else {
            setText(R.id.category_text, originString);
        }
    }


}
