/*
 * Draws an optional badge drawable and a short text on top of the normal ImageView content. Each
 * setter stores its value and calls invalidate, and onDraw reads the fields on the next pass.
 * Nothing is drawn until showIcon sets visible, because the flag starts false. setText shortens
 * long strings and records whether the text is numeric, and onDraw uses that to decide whether to
 * raise the baseline by one dp.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtils;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {
    private Paint paint = new Paint();
    /**
     * Pixels per dp, taken from the system display metrics rather than the view's context; onDraw
     * subtracts it from y for non-numeric text.
     */
    private float density;

    private Drawable icon;
    private String text;
    private int offsetX;
    private int offsetY;
    private float textSize;
    private int textColor = 0xFFFFFFFF;
    private int textOffsetX;
    private int textOffsetY;

    private boolean visible;
    private Rect textBounds = new Rect();
    private boolean baselineAdjust;

    private final String truncationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public IconImageView(Context context) {
        super(context);
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        // One dp converted to pixels, e.g. 3.0 on a 480 dpi screen.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null && text == null) {
            return;
        }
        final int width = getWidth();

        // draw icon
        if (icon != null && visible) {
            canvas.save();
            // The icon's bounds start at 0,0, so this translation alone places its left edge
            // offsetX right of the view's centre and its top at offsetY.
            canvas.translate(width / 2 + offsetX, offsetY);
            icon.draw(canvas);
            canvas.restore();
        }
        // draw text
        if (text != null && visible) {
            paint.setTextSize(textSize);
            paint.setColor(textColor);

            String t = text;
            boolean isNumerical = baselineAdjust;

            // align text to right
            paint.getTextBounds(t, 0, t.length(), textBounds);
            float textHeight = textBounds.height();
            float textWidth = paint.measureText(t);
            // Without an icon the text is right-aligned offsetX from the right edge; y is a
            // baseline, so the measured height is added to keep the glyphs below offsetY.
            float x = width - offsetX - textWidth;
            float y = offsetY + textHeight;

            if (icon != null) {
                final Rect bounds = icon.getBounds();
                final int iw = bounds.width();
                final int ih = bounds.height();
                // If the icon is not wider than the text, the text is replaced by the suffix alone
                // with no numeric adjustment, and it is measured again so the centring below uses
                // the suffix's size.
                if (iw <= textWidth) {
                    // truncate text
                    t = truncationSuffix;
                    isNumerical = false;

                    paint.getTextBounds(t, 0, t.length(), textBounds);
                    textHeight = textBounds.height();
                    textWidth = paint.measureText(t);
                }
                // align text to center horizontally, and vertically if icon
                // exists
                x = width / 2 + offsetX + (iw - textWidth) / 2 + textOffsetX;
                // E.g. icon height 40 and text height 10 give a baseline at offsetY + 25, which
                // places the text in the vertical middle of the icon.
                y = offsetY + textHeight + ((ih - textHeight) / 2) + textOffsetY;
            }

            if (!isNumerical) {
                y -= density;
            }

            canvas.drawText(t, x, y, paint);
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (icon != null) {
            // adjust size
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setIconSize(int width, int height) {
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Maximized to two single characters
        if (text != null && text.length() > 3) {
            text = text.substring(0, 2) + truncationSuffix;
        }
        this.text = text;
        this.baselineAdjust = NumberUtils.isNumeric(text);
        invalidate();
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        invalidate();
    }

    public int getTextOffsetX() {
        return textOffsetX;
    }

    public void setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
        invalidate();
    }

    public int getTextOffsetY() {
        return textOffsetY;
    }

    public void setTextOffsetY(int textOffsetY) {
        this.textOffsetY = textOffsetY;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Hides the content of this ImageView temporarily
     */
    public void hideIcon() {
        visible = false;
        invalidate();
    }

    /**
     * Shows the content of this ImageView
     */
    public void showIcon() {
        visible = true;
        invalidate();
    }
}
