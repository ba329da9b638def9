package app.report.payload;

public class RequestIdGenerator {

    public static final int ZERO;

    static{
        ZERO = 0;
        // Zero-padded value that fills "SUB" plus the current time up to 32 characters; the result is not kept.
        final String s = "SUB"+ System.currentTimeMillis();
        // SUB plus a 13-digit time is 16 characters, which leaves a pad width of 16.
        final int i = 32-s.length();
        final String format  = "%0"+i+"d";
        final String s2 = String.format(format,0);
    }

}
