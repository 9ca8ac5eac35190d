package com.belvonix.nocd.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * 'Z' is quoted, so it is a literal character. Parsing ignores it, and the formatter's zone
 * decides the instant.
 */
val ISO8601DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/**
 * Formats milliseconds from Long to M:SS or H:MM:SS
 * @param milliSeconds Long!
 * @return String
 */
fun msTimeFormatter(milliSeconds: Long): String {
	val dateMilliSeconds = when (milliSeconds < 0) {
		true -> 0L
		false -> milliSeconds
	}
	val date = Date(dateMilliSeconds)
	// 125000 gives "2:05", and 3725000 gives "1:02:05".
	val timeFormatString = if (dateMilliSeconds >= (60 * 60 * 1000)) {
		"h:mm:ss"
	}
	else {
		"m:ss"
	}
	val timeFormat = SimpleDateFormat(timeFormatString)
	// GMT leaves the epoch offset unshifted, so the Date reads as a plain duration.
	timeFormat.timeZone = TimeZone.getTimeZone("GMT")

	return timeFormat.format(date)
}

/**
 * Converts time from a UTC string to the short time string in commonly accepted format (8:40 AM)
 * @param utcString String!
 * @return String
 */
fun utcStringToShortTime(utcString: String): String {
	// Day and month names are parsed in the device language, so English input fails under another
	// language and yields "". Output is in the device time zone.
	val df1 = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.getDefault())
	val df2 = SimpleDateFormat("h:mm a", Locale.US)

	return try {
		df2.format(df1.parse(utcString))
	}
	catch (e: ParseException) {
		return ""
	}
}

/**
 * Converts time from a UTC string to the short time string in commonly accepted format (5/07)
 * @param utcString String!
 * @return String
 */
fun utcStringToShortDate(utcString: String): String {
	val df1 = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.getDefault())
	val df2 = SimpleDateFormat("M/dd", Locale.US)

	return try {
		df2.format(df1.parse(utcString))
	}
	catch (e: ParseException) {
		return ""
	}
}

/**
 * Converts time from a UTC string to the full accepted format (January 15, 2018)
 * @param utcString String!
 * @return String
 */
fun utcStringToFullDate(utcString: String): String {
	val df1 = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.getDefault())
	val df2 = SimpleDateFormat("MMMM d, yyyy", Locale.US)

	return try {
		df2.format(df1.parse(utcString))
	}
	catch (e: ParseException) {
		""
	}
}

/**
 * Convert UTC string to milliseconds
 * @param utcString String!
 * @return Long
 */
fun utcStringToMilliseconds(utcString: String): Long {
	val utcFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.getDefault())

	return try {
		val date = utcFormat.parse(utcString)
		date.time
	}
	catch (e: ParseException) {
		// Failure returns 0, the epoch, which looks the same as a real parse of that instant.
		0
	}
}

/**
 * Convert mm-dd-yyyy to Calendar
 * @param utcString String
 * @return Calendar
 */
fun mmDDYYToCalendar(utcString: String): Calendar {
	// Parsing is lenient, so month 13 rolls into the next year instead of failing.
	val utcFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())

	return try {
		val date = utcFormat.parse(utcString)
		val calendar = Calendar.getInstance()
		calendar.time = date

		calendar
	}
	catch (e: ParseException) {
		val calendar = Calendar.getInstance()
		// Unparseable input gets a fixed instant rather than an exception.
		calendar.time = Date(978328800000)

		calendar
	}
}

/**
 * Converts time given by milisecond to the string with short (h:mm a) format
 * @param time miliseconds of the date
 * @return String
 */
fun millisecondsToShortTime(time: Long): String {
	val df = SimpleDateFormat("h:mm a", Locale.US)

	return try {
		df.format(Date(time))
	}
	catch (e: ParseException) {
		return ""
	}
}

/**
 * Converts time given by milisecond to the string with short week (EEE, MMM dd) format
 * @param time miliseconds of the date
 * @return String
 */
fun millisecondsToWeekDate(time: Long): String {
	val df = SimpleDateFormat("EEE, MMM dd", Locale.US)

	return try {
		df.format(Date(time))
	}
	catch (e: ParseException) {
		return ""
	}
}

/**
 * Returns current time in string format with FULL format (Sat, 04 Nov 2017 17:10:42 EST)
 * @return String
 */
fun getCurrentUTCStringFormatTime(): String {
	val calendar = Calendar.getInstance()
	return SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).format(calendar.time)
}

/**
 * Returns current MySQL format time.
 * @return String
 */
fun getCurrentYMDFormatTime(): String {
	val calendar = Calendar.getInstance()
	// Printed in the device zone with no zone marker in the text.
	return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.time)
}

/**
 * Create a Calendar instance based on given date and time
 * @param month Int
 * @param day Int
 * @param year Int
 * @param hour Int
 * @param minute Int
 * @param second Int
 * @return Calendar
 */
fun getCalendarFromDateTime(
	month: Int, day: Int, year: Int,
	hour: Int, minute: Int, second: Int
): Calendar {
	val calendar = Calendar.getInstance(Locale.getDefault())
	// MONTH is zero-based, so 0 is January. Milliseconds keep their current value because they are
	// never set.
	calendar.set(Calendar.MONTH, month)
	calendar.set(Calendar.DAY_OF_MONTH, day)
	calendar.set(Calendar.YEAR, year)

	calendar.set(Calendar.HOUR_OF_DAY, hour)
	calendar.set(Calendar.MINUTE, minute)
	calendar.set(Calendar.SECOND, second)

	return calendar
}

/**
 * Format ISO 8601 string to Calendar object
 * @param iso8601 String!
 * @param timeZone TimeZone!
 * @return Calendar
 */
fun formatISO8601ToCalendar(iso8601: String, timeZone: TimeZone): Calendar {
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	// The string's trailing Z is not read; timeZone alone decides the instant.
	utcFormat.timeZone = timeZone

	return try {
		// Return, no error
		val date = utcFormat.parse(iso8601)
		val calendar = Calendar.getInstance()
		calendar.time = date

		calendar
	}
	catch (e: ParseException) {
		val calendar = Calendar.getInstance()
		calendar.time = Date(978328800000)

		calendar
	}

}
/**
 * Format ISO 8601 string to Calendar object in the default time zone
 * @param iso8601 String!
 * @return Calendar
 */
fun formatISO8601ToCalendar(iso8601: String): Calendar {
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	// The trailing Z is ignored, so the string is read as device local time.
	utcFormat.timeZone = TimeZone.getDefault()

	return try {
		// Return, no error
		val date = utcFormat.parse(iso8601)
		val calendar = Calendar.getInstance()
		calendar.time = date

		calendar
	}
	catch (e: ParseException) {
		val calendar = Calendar.getInstance()
		calendar.time = Date(978328800000)

		calendar
	}
}

/**
 * Format Calendar object to ISO8601 string
 * @param calendar Calendar!
 * @param timeZone TimeZone!
 */
fun formatCalendarToISO8601(calendar: Calendar, timeZone: TimeZone): String {
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	// Z is appended whatever timeZone is, so the text shows wall time in timeZone.
	utcFormat.timeZone = timeZone
	return utcFormat.format(calendar.time)
}

/**
 * Format Calendar object to ISO8601 string in the default time zone
 * @param calendar Calendar!
 */
fun formatCalendarToISO8601(calendar: Calendar): String {
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	utcFormat.timeZone = TimeZone.getDefault()
	return utcFormat.format(calendar.time)
}

fun toLocalTime(date: String): String {
	// No zone is set, so parsing uses the device zone, and Date.toString also prints in it.
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	return try {
		val pastDueEvent = utcFormat.parse(date)
		pastDueEvent.toString()
	}
	catch (e: ParseException) {
		""
	}
}
/**
 * Format Date String to M/D/Y
 * @param iso8601 String! dateString (utc)
 * @param timeZone TimeZone!
 * @return String
 */
fun formatISO8601ToCalendarDate(iso8601: String, timeZone: TimeZone): String {
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	utcFormat.timeZone = timeZone
	val outputFormat = SimpleDateFormat("M/d/yyyy", Locale.US)
	// Parsed in timeZone but printed in the device zone, so the day shown can differ from the one
	// in the string.
	outputFormat.timeZone = TimeZone.getDefault()

	return try {
		// Return, no error
		outputFormat.format(utcFormat.parse(iso8601))
	}
	catch (e: ParseException) {
		""
	}
}
/**
 * Format Date String to M/D/Y, parsed in the default time zone
 * @param iso8601 String! dateString (utc)
 * @return String
 */
fun formatISO8601ToCalendarDate(iso8601: String): String {
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	utcFormat.timeZone = TimeZone.getDefault()
	val outputFormat = SimpleDateFormat("M/d/yyyy", Locale.US)
	outputFormat.timeZone = TimeZone.getDefault()

	return try {
		// Return, no error
		outputFormat.format(utcFormat.parse(iso8601))
	}
	catch (e: ParseException) {
		""
	}
}


fun formatISO8601ToShortDate(iso8601: String): String {
	val utcFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	val outputFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)

	return try {
		// Return, no error
		outputFormat.format(utcFormat.parse(iso8601))
	}
	catch (e: ParseException) {
		""
	}
}

/**
 * Determine if date is today's date
 * @param date String!
 * @return Boolean
 */
fun isCurrentDate(date: String): Boolean {
	// Date format string
	val dateFormat = SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault())
	// The string is read as UTC, but the day is compared in the device zone.
	dateFormat.timeZone = TimeZone.getTimeZone("UTC")

	return try {
		// Set calendars for comparison
		val parsedDate = dateFormat.parse(date)
		val newCal = Calendar.getInstance()
		newCal.timeInMillis = parsedDate.time
		// Year is compared too because DAY_OF_YEAR repeats every year.
		val nowCal = Calendar.getInstance()

		// Same day?
		return nowCal.get(Calendar.DAY_OF_YEAR) == newCal.get(Calendar.DAY_OF_YEAR) &&
				nowCal.get(Calendar.YEAR) == newCal.get(Calendar.YEAR)
	}
	catch (e: ParseException) {
		// Parsing match date failed
		false
	}
}

/**
 * Converts milliseconds to digital clock format
 * @param miliSeconds Long!
 * @return String
 */
fun formatToDigitalClock(miliSeconds: Long): String {
	// 3725000 gives "1:02:05", 65000 gives "01:05" and 5000 gives "00:05". Hours are taken modulo
	// 24.
	val hour = TimeUnit.MILLISECONDS.toHours(miliSeconds).toInt() % 24
	val minutes = TimeUnit.MILLISECONDS.toMinutes(miliSeconds).toInt() % 60
	val second = TimeUnit.MILLISECONDS.toSeconds(miliSeconds).toInt() % 60

	return when {
		hour > 0 -> String.format("%d:%02d:%02d", hour, minutes, second)
		minutes > 0 -> String.format("%02d:%02d", minutes, second)
		second > 0 -> String.format("00:%02d", second)
		else -> "00:00"
	}
}

/**
 * Converts birthday to age
 * @param month Int!
 * @param day Int!
 * @param year Int!
 * @return Int
 */
fun birthdayToAge(month: Int, day: Int, year: Int): Int {
	val today = Calendar.getInstance()
	val birthDate = Calendar.getInstance()
	// month is zero-based. The age is one less until today's month and day reach the birth month
	// and day.
	birthDate.set(year, month, day)

	val diff = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)

	return when {
		today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH) ||
				(today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
						today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)) -> diff - 1
		else -> diff
	}
}

/**
 * Determine if two milisecond in the same date
 * @param time
 * @param time2
 * @return value that will return true if two milisecond is the same date
 */
fun sameDayMilliseconds(time: Long, time2: Long): Boolean {

	// Both instants are placed in the device zone. The year check is needed because DAY_OF_YEAR
	// repeats every year.
	val firstCalendar = Calendar.getInstance()
	val lastCalendar = Calendar.getInstance()

	firstCalendar.time = Date(time)
	lastCalendar.time = Date(time2)

	// determine if same day
	return firstCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR) &&
			firstCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
}
