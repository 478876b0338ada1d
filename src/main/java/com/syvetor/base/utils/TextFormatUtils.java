/*
 * Prepares text for display: it hard-wraps a TextView's text to a pixel width, cleans strings with
 * regex passes, builds spans for size, color and strikethrough, and formats prices and large
 * counts. Price formatters round to two decimals with BigDecimal HALF_UP, then pass the result
 * through formatDecimal, which drops the fraction when the string form ends in a fixed suffix.
 * Count formatters parse an int and scale values at or above 10,000 or 1,000,000 into a format
 * pattern.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示界面格式工具类
 */
public class TextFormatUtils {

	/**
	 * 文字按控件宽度自动换行
	 */
	public static void setTextWrapped(TextView tv, String text){
		setTextWrappedToWidth(tv,  text, 0);
	}

	/**
	 * @param width 0 自动计算
	 */
	public static void setTextWrappedToWidth(TextView tv, String text, int width){
		// Wrapping works on the normalized text, but the raw text is what is shown while measuring
		// or when no usable width is found.
		String newText = normalizeText(text);
		final Paint paint = tv.getPaint();
		if(width == 0){
			tv.setText(text);
			// An UNSPECIFIED spec measures the text's natural single-line width; the padding is
			// then subtracted to leave only the content width.
			int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			tv.measure(w, w);
			width = tv.getMeasuredWidth()-tv.getPaddingLeft() - tv.getPaddingRight();
		}
		// A width that is still 0 or negative, for example empty text inside padding, leaves the
		// raw text unwrapped.
		if(width <= 0){
			tv.setText(text);
			return;
		}
		// split drops trailing empty strings, so final blank lines are lost here and restored only
		// through the check on the trailing newline below.
		String[] lines = newText.replaceAll("\r", "").split("\n");
		StringBuilder sb = new StringBuilder();
		for(String line:lines){
			if(paint.measureText(line) <= width){
				sb.append(line);
			}else{
				float w = 0;
				for (int i = 0; i != line.length(); ++i) {
					char ch = line.charAt(i);
					float cw = paint.measureText(String.valueOf(ch));
					w += cw;
					// w == cw lets a single character wider than the limit sit alone on a line, so
					// the loop still advances. On overflow, --i retries the same character on a
					// fresh line. With width 100 and 40px characters, "abc" becomes "ab\nc".
					if (w <= width || w == cw) {
						sb.append(ch);
					} else {
						sb.append("\n");
						--i;
						w = 0;
					}
				}
			}
			sb.append("\n");
		}
		// Each line got a trailing "\n" above; that last one is removed unless the source itself
		// ended with a newline.
		if(!newText.endsWith("\n"))
			sb.deleteCharAt(sb.length() -1);
		tv.setText(sb.toString());
	}

	public static String normalizeText(String str){
		// replaceAll treats each first argument as a regex and each second as a replacement
		// string, where $ and \ are special. After four passes, every match of a further pattern
		// is removed and the result is trimmed.
		final String nt = str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		final Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
		Matcher matcher = pattern.matcher(nt);
		String dest = matcher.replaceAll("");
		return dest.trim();
	}

	public static boolean matchesFormat(String st){
		// matches() requires the whole string to match, not just a substring.
		Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
		Matcher matcher = pattern.matcher(st);
		return matcher.matches();
	}

	/**
	 * 文本以特定后缀结尾时按整数显示
	 */
	public static String formatDecimal(double value){
		String text = String.valueOf(value);
		if(text.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
			// The int cast truncates toward zero and clamps values outside the int range.
			return  String.valueOf((int)value);
		}else
			return text;
	}

	/**
	 * 单段文字设置字号
	 */
	public static SpannableStringBuilder withAbsoluteSize(final CharSequence text, final int size) {
		final SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(SpannableString.valueOf(text));
		// Empty or single-character text is returned without a span.
		if (sb.length() > 1) {
			sb.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}

	public static SpannableStringBuilder withTwoSizes(final CharSequence text1, final int size1, final CharSequence text2, final int size2) {
		final SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(SpannableString.valueOf(text1)).append(SpannableString.valueOf(text2));
		if (sb.length() > 1) {
			final AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(size1);
			final AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(size2);
			sb.setSpan(absoluteSizeSpan1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(absoluteSizeSpan2, text1.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}

	public static SpannableStringBuilder withTwoColors(final CharSequence text, int length, final int color1, final int color2) {
		final SpannableStringBuilder sb = SpannableStringBuilder.valueOf(text);
		// length must lie in 0..text.length(), or setSpan throws. The first color covers [0,
		// length) and the second covers the rest.
		if (text.length() > 1) {
			final ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
			final ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
			sb.setSpan(colorSpan1, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(colorSpan2, length, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}

	public static CharSequence appendStrikethrough(CharSequence text1, CharSequence text2) {
		// Concatenation yields a plain String, so any spans on the inputs are lost and a null
		// argument becomes "null". The strikethrough covers only the text2 part.
		CharSequence combined = text1 + "" + text2;
		if (combined.length() > 1) {
			SpannableString spannableString = new SpannableString(combined);
			spannableString.setSpan(new StrikethroughSpan(), text1.length(), combined.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return spannableString;
		} else {
			return combined;
		}
	}

	/**
	 * 保留两位小数，非正数按 0 处理
	 */
	public static CharSequence formatPositivePrice(double price){
		// !(price > 0) also catches NaN, which becomes 0 along with zero and negatives.
		if(!(price > 0))
			price = 0;
		// new BigDecimal(double) keeps the exact binary value, so 1.005, which is stored just
		// below 1.005, rounds to 1.00.
		final BigDecimal value = new BigDecimal(price);
		double v = value.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return formatDecimal(v);
	}

	/**
	 * 格式化价格，保留两位小数
	 */
	public static CharSequence formatPrice(double price) {
		// NaN or infinite prices make the BigDecimal constructor throw NumberFormatException,
		// which is not caught here.
		final BigDecimal value = new BigDecimal(price);
		double v = value.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return formatDecimal(v);
	}

	public static String formatCount(String count){
		try {
			int value = Integer.parseInt(count);
			// For example, 2,500,000 is passed as 2.5 to the first pattern and 25,000 as 2.5 to
			// the second. Smaller values, negatives included, return the input unchanged.
			// Unparseable or out-of-range input returns "".
			if( value >= 1_000_000){
				return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value/1_000_000d);
			}else if( value >= 10000){
				return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value/10000d);
			}else {
				return count;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String formatTenThousand(String count) {
		try {
			int value = Integer.parseInt(count);
			// Values from 10,000 up are divided by 10,000 before formatting; for example, 15,000
			// gives 1.5.
			if( value >= 10_000){
				return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value/10_000d);
			}else {
				return count;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
