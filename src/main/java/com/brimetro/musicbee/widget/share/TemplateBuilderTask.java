/*
 * Builds a shareable card image and saves it as a JPEG in the external cache. It decodes the
 * template picture named by the ShareContent and paints the template items onto it: nickname,
 * description, QR code, like/reward line, divider lines and avatar. For any type other than 0, it
 * also stacks the group photos on a taller bitmap, adds a logo, and places the template below
 * them. mScaleValue is shared by every drawing step: all template coordinates and font sizes are
 * divided by it. currentHeight is the running vertical offset for stacked photos and must be zero
 * before each drawing pass. The result, or a failure, is reported to the registered
 * TemplateBuilderListener after the background work.
 */
package com.brimetro.musicbee.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.share.ShareCardInfo;
import com.brimetro.musicbee.model.bean.share.ShareContent;
import com.brimetro.musicbee.model.bean.share.TemplateItemInfo;
import com.brimetro.musicbee.utils.BitmapDecodeUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.QrCodeUtils;
import com.brimetro.musicbee.utils.Utils;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

/**
 * Background task that takes no input and no progress values, and yields the saved card's
 * ShareCardInfo, or null on failure.
 */
public class TemplateBuilderTask extends BaseBuilderTask<Void, Void, ShareCardInfo> {

    /**
     * Path segment placed between the fixed prefix and the author in the address encoded into the
     * QR code.
     */
    public static final String SHARE_LINK = "photocomment" + File.separator;
    /**
     * Scale used for the first drawing attempt; template sizes are used as given.
     */
    private static final float DEFAULT_SCALE_VALUE = 1; //by default 1
    private Context mContext;
    private Paint mTextPaint;
    private Paint mBitmapPaint;
    private Paint mLinePaint;
    private Paint mMoneyBgPaint;
    private Paint mMoneyPaint;
    /**
     * Y offset where the next group photo is drawn on the stacked bitmap; it grows by each photo's
     * height, including photos that failed to decode.
     */
    private int currentHeight;
    /**
     * Text size for the money label only; unlike the other font sizes, it is not divided by
     * mScaleValue.
     */
    private float mDefaultFontSize = 20;
    private float mDefaultSmallFontSize;
    private float mDefaultLargeFontSize;
    /**
     * Divisor applied to template coordinates and sizes: 1 normally, 2 on the retry after an
     * OutOfMemoryError.
     */
    private float mScaleValue = DEFAULT_SCALE_VALUE;
    /**
     * Raw pixels, not dp; subtracted twice from the canvas width to get the description's
     * ellipsize limit.
     */
    private int mMarginPadding = 40;
    private float mLogoScale = 0.5f;
    /**
     * Start and end colours of the gradient behind the money label.
     */
    private int mStartColor = 0xffffee8b;
    private int mEndColor = 0xffffd953;
    private int mMoneyTextColor = 0xfff5a623;
    private int mPadding = SizeUtils.dp2px(16);
    private int mTextPadding = SizeUtils.dp2px(5);
    private int mImagePadding = SizeUtils.dp2px(5);
    private int mRightPadding = SizeUtils.dp2px(10);
    /**
     * Height by which the template overlaps the bottom of the photo area; it is subtracted from
     * the combined height and from the template's y position.
     */
    private int mEmptyPadding = SizeUtils.dp2px(26);

    private ShareContent mShareContent;

    private TemplateBuilderListener mListener;

    /**
     * Paints are created once and reused for every item, so callers set size and colour on
     * mTextPaint right before each draw.
     */
    public TemplateBuilderTask(Context cxt, ShareContent item) {
        mContext = cxt;
        mShareContent = item;
        mDefaultSmallFontSize = 25;
        mDefaultLargeFontSize = 30;
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mMoneyBgPaint = new Paint();
        mMoneyBgPaint.setAntiAlias(true);
        mMoneyPaint = new Paint();
        mMoneyPaint.setColor(mMoneyTextColor);
        mMoneyPaint.setAntiAlias(true);
    }

    public void setListener(TemplateBuilderListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onPreExecute();
        }
        System.gc();
    }

    @Override
    protected ShareCardInfo doInBackground(Void... voids) {
        // Resets the scale so each run starts at full size.
        try {
            mScaleValue = DEFAULT_SCALE_VALUE;
            return drawTemplateImage();
        } catch (Throwable e) {
            LogUtils.e("draw bitmap failed " + e.getLocalizedMessage());
            e.printStackTrace();

            // Only an out-of-memory failure gets a second attempt, with decoded dimensions and
            // template coordinates halved. currentHeight is zeroed because the failed pass may
            // already have advanced it. Any other error, or a second failure, returns null, which
            // leads to onFailure.
            if (e instanceof OutOfMemoryError) {
                try {
                    LogUtils.e(e.getLocalizedMessage());
                    mScaleValue = 2;
                    currentHeight = 0;
                    return drawTemplateImage();
                } catch (Throwable ee) {
                    ee.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Returns null when the template bounds cannot be read; otherwise it returns saveTargetUri's
     * result.
     */
    private ShareCardInfo drawTemplateImage() throws Throwable {
        Uri targetUri = Uri.parse(mShareContent.getTempletUrl());
        int[] size = BitmapDecodeUtils.decodeImageBounds(mContext, targetUri);
        if (size == null) {
            return null;
        }
        // Decode target size is the real size divided by the scale; for example, 1080x1920 at
        // scale 2 decodes to 540x960.
        int width = (int) (size[0] / mScaleValue);
        int height = (int) (size[1] / mScaleValue);
        // The copy gives a mutable ARGB_8888 bitmap, because a Canvas can only draw into a mutable
        // bitmap.
        Bitmap originImage = BitmapDecodeUtils.decode(mContext, targetUri, width, height).copy(Bitmap.Config.ARGB_8888, true);
        if (originImage == null) {
            return null;
        }
        int imageWidth = originImage.getWidth();
        Canvas canvas = new Canvas(originImage);
        drawTemplateItem(canvas, imageWidth);
        // Type 0 saves the template alone. Any other type stacks photos above it.
        if (mShareContent.getType() == 0) {
            return saveTargetUri(originImage);
        } else {
            LogUtils.e("draw to templete");
            List<MediaInfo> images = mShareContent.getImageInfos();
            int templateHeight = mShareContent.totalGroupHeight(originImage.getWidth());
            // Combined height = template height + total photo group height − mEmptyPadding. For
            // example, a 1000px template with 1500px of photos and a 26dp pad gives 2500 − pad.
            Bitmap targetBitmap = Bitmap.createBitmap(originImage.getWidth(), originImage.getHeight() + templateHeight - mEmptyPadding, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(targetBitmap);
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    MediaInfo mediaItem = images.get(i);
                    int photoWidth = mediaItem.getPhotoWidth();
                    int photoHeight = mediaItem.getPhotoHeight();
                    LogUtils.e("start decode at " + i);
                    // Each photo is decoded at its middle-size URL and then stretched to the
                    // photoWidth x photoHeight the content reports.
                    Bitmap bitmap = BitmapDecodeUtils.decode(mContext, Uri.parse(mediaItem.getPhotoMiddlelUrl()));
                    LogUtils.e("end decode at " + i);
                    if (bitmap == null) {
                        // A failed decode still advances the offset, so later photos keep their
                        // planned positions and a blank band is left.
                        currentHeight += photoHeight;
                        continue;
                    }
                    Bitmap groupBitmap = BitmapUtils.scaleBitmap(bitmap, photoWidth / (float) bitmap.getWidth(), photoHeight / (float) bitmap.getHeight());
                    canvas.drawBitmap(groupBitmap, 0, currentHeight, mBitmapPaint);
                    currentHeight += photoHeight;
                    // Both the scaled copy and the decoded source are recycled per photo, so only
                    // one photo's pixels are held at a time.
                    if (groupBitmap != null && !groupBitmap.isRecycled()) {
                        groupBitmap.recycle();
                    }

                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                }
            }
            Bitmap logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_logo);
            Bitmap newLogo = BitmapUtils.scaleBitmap(logoBitmap, mLogoScale);
            // The logo is halved by mLogoScale and pinned to the top-right corner, inset by
            // mRightPadding from the right and mImagePadding from the top.
            canvas.drawBitmap(newLogo, originImage.getWidth() - newLogo.getWidth() - mRightPadding, mImagePadding, mBitmapPaint);
            // The template goes below the photos, raised by mEmptyPadding so it overlaps their
            // bottom edge.
            canvas.drawBitmap(originImage, 0, templateHeight - mEmptyPadding, mBitmapPaint);
            if (!logoBitmap.isRecycled()) {
                logoBitmap.recycle();
            }

            if (originImage != null && !originImage.isRecycled()) {
                originImage.recycle();
            }
            return saveTargetUri(targetBitmap);
        }
    }

    /**
     * Applies mScaleValue through BitmapUtils.scaleBitmap before writing. Width and height are
     * read before recycling, because the ShareCardInfo needs them afterwards. Returns null when
     * writing fails.
     */
    private ShareCardInfo saveTargetUri(Bitmap bitmap) {
        Bitmap smallImage = BitmapUtils.scaleBitmap(bitmap, mScaleValue);
        int smallWidth = smallImage.getWidth();
        int smallHeight = smallImage.getHeight();
        File dst = new File(mContext.getExternalCacheDir(), Utils.generateFileName("jpg"));
        // Written at quality 100 under a generated .jpg name in the app's external cache
        // directory.
        boolean result = Utils.saveBitmap2Path(dst.getPath(), smallImage, 100);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (smallImage != null && !smallImage.isRecycled()) {
            smallImage.recycle();
        }
        if (result) {
            return new ShareCardInfo(Uri.fromFile(dst), smallWidth, smallHeight);
        }
        return null;
    }

    /**
     * Dispatches each template item by its itemType string. Unknown types are ignored. Items are
     * drawn in list order, so later items paint over earlier ones.
     */
    private void drawTemplateItem(Canvas canvas, int width) {
        List<TemplateItemInfo> imageInformation = mShareContent.getTemplateInfos();
        for (TemplateItemInfo info : imageInformation) {
            String type = info.getItemType();
            if (TextUtils.equals(type, "nickName")) {
                float size = info.getFontSize();
                // A font size of 0 means unset: nickname falls back to 30, description to 25. Both
                // are then divided by the scale, so 30 becomes 15 on the retry.
                if (size == 0) {
                    size = mDefaultLargeFontSize;
                }
                size = size / mScaleValue;
                mTextPaint.setTextSize(size);
                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_1e1e1e));
                drawText(info, canvas, size, width);
            } else if (TextUtils.equals(type, "description")) {
                float size = info.getFontSize();
                if (size == 0) {
                    size = mDefaultSmallFontSize;
                }
                size = size / mScaleValue;
                mTextPaint.setTextSize(size);
                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_5a5a5a));
                // A description with empty content is skipped, but the paint is still configured.
                if (!TextUtils.isEmpty(info.getContent())) {
                    drawText(info, canvas, size, width);
                }
            } else if (TextUtils.equals(type, "uniqueUri")) {
                drawQrBitmap(info, canvas);
            } else if (TextUtils.equals(type, "moneyIcon")) {
                continue;
            } else if (TextUtils.equals(type, "likeIcon")) {
                drawLikeContent(info, canvas);
            } else if (TextUtils.equals(type, "line")) {
                mLinePaint.setColor(mContext.getResources().getColor(R.color.color_f0f0f0));
                // A horizontal line at the item's y, running from x to x + width, all divided by
                // the scale.
                canvas.drawLine(info.getX() / mScaleValue, info.getY() / mScaleValue, (info.getWidth() + info.getX()) / mScaleValue, info.getY() / mScaleValue, mLinePaint);
            } else if (TextUtils.equals(type, "headerUrl")) {
                // The avatar is centre-cropped to a square, masked to a circle, drawn, and both
                // bitmaps are freed. If it cannot be loaded, the bundled default avatar is drawn
                // instead.
                Bitmap headerBitmap = cropBitmap(Uri.parse(mShareContent.getHeaderUrl()));
                if (headerBitmap != null) {
                    Bitmap resultBitmap = getCircleBitmap(headerBitmap);
                    if (headerBitmap != null) {
                        drawBitmap(info, canvas, resultBitmap);
                    }

                    if (!headerBitmap.isRecycled()) {
                        headerBitmap.recycle();
                    }

                    // The isRecycled guard matters because getCircleBitmap can return the same
                    // object as its input, which was just recycled above.
                    if (resultBitmap != null && !resultBitmap.isRecycled()) {
                        resultBitmap.recycle();
                    }
                } else {
                    Bitmap userIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_avatar);
                    if (userIconBitmap != null) {
                        drawBitmap(info, canvas, userIconBitmap);
                    }

                    if (userIconBitmap != null && !userIconBitmap.isRecycled()) {
                        userIconBitmap.recycle();
                    }
                }
            }
        }
    }

    /**
     * Draws a rounded gradient pill covering the item box, extended left by mTextPadding, with the
     * formatted money string centred inside it.
     */
    private boolean drawMoneyLayout(Canvas canvas, TemplateItemInfo info) {
        float size = info.getFontSize();
        size = size == 0 ? mDefaultSmallFontSize : size;
        size = size / mScaleValue;
        mTextPaint.setTextSize(size);
        mTextPaint.setColor(mContext.getResources().getColor(R.color.color_5a5a5a));
        LinearGradient mLinearGradient = new LinearGradient(info.getX() - mTextPadding, info.getY(), info.getX() + info.getWidth(), info.getY() + info.getHeight(), mStartColor, mEndColor, Shader.TileMode.CLAMP);
        mMoneyBgPaint.setShader(mLinearGradient);
        RectF rectF = new RectF(info.getX() - mTextPadding, info.getY(), info.getX() + info.getWidth(), info.getY() + info.getHeight());
        canvas.drawRoundRect(rectF, mPadding, mPadding, mMoneyBgPaint);

        mMoneyPaint.setTextSize(mDefaultFontSize);
        mMoneyPaint.setTextAlign(Paint.Align.CENTER);
        String text = String.format(mContext.getString(R.string.string_current_money), info.getContent());
        Paint.FontMetrics fontMetrics = mMoneyPaint.getFontMetrics();
        // Vertical centring: the baseline is placed so the span from font top to bottom sits
        // centred on the rect's centre line.
        float baseline = rectF.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(text, rectF.centerX(), baseline, mMoneyPaint);
        return false;
    }

    /**
     * Returns null for null input. It returns the input bitmap itself if building the mask throws
     * an Exception.
     */
    public static Bitmap getCircleBitmap(Bitmap mBitmap) {

        if (mBitmap == null) {
            return null;
        }
        try {
            Bitmap output = Bitmap.createBitmap(mBitmap.getWidth(),
                    mBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, mBitmap.getWidth(),
                    mBitmap.getHeight());
            RectF rectF = new RectF(rect);
            // A corner radius equal to the full width makes the rounded rect an oval. For the
            // square bitmaps cropBitmap produces, that oval is a circle.
            float roundPx = mBitmap.getWidth();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            paint.setColor(0xFFFFFFFF);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps the avatar's pixels only where the white circle was drawn, leaving the
            // corners transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect srcRect = new Rect(0, 0, mBitmap.getWidth(),
                    mBitmap.getHeight());
            Rect dstRect = new Rect(0, 0, mBitmap.getWidth(),
                    mBitmap.getHeight());
            canvas.drawBitmap(mBitmap, srcRect, dstRect, paint);
            return output;
        } catch (Exception e) {
            return mBitmap;
        }
    }

    /**
     * Positions come from the item's x/y divided by the scale. scopeWidth is the canvas width,
     * used only for the description's ellipsize limit.
     */
    private void drawText(TemplateItemInfo info, Canvas canvas, float fontSize, int scopeWidth) {
        String type = info.getItemType();
        int startX = (int) (info.getX() / mScaleValue);
        int realHeight = (int) (info.getY() / mScaleValue);
        if (TextUtils.equals(type, "nickName")) {
            String text = calRealValue(info.getContent(), info.getWidth());
            // drawText takes a baseline, so adding the font size places the text's top roughly at
            // the item's y.
            canvas.drawText(text, startX, realHeight + fontSize, mTextPaint);
        } else if (TextUtils.equals(type, "description")) {
            TextPaint textPaint = new TextPaint(mTextPaint);
            canvas.save();
            // Translating lets the StaticLayout draw from its own origin. save/restore undoes the
            // shift for later items.
            canvas.translate(startX, realHeight);
            // For a 1080px canvas, the limit is 1080 − 80 − 5 = 995px.
            int maxElliWidth = scopeWidth - mMarginPadding * 2 - 5;
            String text = info.getContent();
            if (PixgramUtils.enterFilter(text)) {
                text = text.substring(0, text.indexOf("\n")) + "...";
            }
            // Quotes are added after ellipsizing, so the quoted text can be slightly wider than
            // the limit. The layout then wraps at the item width.
            if (textPaint.measureText(text) > maxElliWidth) {
                text = TextUtils.ellipsize(text, textPaint, maxElliWidth,
                        TextUtils.TruncateAt.END).toString();
                text = "\"" + text + "\"";
            } else {
                text = "\"" + text + "\"";
            }
            StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) (info.getWidth() / mScaleValue), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            staticLayout.draw(canvas);
            canvas.restore();
        } else if (TextUtils.equals(type, "fans")) {
            String count = formatContent(info.getContent());
            // The returned x offset marks where the fans label ends. The first "count" item's
            // label is drawn on the same baseline, one item_margin_direction_10 gap further right.
            int movionWidth = drawMulColorText(calRealValue(mContext.getString(R.string.account_business_card_fans, count), info.getWidth()), count, canvas, startX, realHeight, 0, fontSize);
            TemplateItemInfo countItem = null;
            for (TemplateItemInfo postCount : mShareContent.getTemplateInfos()) {
                if (TextUtils.equals(postCount.getItemType(), "count")) {
                    countItem = postCount;
                    break;
                }
            }
            if (countItem != null) {
                count = formatContent(countItem.getContent());
                drawMulColorText(calRealValue(mContext.getString(R.string.account_business_card_photo_numbers, count), countItem.getWidth()), count, canvas, startX, realHeight, movionWidth + mContext.getResources().getDimensionPixelSize(R.dimen.item_margin_direction_10), fontSize);
            }
        } else if (TextUtils.equals(type, "collected")) {
            String count = formatContent(info.getContent());
            drawMulColorText(count, count, canvas, startX, realHeight, 0, fontSize);
        }
    }

    /**
     * Joins the like count and reward text with two spaces. The span runs from the end of the like
     * text to the end, so the spaces and reward take the span colour with the underline turned
     * off.
     */
    private SpannableStringBuilder drawContent() {
        String likeString = MessageFormat.format(mContext.getString(R.string.string_like_number), mShareContent.getFollow());
        String moneyString = String.format(mContext.getString(R.string.share_card_reward), mShareContent.getMoney());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(likeString);
        spannableStringBuilder.append("  ");
        spannableStringBuilder.append(moneyString);
        spannableStringBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_f5a623));
                ds.setUnderlineText(false);
            }
        }, likeString.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Shortens counts: "999" stays "999", "15300" becomes "15K+", "2500000" becomes "2M+". Integer
     * division truncates rather than rounds. Non-numeric input is returned unchanged.
     */
    private String formatContent(String count) {
        String content = count;
        try {
            int no = Integer.parseInt(count);
            if (no < 1000) {
                return count;
            }

            no /= 1000;
            if (no < 1000) {
                content = no + "K+";
                return content;
            }

            no /= 1000;
            content = no + "M+";
        } catch (Exception e) {

        }
        return content;
    }

    /**
     * Uses mTextPaint's current size, so the caller must set the font size first. The width limit
     * is divided by the scale.
     */
    private String calRealValue(String content, int textViewWidth) {
        float length = 0;
        //获取总宽度
        textViewWidth = (int) (textViewWidth / mScaleValue);
        //获取字符串长度
        int length_words = content.length();
        float[] widths = new float[length_words];
        mTextPaint.getTextWidths(content, widths);
        int cut = -1;
        // Finds the first character at which the running glyph width reaches the limit.
        for (int i = 0; i < length_words; i++) {
            Float float1 = widths[i];
            length += float1;
            if (length >= textViewWidth) {
                cut = i;
                break;
            }
        }
        //抛出异常处理
        if (cut != -1)//条件被满足！
        {
            try {
                StringBuffer val = new StringBuffer();
                // Keeps the first cut − 3 characters plus "...". For example, 10px glyphs with a
                // 100px limit give cut 9, so 6 characters plus the dots. If cut is below 3, the
                // substring throws and the text is returned untruncated.
                val.append(content.substring(0, cut - 3));
                val.append("...");
                content = val.toString();
            } catch (Exception e) {
            }
        }
        return content;
    }

    /**
     * Draws one character at a time from startX + width, using height as the baseline offset below
     * startY. It returns the accumulated x offset, truncated to whole pixels per glyph, so callers
     * can continue drawing after it.
     */
    private int drawMulColorText(String content, String target, Canvas canvas, int startX, int startY, int width, float height) {
        int offset = width;
        float widths[] = new float[content.length()];
        mTextPaint.getTextWidths(content, widths);
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (target.contains(c + "")) {
                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_ec396d));
            } else {
                mTextPaint.setColor(mContext.getResources().getColor(R.color.color_ec396d));
            }
            canvas.drawText(new char[]{c}, 0, 1, startX + offset, startY + height, mTextPaint);
            offset += (int) widths[i];
        }
        return offset;
    }

    /**
     * Returns the decoded image as-is when square; otherwise it returns a centred square. For
     * example, 800x600 gives side 600 at offset (100, 0). Returns null if bounds or decoding fail.
     */
    private Bitmap cropBitmap(Uri targetUri) {
        int[] size = BitmapDecodeUtils.decodeImageBounds(mContext, targetUri);
        if (size == null) {
            return null;
        }
        int width = size[0];
        int height = size[1];
        int initSize = width >= height ? height : width;
        Bitmap myImage = BitmapDecodeUtils.decode(mContext, targetUri);
        if (myImage != null) {
            if (width == height) {
                return myImage;
            }
            Bitmap croppedImage = Bitmap.createBitmap(myImage, (width - initSize) / 2, (height - initSize) / 2, initSize, initSize);
            if (!myImage.isRecycled()) {
                myImage.recycle();
            }
            return croppedImage;
        } else {
            return null;
        }
    }

    private void drawBitmap(TemplateItemInfo info, Canvas canvas, Bitmap source) {
        if (source == null) {
            return;
        }
        // Takes the larger of the two ratios so the scaled bitmap covers the whole box. For
        // example, a 120x120 box with a 600x400 source gives max(0.2, 0.3) = 0.3, producing
        // 180x120.
        float scaleWidth = Math.max((info.getWidth() / mScaleValue) / source.getWidth(), (info.getHeight() / mScaleValue) / source.getHeight());
        Bitmap newHeader = BitmapUtils.scaleBitmap(source, scaleWidth);
        int positionX = (int) (info.getX() / mScaleValue);
        int positionY = (int) (info.getY() / mScaleValue);
        canvas.drawBitmap(newHeader, positionX, positionY, mBitmapPaint);
    }

    /**
     * Lays out the like/reward text from drawContent inside the item's scaled box, wrapping at its
     * scaled width.
     */
    private void drawLikeContent(TemplateItemInfo info, Canvas canvas) {
        float size = info.getFontSize();
        size = (size == 0 ? mDefaultSmallFontSize : size);
        size = size / mScaleValue;
        mTextPaint.setTextSize(size);
        mTextPaint.setColor(mContext.getResources().getColor(R.color.color_5a5a5a));
        TextPaint textPaint = new TextPaint(mTextPaint);
        canvas.save();
        canvas.translate(info.getX() / mScaleValue, info.getY() / mScaleValue);
        StaticLayout staticLayout = new StaticLayout(drawContent(), textPaint, (int) (info.getWidth() / mScaleValue), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        staticLayout.draw(canvas);
        canvas.restore();
    }


    /**
     * Joins the fixed share prefix, SHARE_LINK, the author and the permlink into the text encoded
     * by the QR code.
     */
    private String appendShareQrCode() {
        StringBuffer sb = new StringBuffer();
        sb.append("https://www.share.example/").append(SHARE_LINK).append(mShareContent.getAuthor()).append(File.separator).append(mShareContent.getPermlink());
        return sb.toString();
    }

    /**
     * The QR bitmap is generated at the item's scaled size and recycled right after drawing, since
     * its pixels are already copied onto the card.
     */
    private void drawQrBitmap(TemplateItemInfo info, Canvas canvas) {
        int width = (int) (info.getWidth() / mScaleValue);
        int height = (int) (info.getHeight() / mScaleValue);
        int startX = (int) (info.getX() / mScaleValue);
        int startY = (int) (info.getY() / mScaleValue);
        Bitmap qrBitmap = QrCodeUtils.createQRCodeBitmap(appendShareQrCode(), width, height);
        if (qrBitmap != null) {
            canvas.drawBitmap(qrBitmap, startX, startY, mBitmapPaint);
            if (!qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
        }
    }

    @Override
    protected void onPostExecute(ShareCardInfo targetUri) {
        // Resets the photo offset so a later drawing pass on this instance starts at the top.
        currentHeight = 0;
        if (mListener != null) {
            // A null result from any failure path reaches onFailure. With no listener, the result
            // is dropped.
            if (targetUri != null) {
                mListener.onSuccess(targetUri);
            } else {
                mListener.onFailure();
            }
        }
    }

    /**
     * Callbacks for the card build: onPreExecute before work starts, then exactly one of onSuccess
     * or onFailure afterwards.
     */
    public interface TemplateBuilderListener {

        void onSuccess(ShareCardInfo uri);

        void onPreExecute();

        void onFailure();

    }
}
