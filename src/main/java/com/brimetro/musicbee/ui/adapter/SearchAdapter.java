/*
 * Renders search results as either user rows or tag rows and highlights the current search
 * keywords in names, briefs and tag titles. convert picks the row kind by view type and fills it
 * from the SearchResult. Both kinds pass their text through matcherSearchText, which reads the
 * keyword stored by setKeyWord at bind time. Follow clicks on user rows are reported to the
 * FollowListener given at construction, together with the row position.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.SearchResult;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchResult, BaseViewHolder> {

    private RequestOptions mOptions;
    private String keyWord;
    private FollowListener listener;

    /**
     * Starts with no data. SearchResult.USER is a user row and SearchResult.TAG a tag row. Each
     * SearchResult must report one of these types.
     */
    public SearchAdapter(FollowListener listener) {
        super(null);
        addItemType(SearchResult.USER, R.layout.item_follow_user_layout);
        addItemType(SearchResult.TAG, R.layout.item_search_tag);
        mOptions = new RequestOptions().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item) {
        switch (helper.getItemViewType()) {
            case SearchResult.USER:
                AvatarImageTagView userAvatar = helper.getView(R.id.user_avatar_tag);
                userAvatar.loadPic(item.getHeaderUrlLink());
                // The verification type chooses the avatar badge: 2 is enterprise, 3 is
                // individual, 0 or 1 is personal, and any other value falls to setCurrTag(0).
                if (item.getIdentityVerifyType() == 2) {
                    userAvatar.setCurrTagEnterprise();
                } else if (item.getIdentityVerifyType() == 3) {
                    userAvatar.setCurrTagIndividual();
                } else if (item.getIdentityVerifyType() == 0 || item.getIdentityVerifyType() == 1) {
                    userAvatar.setCurrTagPersonal();
                } else {
                    userAvatar.setCurrTag(0);
                }

                String headerName = item.getNickName();
                // A follow remark is appended in full-width parentheses only for followed users,
                // so nickname "neo" with remark "drums" shows as "neo（drums）", and keyword
                // highlighting covers the remark too.
                if (item.isFollow() && !TextUtils.isEmpty(item.getFollowingRemark())) {
                    headerName = headerName + "（" + item.getFollowingRemark() + "）";
                }
                helper.setText(R.id.user_name, matcherSearchText(R.color.color_459cfc, headerName, getKeyWord()));
                // The count is first inserted into the localized pattern, then formatQuantity
                // receives both the formatted string and the raw count.
                String fansNumberFormat = MessageFormat.format(mContext.getString(R.string.string_fans_number), item.getFansCount());
                String fansNumberText = NumberFormatUtil.INSTANCE.formatQuantity(mContext, fansNumberFormat, item.getFansCount());
                helper.setText(R.id.user_fans_number, fansNumberText);

                String workNumberFormat = MessageFormat.format(mContext.getString(R.string.string_work_number), item.getPostsCount());
                String workNumberText = NumberFormatUtil.INSTANCE.formatQuantity(mContext, workNumberFormat, item.getPostsCount());
                helper.setText(R.id.user_product_number, workNumberText);

                TextView accountText = helper.getView(R.id.user_account);
                // Visibility is set in both branches because rows are recycled and a previous bind
                // may have hidden or shown the line.
                if (TextUtils.isEmpty(item.getBrief())) {
                    accountText.setVisibility(View.GONE);
                } else {
                    accountText.setVisibility(View.VISIBLE);
                    accountText.setText(matcherSearchText(R.color.color_459cfc,item.getBrief(), getKeyWord()));
                }
                Button followBtn = helper.getView(R.id.follow_button);

                // The user's own account gets no button. Otherwise each branch resets visibility,
                // enabled state, text and background, so a recycled row carries nothing over from
                // its last bind.
                if (Session.isOwnerUser(item.getAuthor())) {
                    followBtn.setVisibility(View.GONE);
                } else {
                    if (!item.isFollow()) {
                        followBtn.setVisibility(View.VISIBLE);
                        followBtn.setEnabled(true);
                        followBtn.setText("");
                        followBtn.setOnClickListener(v -> {
                            if (listener != null) {
                                // The layout position is read when the click happens, not at bind
                                // time, so it stays correct after rows move.
                                listener.onFollowUserClick(item, helper.getLayoutPosition());
                            }
                        });
                        followBtn.setBackgroundResource(R.drawable.search_add_user_follow);
                    } else {
                        followBtn.setVisibility(View.VISIBLE);
                        followBtn.setEnabled(false);
                        followBtn.setText(R.string.home_title_followed);
                        followBtn.setBackground(null);
                    }
                }
                break;
            case SearchResult.TAG:
                helper.setText(R.id.tag_description, matcherSearchText(R.color.color_459cfc,item.getBrief(), getKeyWord()));
                // setGone here takes a visibility flag, so the description shows only when the
                // brief is non-empty.
                helper.setGone(R.id.tag_description, !TextUtils.isEmpty(item.getBrief()));
                helper.setText(R.id.tag_name, matcherSearchText(R.color.color_459cfc, item.getTag(), getKeyWord()));
                // The count is abbreviated first and then placed into the tag description format.
                String tagNum = NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, item.getCount());
                tagNum = String.format(mContext.getString(R.string.search_tag_description), tagNum);
                helper.setText(R.id.tag_count, tagNum);
                break;
        }
    }

    public String getKeyWord() {
        return keyWord;
    }


    /**
     * convert reads the keyword on every bind, so a change affects only rows bound afterwards
     * unless the list is refreshed.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Returns text untouched when the keyword or the text is empty or null. Otherwise it returns a
     * builder with the same text and a colored span over every case-insensitive literal match of
     * each space-separated keyword; for example, keyword "ab Cd" on "Abcd xCD" colors 0–2, then
     * 2–4 and 6–8.
     */
    private CharSequence matcherSearchText(int resId, String text, String keyWord) {
        if(TextUtils.isEmpty(keyWord)||TextUtils.isEmpty(text)){
            return text;
        }
        // 以空格切割关键字
        String[] keywords = keyWord.split("\\s+");
        // 根据text创建一个可操作的builder
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        try {
            // 遍历关键字，去找到他们的下标记录到builder
            for (int i = 0; i < keywords.length; i++) {
                // A keyword with leading whitespace splits into an empty first element, which
                // would match at every index, so it is skipped.
                if (keywords[i].isEmpty()) {
                    continue;
                }
                // 创建正则表达式
                Pattern p = Pattern.compile(Pattern.quote(keywords[i].toLowerCase()));
                // The keyword was quoted, so characters like . or * match literally. Both sides
                // are lowercased for case-insensitive matching, and the match indices are then
                // applied to the builder.
                final String strText = builder.toString().toLowerCase();
                // 设置正则的范围，去匹配
                Matcher m = p.matcher(strText);
                while (m.find()) {
                    final int start = m.start();
                    final int end = m.end();
                    builder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(mContext.getResources(), resId,null)), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }catch (Exception e){
            // Any failure is printed, and the builder is returned with whatever spans were already
            // set.
            e.printStackTrace();
        }
       return builder;
    }
}
