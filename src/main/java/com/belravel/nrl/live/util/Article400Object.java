package com.belravel.nrl.live.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Marks where an article or media item was opened or shown without an id (which the server answers
 * with a 400): created at that point, it gives the message with the calling stack, for RemoteLogger.
 */
public class Article400Object extends Throwable
{
    public Article400Object()
    {
        super("Article without id");
    }

    public String getPrintableStackTrace(String message)
    {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        writer.print(message);
        writer.print(' ');
        printStackTrace(writer);
        writer.flush();
        return out.toString();
    }
}
