/*
 * Makes parts of a TextView's text clickable by matching a regex and wrapping each accepted match
 * in a NoLineClickableSpan whose URL is built from a scheme and the match. setURLClickEvent sets
 * this up for text between two '#' signs and takes the target from the view's tag. The addLinks
 * overloads run the pattern over a Spannable, consult a match filter and a transform filter, and
 * call makeUrl to put the scheme on the result. addLinks sets LinkMovementMethod once links are
 * added. stripUnderlines swaps existing URLSpans for NoLineClickableSpan, either at once or after
 * the next layout.
 */
package com.brimetro.musicbee.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextUtils {

    public static void setURLClickEvent(TextView textView, View v, int color) {
        String string_ = textView.getText().toString();
        // Text with none of these markers gets no movement method and no links, so plain text does
        // not take link touch handling.
        if (!(string_.contains("http://") || string_.contains("https://") || string_.contains("ftp://") || string_.contains("pixbe") || string_.contains("#"))) {
            textView.setMovementMethod(null);
            return;
        } else
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        // A zero auto-link mask keeps the view from running its own linkify over the text when it
        // is set again.
        textView.setAutoLinkMask(0);
        textView.setLinksClickable(true);
        //这里定义的是正则表达式匹配的是#2017 or #八卦#
        final Pattern pattern = Pattern.compile("\\#.*?\\#");
        final String scheme = "pixbe://homePage.main";
        final String accountKeyName = "account";
        String tagData = getTagData(textView);
        final String reactUrl = String.format("%s/?%s=", scheme, accountKeyName);

        addLinks(textView, pattern, reactUrl, (s, start, end) -> {
            if(TextUtils.isEmpty(tagData)) {
                return false;
            }
            if (start == 0) {
                return true;
            }else {
                return false;
            }
        }, (match, url) -> tagData);
    }


    /**
     * Returns the tag's string form, or "" when the view has no tag, which turns linking off in
     * setURLClickEvent.
     */
    private static String getTagData(TextView textView) {
        String tagData = "";
        try {
            Object tag = textView.getTag();
            if (tag!=null) {
                tagData = tag.toString();
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
        return tagData;
    }


    /**
     * 转换文本为链接
     */
    public static final void addLinks(TextView textView, Pattern pattern, String scheme, Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        addLinks(textView, pattern, scheme, null, matchFilter, transformFilter);
    }

    /**
     * 转换文本为链接
     */
    public static void addLinks(TextView textView, Pattern pattern, String scheme, String[] schemes, Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        // Works on a SpannableString of the current text and puts it back only if at least one
        // link was added, so otherwise the view is left untouched.
        SpannableString spannableString = SpannableString.valueOf(textView.getText());
        if (LinkTextUtils.addLinks(spannableString, pattern, scheme, schemes, matchFilter, transformFilter)) {
            textView.setText(spannableString);
            addLinkMovementMethod(textView);
        }
    }

    /**
     * 转换文本为链接Spannable
     */
    public static final boolean addLinks(Spannable spannable, Pattern pattern, String scheme, String[] schemes, Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        // Every scheme is lowercased once into schemesCopy, with the primary scheme first; null
        // entries become "", which matches any URL in makeUrl.
        boolean hasLinks = false;
        if (scheme == null) scheme = "";
        if (schemes == null || schemes.length < 1) schemes = new String[]{};
        String[] schemesCopy = new String[schemes.length + 1];
        schemesCopy[0] = scheme.toLowerCase(Locale.ROOT);
        for (int index = 0; index < schemes.length; index++) {
            String schemeItem = schemes[index];
            schemesCopy[index + 1] = (schemeItem == null) ? "" : schemeItem.toLowerCase(Locale.ROOT);
        }
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            boolean allowed = true;
            if (matchFilter != null) {
                // The filter sees the whole spannable and the match bounds, so it can accept or
                // reject by position, as setURLClickEvent does.
                allowed = matchFilter.acceptMatch(spannable, start, end);
            }
            if (allowed) {
                String url = makeUrl(m.group(0), schemesCopy, m, transformFilter);
                spannable.setSpan(new NoLineClickableSpan(url), start, end, Spannable.SPAN_POINT_MARK);
                hasLinks = true;
            }
        }
        return hasLinks;
    }

    /**
     * 添加链接
     */
    private static final String makeUrl(String url, String[] schemes, Matcher matcher, Linkify.TransformFilter filter) {
        // The transform runs before the scheme check, so the prefix test applies to the
        // transformed string.
        if (filter != null) {
            url = filter.transformUrl(matcher, url);
        }
        boolean hasPrefix = false;
        for (int index = 0; index < schemes.length; index++) {
            if (url.regionMatches(true, 0, schemes[index], 0, schemes[index].length())) {
                hasPrefix = true;
                if (!url.regionMatches(false, 0, schemes[index], 0, schemes[index].length())) {
                    url = schemes[index] + url.substring(schemes[index].length());
                }
                break;
            }
        }
        // With no known prefix, the primary scheme is prepended; the array from addLinks always
        // holds at least that one entry.
        if (!hasPrefix && schemes.length > 0) {
            url = schemes[0] + url;
        }
        return url;
    }

    /**
     * 添加链接点击事件
     */
    private static void addLinkMovementMethod(TextView textView) {
        MovementMethod method = textView.getMovementMethod();
        // Replaces any other movement method, but only while linksClickable is on, since
        // LinkMovementMethod is what dispatches touches to the spans.
        if ((method == null || !(method instanceof LinkMovementMethod)) && textView.getLinksClickable()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 默认UrlSpan点击后带下划线，使用这个方法去掉下划线
     */
    public static void stripUnderlines(TextView textView) {
        if (textView == null) {
            return;
        }
        // Text that is not Spannable holds no spans and is left as it is.
        if (textView.getText() instanceof Spannable) {
            Spannable s = (Spannable) textView.getText();
            for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                // The replacement span gets flags 0 rather than the old span's flags.
                s.setSpan(new NoLineClickableSpan(span.getURL()), start, end,0);
            }
            textView.setText(s);
        }
    }

    /**
     * Strips the underlines at the view's next layout, once, so a recycled view does not pile up
     * layout listeners.
     */
    public static void stripUnderlinesOnNextLayout(TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before doing the work makes each registration run exactly
                // once.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                stripUnderlines(textView);
            }
        });
    }
}
