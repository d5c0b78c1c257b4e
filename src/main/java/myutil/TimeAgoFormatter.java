package myutil;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimeAgoFormatter {
	Date now;
	Calendar calendar;
	long timestamp;
	String result;
	Context context;
	TimeHelper helper;

	public TimeAgoFormatter(Context con) {
		context = con;
		now = new Date();
		result = "ago";
		helper=new TimeHelper();
	}

	/**
	 * Subtracts the given date from the time this formatter was created,
	 * formatting the difference as a "{quantity} {time_period} ago" string.
	 * 
	 * @param past
	 *            : The date that you'd like to format "ago".
	 * @return A string formatted to read "{quantity} {time_period} ago".
	 */
	public String formatAgo(Date past) {
		// Measured against the creation time in now, not the call time. Example: 90000 s gives
		// 1500 min, then 25 h, then 1 day.
		long diff = (now.getTime() - past.getTime()) / 1000;
		if (diff < 60) {
			// seconds passed since post
			result = " چند لحظه پیش";
		} else if ((diff /= 60) < 60) {
			// minutes
			result = diff + " "+"دقیقه پیش";
		} else if ((diff /= 60) < 24) {
			// hours
			result = diff + " "+"ساعت پیش";
		} else if ((diff /= 24) < 7) {
			// days
			result = diff + " "+"روز پیش";
		} else if ((diff /= 7) < 4) {
			// weeks
			result = diff + " "+"هفته پیش";
		} else if ((diff /= 4) < 12) {
			// months
			result = diff + " "+"ماه پیش";
		} else {
			// years
			diff /= 12;
			result = diff + " "+"سال پیش";
		}

		return result;
	}

}
