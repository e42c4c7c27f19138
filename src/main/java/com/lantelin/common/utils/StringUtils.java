package com.lantelin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Null-safe string, number and date helpers. Parsers return the default (0 unless given) when
 * the text does not parse.
 */
public final class StringUtils {

	/**
	 * Default date pattern; its strings sort in time order.
	 */
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private StringUtils() {
	}

	/**
	 * True for null, an empty text or an empty collection.
	 */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		return o instanceof Collection && ((Collection) o).isEmpty();
	}

	public static boolean isSame(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isContain(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	public static String format(String s) {
		return s == null ? "" : s;
	}

	public static int parseInt(String s) {
		return parseInt(s, 0);
	}

	public static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static double parseDouble(String s) {
		return parseDouble(s, 0);
	}

	public static double parseDouble(String s, double def) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static float parseFloat(String s) {
		try {
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean parseBoolean(String s) {
		return Boolean.parseBoolean(s);
	}

	public static boolean isDouble(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isPhone(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	/**
	 * 密码：6-20位字母或数字
	 */
	public static boolean isPassWord(String s) {
		return s != null && s.matches("[A-Za-z0-9]{6,20}");
	}

	/**
	 * 身份证号：15位数字，或17位数字加数字/X
	 */
	public static boolean isCardId(String s) {
		return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	public static boolean isChinese(String s) {
		return s != null && s.matches("[\\u4e00-\\u9fa5]+");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * The longest head of s whose width is at most n, a CJK char counting 2 and others 1.
	 */
	public static String substrGB(String s, int n) {
		if (s == null) {
			return "";
		}
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			width += s.charAt(i) > 0xff ? 2 : 1;
			if (width > n) {
				return s.substring(0, i);
			}
		}
		return s;
	}

	public static String formatDateTime(Date date) {
		return formatDateTime(DATE_TIME_PATTERN, date, "");
	}

	public static String formatDateTime(String pattern, Date date, String def) {
		return date == null ? def : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static Date parseDate(String value) {
		return parseDate(DATE_TIME_PATTERN, value);
	}

	/**
	 * Null when value is null or does not parse.
	 */
	public static Date parseDate(String pattern, String value) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}

	/**
	 * Milliseconds from start to end.
	 */
	public static long dateBetween(Date end, Date start) {
		return end.getTime() - start.getTime();
	}

	/**
	 * 毫秒转为 "x天x小时x分x秒"
	 */
	public static String formatDuring(long ms) {
		long s = ms / 1000;
		return s / 86400 + "天" + s % 86400 / 3600 + "小时" + s % 3600 / 60 + "分" + s % 60 + "秒";
	}

	/**
	 * Year of a "yyyy-MM-dd ..." text, 0 if there is none.
	 */
	public static int parseYear(String time) {
		return time == null || time.length() < 4 ? 0 : parseInt(time.substring(0, 4));
	}

	/**
	 * Month (1-12) of a "yyyy-MM-dd ..." text, 0 if there is none.
	 */
	public static int parseMonth(String time) {
		return time == null || time.length() < 7 ? 0 : parseInt(time.substring(5, 7));
	}

	/**
	 * True when now lies between start and end, both in the default pattern.
	 */
	public static boolean compareWithNow(String start, String end) {
		Date from = parseDate(start);
		Date to = parseDate(end);
		Date now = new Date();
		return from != null && to != null && !now.before(from) && !now.after(to);
	}
}
