/*
 * Reads the start and end strings into dates once, at construction. Each setter only stores an
 * option, so it takes effect at the next show. Each call to show fixes the allowed range in min
 * and max, picks the opening date and builds a new dialog. The three wheels share one listener
 * that rebuilds chosen from all of them. clampAndShow then pulls chosen back into range and resets
 * every wheel's bounds, so min, max and chosen are the state shared by the wheels and the select
 * button.
 */
package com.cyreto.compass.znzlibray.views.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom date picker: year, month and day wheels between a start and an end date. The chosen date
 * goes to the ResultHandler in the output pattern; "error" when the start or end date cannot be read.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD
    }

    private static final String[] IN_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private final Context context;
    private final ResultHandler handler;
    private final Date startDate;
    private final Date endDate;
    private String title = "";
    private String selectText;
    private int selectColor;
    private MODE mode = MODE.YMD;
    private String formatOut = "yyyy-MM-dd";
    private boolean birthdayMode;
    private boolean isLoop = true;
    private boolean isAfterNow;
    private boolean defaultTimeNow = true;

    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private final Calendar chosen = Calendar.getInstance();
    private NumberPicker pickYear;
    private NumberPicker pickMonth;
    private NumberPicker pickDay;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    /**
     * Tries the patterns longest first, so a date with a time keeps its hours and minutes, while a
     * plain date fails the first two and matches the last. Null text, or text that no pattern
     * reads, gives null, which show turns into "error".
     */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : IN_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTVSelect(String text, int color) {
        selectText = text;
        selectColor = color;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setFormatYMDH() {
        formatOut = "yyyy-MM-dd HH";
    }

    /** Opens on the end date (the latest birthday allowed) rather than the start. */
    public void setBirthdayMode(boolean birthdayMode) {
        this.birthdayMode = birthdayMode;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /** true: only dates from today on. */
    public void setIsAfterNow(boolean isAfterNow) {
        this.isAfterNow = isAfterNow;
    }

    public void setDefaultTimeNow(boolean defaultTimeNow) {
        this.defaultTimeNow = defaultTimeNow;
    }

    public void setFormatOut(String pattern) {
        formatOut = pattern;
    }

    public void show() {
        Date now = new Date();
        Date start = startDate;
        // With isAfterNow, a start in the past moves up to the current moment, so today becomes
        // the earliest day on offer.
        if (start != null && isAfterNow && start.before(now)) {
            start = now;
        }
        // This returns before any dialog is built, so the handler gets "error" at once; it also
        // covers isAfterNow pushing start past endDate.
        if (start == null || endDate == null || start.after(endDate)) {
            handler.handle("error");
            return;
        }
        min.setTime(start);
        max.setTime(endDate);
        // defaultTimeNow wins over birthdayMode, and it defaults to true, so the end date opens
        // only after setDefaultTimeNow(false); otherwise the start opens. A now outside the range
        // is moved to the nearer end just below.
        chosen.setTime(defaultTimeNow ? now : birthdayMode ? endDate : start);
        if (chosen.before(min)) {
            chosen.setTime(start);
        } else if (chosen.after(max)) {
            chosen.setTime(endDate);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.znz_time_selector, null);
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) view.findViewById(R.id.znzTimeTitle)).setText(title);
        TextView tvSelect = view.findViewById(R.id.znzTimeSelect);
        if (selectText != null) {
            tvSelect.setText(selectText);
            tvSelect.setTextColor(selectColor);
        }
        pickYear = view.findViewById(R.id.znzTimeYear);
        pickMonth = view.findViewById(R.id.znzTimeMonth);
        pickDay = view.findViewById(R.id.znzTimeDay);
        // Rebuilds chosen from all three wheels, whichever one moved. Setting day 1 first stops
        // Calendar from rolling a long day into the next month; the day is then cut to the month's
        // length. From 31 January 2021, turning the month wheel to 2 sets 1 February, finds 28
        // days and lands on 28 February. The wheel shows months 1 to 12, hence the minus one.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            int year = pickYear.getValue();
            int month = pickMonth.getValue() - 1;
            chosen.set(year, month, 1);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(pickDay.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            clampAndShow();
        };
        pickYear.setOnValueChangedListener(onChange);
        pickMonth.setOnValueChangedListener(onChange);
        pickDay.setOnValueChangedListener(onChange);
        clampAndShow();

        view.findViewById(R.id.znzTimeCancel).setOnClickListener(v -> dialog.dismiss());
        tvSelect.setOnClickListener(v -> {
            dialog.dismiss();
            // Formats chosen only at the tap, so the handler gets the date the wheels last showed.
            handler.handle(new SimpleDateFormat(formatOut, Locale.CHINA).format(chosen.getTime()));
        });
        dialog.show();
    }

    /** Keeps the chosen date within the range and sets each wheel's bounds for it. */
    private void clampAndShow() {
        if (chosen.before(min)) {
            chosen.setTime(min.getTime());
        } else if (chosen.after(max)) {
            chosen.setTime(max.getTime());
        }
        int year = chosen.get(Calendar.YEAR);
        int month = chosen.get(Calendar.MONTH);
        // The month wheel is bounded only in the first and last years, and the day wheel only in
        // the first and last months. With min 15 March 2020 and max 10 February 2021, choosing 20
        // March 2020 gives years 2020 to 2021, months 3 to 12 and days 15 to 31.
        boolean firstYear = year == min.get(Calendar.YEAR);
        boolean lastYear = year == max.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == min.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month == max.get(Calendar.MONTH);
        setRange(pickYear, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year);
        setRange(pickMonth, firstYear ? min.get(Calendar.MONTH) + 1 : 1, lastYear ? max.get(Calendar.MONTH) + 1 : 12, month + 1);
        setRange(pickDay, firstMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? max.get(Calendar.DAY_OF_MONTH) : chosen.getActualMaximum(Calendar.DAY_OF_MONTH),
                chosen.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The bounds go in before the value, which chosen has already kept inside them; wrapping
     * follows isLoop on every call.
     */
    private void setRange(NumberPicker picker, int from, int to, int value) {
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
    }
}
