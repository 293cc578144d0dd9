// Stand-in for the outside trace utility com.ibm.ui.util.UtTrace, which no registry serves:
// writes each message, with its level, to standard error.
package com.ibm.ui.util;

public class UtTrace
{
    public static void logError(String message)
    {
        log("ERROR", message, null);
    }

    public static void logError(Throwable t)
    {
        log("ERROR", null, t);
    }

    public static void logError(String message, Throwable t)
    {
        log("ERROR", message, t);
    }

    public static void logWarning(String message)
    {
        log("WARNING", message, null);
    }

    public static void logWarning(Throwable t)
    {
        log("WARNING", null, t);
    }

    public static void logWarning(String message, Throwable t)
    {
        log("WARNING", message, t);
    }

    public static void logInformation(String message)
    {
        log("INFO", message, null);
    }

    public static void logDiagnostic(String message)
    {
        log("DIAGNOSTIC", message, null);
    }

    public static void logDebug(String message)
    {
        log("DEBUG", message, null);
    }

    /**
     * Diagnostic trace is on when the system property com.ibm.ui.util.UtTrace.diagnostic is true.
     */
    public static boolean isDiagnosticTraceEnabled()
    {
        return Boolean.getBoolean("com.ibm.ui.util.UtTrace.diagnostic");
    }

    private static void log(String level, String message, Throwable t)
    {
        StringBuffer line = new StringBuffer(level).append(':');
        if (message != null)
        {
            line.append(' ').append(message);
        }
        if (t != null)
        {
            line.append(' ').append(t);
        }
        System.err.println(line);
    }
}
