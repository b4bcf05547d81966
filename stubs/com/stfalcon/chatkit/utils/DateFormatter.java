// Stand-in for ChatKit's DateFormatter (com.stfalcon.chatkit): date helpers used by the chat list.
package com.stfalcon.chatkit.utils;

import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {

    private DateFormatter() {
    }

    /** Turns a date into the text of a date header. */
    public interface Formatter {
        String format(Date date);
    }

    /** True when both dates fall on the same calendar day in the default time zone. */
    public static boolean isSameDay(Date date1, Date date2) {
        // A null date gives false in this stub, unlike ChatKit, which throws
        // IllegalArgumentException.
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
