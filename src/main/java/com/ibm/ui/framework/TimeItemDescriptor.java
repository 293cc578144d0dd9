/*
 * Stores a Calendar's time of day as the item's title text and recovers a Calendar by parsing that
 * title back. Every constructor and setCalendarValue format through one shared static HH:mm:ss
 * formatter, so the date part is dropped: a Calendar at 14:05:09 on any day becomes the title
 * "14:05:09".
 */
package com.ibm.ui.framework;

import com.ibm.ui.util.UtTrace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * TimeItemDescriptor formats the String representation of a Calendar object
 * as HH:mm:ss
 */
public class TimeItemDescriptor extends ItemDescriptor
{
    private static SimpleDateFormat m_formatter = new SimpleDateFormat("HH:mm:ss");

    public TimeItemDescriptor()
    {
    }
    
    public TimeItemDescriptor(String name, Calendar cvalue)
    {
        super(name, m_formatter.format(cvalue.getTime()));
    }

    public TimeItemDescriptor(String name, Calendar cvalue, String uri)
    {
        super(name, m_formatter.format(cvalue.getTime()), uri);
    }

    public TimeItemDescriptor(String name, Calendar cvalue, EventTask[] eventTasks)
    {
        super(name, m_formatter.format(cvalue.getTime()), eventTasks);
    }

    public TimeItemDescriptor(String name, Calendar cvalue, String uri, EventTask[] eventTasks)
    {
        super(name, m_formatter.format(cvalue.getTime()), uri, eventTasks);
    }

    public Calendar getCalendarValue()
    {
        // On a parse failure null is returned, not the current time.
        Calendar d = null;
        try
        {
            d = Calendar.getInstance();
            // Parsing sets only the hours, minutes and seconds on the format's base date, so a
            // round trip keeps the time of day but not the original day.
            d.setTime(m_formatter.parse(super.getTitle()));
        }
        catch (ParseException e)
        {
            UtTrace.logError("Improper Time Format " + super.getTitle(), e);
            d = null;
        }
        return d;
    }
    public void setCalendarValue(Calendar cvalue)
    {
        // cvalue must be non-null; the reformatted text replaces the title that getCalendarValue
        // later parses.
        super.setTitle(m_formatter.format(cvalue.getTime()));
    }
    
    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
